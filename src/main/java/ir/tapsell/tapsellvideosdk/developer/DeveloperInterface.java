/*
 * Public entry point for apps. init stores the developer key, sets the request flag and starts a
 * background init thread. checkCtaAvailability delegates an availability check to the service
 * layer. showNewVideo launches DirectAdMiddleActivity for a result. The constants hold the result
 * code, extra keys, ad type values and default minimum award shared by the activity and its
 * callers.
 */
package ir.tapsell.tapsellvideosdk.developer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ir.tapsell.tapsellvideosdk.DirectAdMiddleActivity;
import ir.tapsell.tapsellvideosdk.NoProguard;
import ir.tapsell.tapsellvideosdk.services.RequestHeaders;
import ir.tapsell.tapsellvideosdk.services.TapsellServices;
import ir.tapsell.tapsellvideosdk.threads.InitThread;
import ir.tapsell.tapsellvideosdk.utils.Preferences;

public class DeveloperInterface implements NoProguard {
    /**
     * Result code DirectAdMiddleActivity sets for each outcome it reports; the outcome itself
     * lives in the three extras below.
     */
    public static final int TAPSELL_DIRECT_ADD_RESULT_CODE = 35;
    public static final int TAPSELL_DIRECT_ADD_REQUEST_CODE = 36;
    public static final String TAPSELL_DIRECT_CONNECTED_RESPONSE = "TAPSELL_DIRECT_CONNECTED_RESPONSE";
    public static final String TAPSELL_DIRECT_AVAILABLE_RESPONSE = "TAPSELL_DIRECT_AVAILABLE_RESPONSE";
    public static final String TAPSELL_DIRECT_AWARD_RESPONSE = "TAPSELL_DIRECT_AWARD_RESPONSE";

    public static final int VideoPlay_TYPE_SKIPPABLE = 31;
    public static final int VideoPlay_TYPE_NON_SKIPPABLE = 32;
    public static final int VideoPlay_TYPE = 3;

    /**
     * Boxed zero; DirectAdMiddleActivity unboxes it as the default for the minAward extra.
     */
    public static final Integer DEFAULT_MIN_AWARD = 0;

    private static DeveloperInterface _instance;
    private Preferences preferences;


    public DeveloperInterface(Context context) {
        preferences = Preferences.getInstance(context);
    }

    /**
     * Lazily creates one shared instance bound to the first context's preferences; later calls
     * ignore their context.
     */
    public static DeveloperInterface getInstance(Context context) {
        if (_instance == null)
            _instance = new DeveloperInterface(context);
        return _instance;
    }

    public void checkCtaAvailability(Context context, Integer minAward, Integer adType, CheckCtaAvailabilityResponseHandler responseHandler) {
        TapsellServices.getInstance().checkCtaAvailability(context, minAward, adType, responseHandler);
    }

    /**
     * Saves the key and flag before starting InitThread, which runs apart from the caller's
     * thread.
     */
    public void init(String developerKey, Activity activity) {
        preferences.saveDeveloperKey(developerKey);
        RequestHeaders.saveFlag(true, activity);
        new InitThread(activity).start();
    }


    /**
     * A null adType or minAward leaves that extra out, so the activity uses type 3 and award 0.
     * The answer reaches the caller's onActivityResult with the given requestCode and result code
     * 35.
     */
    public void showNewVideo(Activity activity, Integer requestCode, Integer minAward, Integer adType) {
        Intent intent = new Intent(activity, DirectAdMiddleActivity.class);
        if (adType != null)
            intent.putExtra("type", adType);
        if(minAward != null)
            intent.putExtra("minAward", minAward);
        activity.startActivityForResult(intent, requestCode);
    }


}
