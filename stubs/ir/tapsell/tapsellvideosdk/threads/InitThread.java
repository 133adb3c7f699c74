// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.threads;

import android.app.Activity;
import android.content.Context;

import ir.tapsell.tapsellvideosdk.utils.Preferences;

/**
 * Makes sure the stored device id and seed exist, so later request headers find them.
 */
public class InitThread extends Thread {
    private final Context context;

    public InitThread(Activity activity) {
        super("tapsell-init");
        // Only the application context is kept, so the activity is not held past its life.
        this.context = activity.getApplicationContext();
        setDaemon(true);
    }

    @Override
    public void run() {
        Preferences preferences = Preferences.getInstance(context);
        preferences.getDeviceId();
        preferences.getStoredSeed();
    }
}
