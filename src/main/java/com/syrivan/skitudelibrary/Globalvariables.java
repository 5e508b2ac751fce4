/*
 * Holds process-wide settings as static fields with plain getters and setters: screenshot mode,
 * whether the app's and the library's usage conditions must be shown and their ids, in-app
 * purchase availability, the premium subscription URL and the chosen resort. Nothing here is
 * persisted, so every value returns to its default when the process restarts and must be set
 * again. The fields are neither synchronized nor volatile, so Java gives no guarantee that a write
 * on one thread is seen on another.
 */
package com.syrivan.skitudelibrary;

import android.content.Context;

/**
 * App-wide state held in memory for this process: screenshot mode, and which usage conditions
 * must be shown, with the ids of the current ones.
 */
public class Globalvariables {

    private static boolean screenShotMode = false;
    private static boolean mustShowAppUsageConditions = false;
    private static boolean mustShowSkitudeUsageConditions = false;
    /**
     * Null until set; there is no default id.
     */
    private static String appUsageConditionsId;
    private static String skitudeUsageConditionsId;
    private static boolean inAppPurchase = false;
    private static String premiumSubscriptionURL;
    /**
     * Read by getIdResort, which LeaderBoards turns into the resort_id query filter.
     */
    private static Resort actualResort;

    /** A ski resort that the user can choose. */
    public static class Resort {
        /**
         * Fixed at construction, so a Resort held elsewhere never changes under its holder.
         */
        private final int id;
        private final String name;

        public Resort(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static boolean getScreenShotMode() {
        return screenShotMode;
    }

    public static void setScreenShotMode(boolean screenShotMode) {
        Globalvariables.screenShotMode = screenShotMode;
    }

    public static boolean isMustShowAppUsageConditions() {
        return mustShowAppUsageConditions;
    }

    /**
     * Keeps its value until it is set again; nothing in this class clears it.
     */
    public static void setMustShowAppUsageConditions(boolean mustShow) {
        mustShowAppUsageConditions = mustShow;
    }

    public static boolean isMustShowSkitudeUsageConditions() {
        return mustShowSkitudeUsageConditions;
    }

    public static void setMustShowSkitudeUsageConditions(boolean mustShow) {
        mustShowSkitudeUsageConditions = mustShow;
    }

    public static String getAppUsageConditionsId() {
        return appUsageConditionsId;
    }

    public static void setAppUsageConditionsId(String id) {
        appUsageConditionsId = id;
    }

    public static String getSkitudeUsageConditionsId() {
        return skitudeUsageConditionsId;
    }

    public static void setSkitudeUsageConditionsId(String id) {
        skitudeUsageConditionsId = id;
    }

    /** Whether the app offers in-app purchases. */
    public static boolean hasInAppPurchase() {
        return inAppPurchase;
    }

    public static void setHasInAppPurchase(boolean hasInAppPurchase) {
        inAppPurchase = hasInAppPurchase;
    }

    /** Where the user manages the premium subscription; null when the app has none. */
    public static String getPremiumSubscriptionURL() {
        return premiumSubscriptionURL;
    }

    public static void setPremiumSubscriptionURL(String url) {
        premiumSubscriptionURL = url;
    }

    /** The chosen resort; null when none is chosen. */
    public static Resort getActualResort() {
        return actualResort;
    }

    public static void setActualResort(Resort resort) {
        actualResort = resort;
    }

    /** The id of the chosen resort; 0 when none is chosen. */
    public static int getIdResort(Context context) {
        // Example: after setActualResort(new Resort(12, name)) this gives 12. With no resort it
        // gives 0, which LeaderBoards then sends as "0".
        return actualResort != null ? actualResort.getId() : 0;
    }
}
