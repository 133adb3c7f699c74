// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.services.tokenhelper;

import android.content.Context;

import ir.tapsell.tapsellvideosdk.utils.Preferences;

/**
 * Hands out the developer key that DeveloperInterface.init saved; null before init.
 */
public class TokenHelper {
    private static final TokenHelper _instance = new TokenHelper();

    public static TokenHelper getInstance() {
        return _instance;
    }

    public String getToken(Context context) {
        return Preferences.getInstance(context).getDeveloperKey();
    }
}
