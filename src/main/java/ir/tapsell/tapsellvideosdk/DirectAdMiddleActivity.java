/*
 * Runs a dimmed, full-screen activity that fetches a suggested ad item from the service, hands
 * control to it, and reports the outcome to the caller through setResult. The first start fetches
 * using the intent's minimum award and type. Each later resume fetches again with neither value.
 * Whether a resume counts as later is tracked by resumedBefore, which is kept across recreation in
 * the saved bundle. Paths that finish here return result code TAPSELL_DIRECT_ADD_RESULT_CODE with
 * connected, available and award extras.
 */
package ir.tapsell.tapsellvideosdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import ir.tapsell.tapsellvideosdk.developer.DeveloperInterface;
import ir.tapsell.tapsellvideosdk.services.RequestHeaders;
import ir.tapsell.tapsellvideosdk.services.TapsellServices;
import ir.tapsell.tapsellvideosdk.services.asynchservices.callback.ServiceSimpleCallback;
import ir.tapsell.tapsellvideosdk.services.models.SuggestedCallToActionsItem;
import ir.tapsell.tapsellvideosdk.threads.ThreadLauncher;
import ir.tapsell.tapsellvideosdk.utils.Preferences;

import java.util.HashMap;
import java.util.Map;

public class DirectAdMiddleActivity extends Activity {
    /**
     * Item returned by the latest successful fetch; selectItem is called on it with the open
     * progress dialog.
     */
    SuggestedCallToActionsItem suggestedItem;
    private LinearLayout rootLayout;
    /**
     * False until the first onResume ends; onResume skips fetching while it is false, so only
     * returns to this activity trigger the follow-up request.
     */
    private boolean resumedBefore = false;
    private Preferences preferences;
    private Integer adType;
    private Integer minAward;
    /**
     * Bundle from onCreate or onRestoreInstanceState; its isResumedBefore entry lets a recreated
     * activity behave as if it had already resumed.
     */
    Bundle savedState;
    /**
     * Coin count from the latest successful fetch; stays null until one arrives.
     */
    Integer userCoin = null;

    private void setupLayout() {
        rootLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        // Alpha 0xC0 over black is 192 of 255, about 75 percent opaque, so the screen behind shows
        // dimly.
        rootLayout.setBackgroundColor(0xC0000000);
        setContentView(rootLayout);
    }



    /**
     * Always uses result code 35, so callers tell outcomes apart by the three extras, not by the
     * result code.
     */
    private void setResultData(boolean isConnected, boolean isAvailable, int award) {
        Intent i = new Intent();
        i.putExtra(DeveloperInterface.TAPSELL_DIRECT_CONNECTED_RESPONSE, isConnected);
        i.putExtra(DeveloperInterface.TAPSELL_DIRECT_AVAILABLE_RESPONSE, isAvailable);
        i.putExtra(DeveloperInterface.TAPSELL_DIRECT_AWARD_RESPONSE, award);
        setResult(DeveloperInterface.TAPSELL_DIRECT_ADD_RESULT_CODE, i);
    }

    /**
     * The result is set before finish, since the result is handed to the caller when the activity
     * finishes.
     */
    final void finishWithResult(boolean isConnected, boolean isAvailable, int award) {
        setResultData(isConnected, isAvailable, award);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Records a not-connected, not-available, zero-award result before the default handling
        // finishes the activity, so backing out still gives the caller a definite answer.
        setResultData(false, false, 0);
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setupLayout();
        // Sets the stored flag that RequestHeaders.readFlag reads when it appends a suffix to the
        // device header.
        RequestHeaders.saveFlag(true, this);
        this.savedState = savedInstanceSate;
        preferences = Preferences.getInstance(this);
        // A new instance always starts with resumedBefore false, so the saved bundle decides here:
        // a recreated activity that had already resumed skips the initial fetch and leaves the
        // work to onResume.
        if (resumedBefore || (savedInstanceSate != null && savedInstanceSate.containsKey("isResumedBefore") && savedInstanceSate.getBoolean("isResumedBefore"))) {
        } else {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle("کمی صبر کنید");
            dialog.setMessage("در حال برقراری ارتباط");
            dialog.show();
            // Request params start as a shallow copy of the defaults, while init_prefences is kept
            // for reading doneSuggestions after the response.
            final Map<String, Object> map = new HashMap<String, Object>();
            final Map<String, Object> init_prefences = Preferences.getInstance(this).getDefaultParams();
            map.putAll(init_prefences);

            // Missing extras fall back to award 0 and type 3, which is what showNewVideo leaves
            // out when given null.
            minAward = getIntent().getIntExtra("minAward", DeveloperInterface.DEFAULT_MIN_AWARD);
            adType = getIntent().getIntExtra("type", DeveloperInterface.VideoPlay_TYPE);
            // The fetch is asynchronous; the dialog stays up until the callback dismisses it or
            // passes it to selectItem.
            TapsellServices.getInstance().fetchSuggestions(minAward, DirectAdMiddleActivity.this, map, "4" , adType, new ServiceSimpleCallback() {
                @Override
                public void onResponse(Boolean directSucess, Integer directAdRemained, Object item, Integer coin, Integer tapsellCampaignId) {
                    if (directSucess) {
                        // Stores the doneSuggestions entry read from the defaults before the
                        // request; that entry must be present, since toString is called on it.
                        Preferences.getInstance(DirectAdMiddleActivity.this).setDoneSuggestions(init_prefences.get("doneSuggestions").toString());
                        // Connected but nothing to show, so the result reports available false
                        // with a zero award.
                        if(item == null ){
                            finishWithResult(true, false, 0);
                            dialog.dismiss();
                            finish();
                            return ;
                        }
                        suggestedItem = (SuggestedCallToActionsItem) item;
                        userCoin = coin;
                        // Passes the still-open dialog to the item instead of dismissing it here;
                        // the activity stays open.
                        suggestedItem.selectItem(DirectAdMiddleActivity.this, dialog);

                    } else {
                        // Request failed, so the result is (false, false, 0); an exception from
                        // dismiss is only printed.
                        finishWithResult(false, false, 0);
                        try {
                            dialog.dismiss();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Called right after the fetch is queued, without waiting for its response.
            ThreadLauncher.launch(this);
        }
    }

    @Override
    protected void  onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Replaces the bundle kept from onCreate; this runs before onResume, which reads it.
            this.savedState = savedInstanceState;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after a fresh start is skipped because onCreate already fetched. Later
        // resumes fetch again, with null award and type. So does any resume after recreation when
        // isResumedBefore was saved as true.
        if (resumedBefore || (this.savedState != null && this.savedState.containsKey("isResumedBefore") && this.savedState.getBoolean("isResumedBefore"))) {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setTitle("کمی صبر کنید");
            dialog.setMessage("در حال برقراری ارتباط");
            dialog.show();
            // Unlike onCreate, the default params map is passed as is, not copied.
            final Map<String, Object> map = Preferences.getInstance(this).getDefaultParams();
            TapsellServices.getInstance().fetchSuggestions(null, DirectAdMiddleActivity.this, map, "3", null ,new ServiceSimpleCallback() {
                @Override
                public void onResponse(Boolean directSucess, Integer directAdRemained, Object item, Integer coin , Integer tapsellCampaignId) {
                    if (directSucess) {
                        if(item == null) {
                            // The campaign id is kept as the last uuid only when the service
                            // supplied one.
                            if(tapsellCampaignId != null)
                                preferences.setLastUuid(tapsellCampaignId.toString());
                            finishWithResult(true, false, 0);
                            dialog.dismiss();
                            finish();
                            return ;
                        }
                        suggestedItem = (SuggestedCallToActionsItem) item;
                        userCoin = coin;
                        suggestedItem.selectItem(DirectAdMiddleActivity.this, dialog);
                    } else {
                        finishWithResult(false, false, 0);
                        try {
                            dialog.dismiss();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Set after the check so the very first resume does not start a second fetch.
        resumedBefore = true;
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // isResumedBefore is put first, so it is saved even if the next line fails while
            // userCoin is still null.
            outState.putBoolean("isResumedBefore", resumedBefore);
            outState.putInt("userCoin", this.userCoin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
