/*
 * Holds a single string constant containing an HTTP endpoint address.
 */
package ir.taldaro.utils;

public class Urls {

    public static final String getNoti = "http://app.example/android/Ads/GetNotification";

}
