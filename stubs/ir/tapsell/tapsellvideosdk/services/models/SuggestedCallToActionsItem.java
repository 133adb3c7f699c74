// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.services.models;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import ir.tapsell.tapsellvideosdk.developer.DeveloperInterface;

/**
 * One video the ad server offers, read with Gson: {"id": 7, "award": 5}.
 */
public class SuggestedCallToActionsItem {
    private int id;
    private int award;

    public int getId() {
        return id;
    }

    public int getAward() {
        return award;
    }

    /**
     * Stands in for the video player, which is not rebuilt: the video counts as watched to the
     * end, so the activity finishes reporting connected, available and this item's award.
     */
    public void selectItem(Activity activity, ProgressDialog dialog) {
        if (dialog != null)
            dialog.dismiss();
        Intent data = new Intent();
        data.putExtra(DeveloperInterface.TAPSELL_DIRECT_CONNECTED_RESPONSE, true);
        data.putExtra(DeveloperInterface.TAPSELL_DIRECT_AVAILABLE_RESPONSE, true);
        data.putExtra(DeveloperInterface.TAPSELL_DIRECT_AWARD_RESPONSE, award);
        activity.setResult(DeveloperInterface.TAPSELL_DIRECT_ADD_RESULT_CODE, data);
        activity.finish();
    }
}
