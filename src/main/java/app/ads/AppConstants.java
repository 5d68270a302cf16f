package app.ads;

/**
 * Ad placement keys and settings read by the screens that show ads, and the app name shown in
 * caption credits.
 */
public class AppConstants {
    public static String firstKey = "NATIVE_AD_PLACEMENT_ID";
    public static String secondKey = "INTERSTITIAL_AD_PLACEMENT_ID";
    public static String bannerAdId = "BANNER_AD_PLACEMENT_ID";
    public static String NATIVE_AD_ID = "NATIVE_AD_PLACEMENT_ID";
    public static String interstitialAdSetting = "INTERSTITIAL_AD_PLACEMENT_ID";
    public static String nativeAdSetting = "NATIVE_AD_PLACEMENT_ID";
    public static String appName = "Video Editor Pro";
}
