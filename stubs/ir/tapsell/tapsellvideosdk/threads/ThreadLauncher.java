// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.threads;

import android.app.Activity;

/**
 * Starts the SDK's background work for an activity; here that is only an InitThread.
 */
public class ThreadLauncher {
    public static void launch(Activity activity) {
        new InitThread(activity).start();
    }
}
