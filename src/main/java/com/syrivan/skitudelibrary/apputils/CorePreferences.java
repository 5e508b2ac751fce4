package com.syrivan.skitudelibrary.apputils;

import android.content.Context;
import android.text.TextUtils;

import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

/**
 * The user's and the app's stored state, kept in the app's preferences file.
 */
public class CorePreferences {

    public interface LoggedListener {
        void onResult(boolean isLogged);
    }

    private static SharedPreferencesHelper preferences(Context context) {
        return SharedPreferencesHelper.getInstance(context);
    }

    public static void setLastAppDbVersion(Context context, String version) {
        preferences(context).getEditor().putString("lastAppDbVersion", version).apply();
    }

    /** A user is logged in while a username is stored; the listener hears it at once. */
    public static void islogged(Context context, LoggedListener listener) {
        listener.onResult(!TextUtils.isEmpty(getUsername(context)));
    }

    public static String getUsername(Context context) {
        return preferences(context).getString("username", "");
    }

    public static void setUsername(Context context, String username) {
        preferences(context).getEditor().putString("username", username).apply();
    }

    public static void setUsageConditionsAppId(Context context, String id) {
        preferences(context).getEditor().putString("usageConditionsAppId", id).apply();
    }

    // Purchase state, as stored when a purchase is made; nothing is purchased unless stored.

    public static boolean isPremiumTrackSegmentation(Context context) {
        return preferences(context).getBoolean("premiumTrackSegmentation", false);
    }

    public static boolean isAppPremiumTrackSegmentation(Context context) {
        return preferences(context).getBoolean("appPremiumTrackSegmentation", false);
    }

    public static boolean isPremium3dTracks(Context context) {
        return preferences(context).getBoolean("premium3dTracks", false);
    }

    public static boolean isApp3dTracksPremium(Context context) {
        return preferences(context).getBoolean("app3dTracksPremium", false);
    }

    public static boolean isPremiumUserProfile(Context context) {
        return preferences(context).getBoolean("premiumUserProfile", false);
    }

    public static boolean isAppPremiumUserProfile(Context context) {
        return preferences(context).getBoolean("appPremiumUserProfile", false);
    }
}
