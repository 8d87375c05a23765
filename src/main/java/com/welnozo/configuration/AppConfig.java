/*
 * Static settings read by the rest of the program: identifiers and keys for ad networks,
 * analytics, video recording, Facebook and Flurry, plus flags for ads and store builds. The final
 * fields are compile-time constants, while the others are plain statics that any code may reassign
 * while the game runs.
 */
package com.welnozo.configuration;

public class AppConfig {
    // Campaign Identifiers

    public static final String chartBoostAppID = "YOUR_CHARTBOOST_APP_ID";
    public static final String chartBoostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

    // END - Campaign Identifiers

    public static final String googlePlayKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public static final String gameAnalyticsGameKey = "YOUR_GAMEANALYTICS_GAME_KEY";
    public static final String gameAnalyticsSecretKey = "YOUR_GAMEANALYTICS_SECRET_KEY";
    public static final String heyzapPublisherID = "YOUR_HEYZAP_PUBLISHER_ID";

    /**
     * These flags are mutable statics, so a change made at start-up is seen by every later reader
     * in the same process.
     */
    public static boolean ads_Enabled = true;

    public static boolean isAmazon = false;
    public static boolean isSamsung = false;

    public static String vungleAppID = "YOUR_VUNGLE_APP_ID";
    public static String adColonyAppID = "YOUR_ADCOLONY_APP_ID";
    public static String adColonyZoneID = "YOUR_ADCOLONY_ZONE_ID";
    public static String everyplayAppID = "YOUR_EVERYPLAY_APP_ID";

    public static String facebookAppID = "0";
    public static String welnozoFacebookPageID = "YOUR_WELNOZO_FACEBOOK_PAGE_ID";
    public static String flurryKey = "0", flurryLocation = "0";


    public static int cocos2dVersion = 2;

}
