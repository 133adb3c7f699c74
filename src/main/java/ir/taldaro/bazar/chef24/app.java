/*
 * Application subclass whose onCreate only calls the base implementation.
 */
package ir.taldaro.bazar.chef24;

import android.app.Application;

public class app extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
