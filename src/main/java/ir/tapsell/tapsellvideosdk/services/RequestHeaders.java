/*
 * Builds the header map sent with service requests from device, app and stored SDK settings. The
 * constructor fills every header at once, reading the telephony device id, the token, seed and
 * flag kept in Preferences, the build model and the current time. Static saveFlag and readFlag
 * share the preference flag that adds a suffix to the device header.
 */
package ir.tapsell.tapsellvideosdk.services;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import ir.tapsell.tapsellvideosdk.services.tokenhelper.TokenHelper;
import ir.tapsell.tapsellvideosdk.utils.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RequestHeaders {
    public static String KEY_SDK_VERSION = "sdk-version";
    public static String KEY_SDK_TYPE = "sdk-type";
    public static String KEY_DEVELOPER_KEY = "developer-key";

    public static String KEY_DEVICE_MODEL = "device-model";
    public static String KEY_DEVICE_IMEI = "device-imei";
    public static String KEY_DEVICE_OS = "device-os";
    public static String KEY_DEVICE_OS_VERSION = "device-os-version";
    public static String KEY_APP_PACKAGE_NAME = "app-package-name";
    public static String KEY_DEVICE_CLIENT_DATE = "device-client-date";
    public static String KEY_SECRET_TOKEN = "secret-token";

    public static String PLATFORM_ANDROID = "android";

    public static String SDK_VERSION = "2.1.0";
    public static String SDK_TYPE_VIDEO = "video-sdk";

    /**
     * Filled once in the constructor; the date header keeps the construction moment, so a current
     * timestamp needs a new instance.
     */
    public Map<String, String> headers;

    public RequestHeaders(Context context) {
        headers = new HashMap<String, String>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An id that fails isValidImei is replaced by the one stored in Preferences.
        String deviceId = telephonyManager.getDeviceId();
        if (!isValidImei(deviceId)) {
            deviceId = Preferences.getInstance(context).getDeviceId();
        }
        // The token from TokenHelper goes under the developer-key header.
        String developerKey = TokenHelper.getInstance().getToken(context);
        headers.put(KEY_SDK_VERSION, SDK_VERSION);
        headers.put(KEY_DEVELOPER_KEY, developerKey);
        headers.put(KEY_DEVICE_MODEL, getDeviceName());
        // Joins the id, the package name, a number derived from the stored seed and, while the
        // flag is set, the suffix direct; the same seed always gives the same number.
        headers.put(KEY_DEVICE_IMEI, deviceId + context.getPackageName() + randomFromString(Preferences.getInstance(context).getStoredSeed()) + (readFlag(context)?"direct":""));
        headers.put(KEY_DEVICE_OS, PLATFORM_ANDROID);
        headers.put(KEY_DEVICE_OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        headers.put(KEY_APP_PACKAGE_NAME, context.getPackageName());
        // Milliseconds since the epoch at construction.
        headers.put(KEY_DEVICE_CLIENT_DATE, String.valueOf(System.currentTimeMillis()));
        headers.put(KEY_SECRET_TOKEN, getAppId(context));
        headers.put(KEY_SDK_TYPE, SDK_TYPE_VIDEO);
    }

    /**
     * Sums the character codes and seeds Random with the sum, so equal seeds, and anagrams, give
     * the same int. For seed ab, 97 plus 98 is 195 and the result is new Random(195).nextInt(). A
     * null seed throws.
     */
    private int randomFromString(String seed) {
        int sum = 0;
        for (int i = 0; i < seed.length(); i++) {
            sum += (int) (seed.charAt(i));
        }
        return new Random(sum).nextInt();
    }

    public static void saveFlag(boolean flag, Context context) {
        Preferences.getInstance(context).setFlag(flag);
    }

    public static boolean readFlag(Context context){
        return Preferences.getInstance(context).isFlagSet();
    }

    private String getAppId(Context context){
        return "YOUR_SECRET_TOKEN";
    }

    /**
     * Accepts only strings Long.parseLong can read. A 20-digit id is beyond the long range and
     * counts as non-numeric, as does null.
     */
    private boolean isNumeric(String str) {
        boolean result = false;
        try {
            Long.parseLong(str);
            result = true;
        } catch (NumberFormatException e) {

        }

        return result;
    }

    /**
     * Needs more than 10 characters that parse as a long: 15 digits pass, while 10 digits or
     * anything with a letter fail. Null is rejected before parsing.
     */
    private boolean isValidImei(String imei) {
        return imei != null && imei.length() > 10 && isNumeric(imei);
    }

    /**
     * Upper-cases only the first character, so maker becomes Maker; null or empty gives the empty
     * string.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Avoids repeating the maker: manufacturer maker with model maker Z1 gives Maker Z1, and with
     * model Z1 it also gives Maker Z1. The prefix check is case-sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
}
