/*
 * Holds a single string constant used as the key for the last notification id.
 */
package ir.taldaro.utils;

public class Configs {
    public final static String LAST_NOTIFICATION_ID = "last_notification_id_shared_key";
}
