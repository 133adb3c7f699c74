// A stand-in for part of the Tapsell video-ad SDK, served by no registry.
package ir.tapsell.tapsellvideosdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's stored values, all in the SharedPreferences file "tapsell_prefs" of the application
 * context.
 */
public class Preferences {
    public static final String FILE_NAME = "tapsell_prefs";
    private static final String KEY_DEVELOPER_KEY = "developerKey";
    private static final String KEY_FLAG = "directFlag";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_SEED = "storedSeed";
    private static final String KEY_DONE_SUGGESTIONS = "doneSuggestions";
    private static final String KEY_LAST_UUID = "lastUuid";

    private static Preferences _instance;
    private final Context context;
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context: a context from another Application (as each
     * Robolectric test has) gets a new instance instead of the old one.
     */
    public static synchronized Preferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null)
            app = context;
        if (_instance == null || _instance.context != app)
            _instance = new Preferences(app);
        return _instance;
    }

    public void saveDeveloperKey(String developerKey) {
        prefs.edit().putString(KEY_DEVELOPER_KEY, developerKey).commit();
    }

    public String getDeveloperKey() {
        return prefs.getString(KEY_DEVELOPER_KEY, null);
    }

    public void setFlag(boolean flag) {
        prefs.edit().putBoolean(KEY_FLAG, flag).commit();
    }

    public boolean isFlagSet() {
        return prefs.getBoolean(KEY_FLAG, false);
    }

    /**
     * Made from a random UUID on first use, then stored.
     */
    public String getDeviceId() {
        return getOrMake(KEY_DEVICE_ID);
    }

    /**
     * Made from a random UUID on first use, then stored; never null.
     */
    public String getStoredSeed() {
        return getOrMake(KEY_SEED);
    }

    // Class-wide lock: InitThread and the main thread may ask at once through different instances.
    private String getOrMake(String key) {
        synchronized (Preferences.class) {
            String value = prefs.getString(key, null);
            if (value == null) {
                value = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, value).commit();
            }
            return value;
        }
    }

    /**
     * Parameters sent with every suggestions request: "doneSuggestions", the comma-separated ids
     * of suggestions already done ("" when none). The map is a fresh, modifiable copy.
     */
    public Map<String, Object> getDefaultParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(KEY_DONE_SUGGESTIONS, prefs.getString(KEY_DONE_SUGGESTIONS, ""));
        return params;
    }

    public void setDoneSuggestions(String doneSuggestions) {
        prefs.edit().putString(KEY_DONE_SUGGESTIONS, doneSuggestions).commit();
    }

    public void setLastUuid(String lastUuid) {
        prefs.edit().putString(KEY_LAST_UUID, lastUuid).commit();
    }
}
