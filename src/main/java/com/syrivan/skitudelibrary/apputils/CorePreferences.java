/*
 * Typed getters and setters over SharedPreferencesHelper, with one preference key per value:
 * username, usage-conditions id, privacy flags, user uuid, the cached profile JSON and the
 * purchase flags. Setters write with apply, so reads see the change at once while it reaches disk
 * in the background. Login state is derived from the stored username, so writing or emptying it is
 * what logs a user in or out as far as this class is concerned.
 */
package com.syrivan.skitudelibrary.apputils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melmenex.models.ProfileResponse;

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
        // Synchronous despite the listener: it is called before this method returns. An empty or
        // missing username means logged out.
        listener.onResult(!TextUtils.isEmpty(getUsername(context)));
    }

    public static String getUsername(Context context) {
        // Empty string when unset, which islogged treats as logged out.
        return preferences(context).getString("username", "");
    }

    public static void setUsername(Context context, String username) {
        preferences(context).getEditor().putString("username", username).apply();
    }

    public static void setUsageConditionsAppId(Context context, String id) {
        preferences(context).getEditor().putString("usageConditionsAppId", id).apply();
    }

    /** Whether the user's profile is private (the public-profile prompt's first setting). */
    public static boolean getPrivateProfile(Context context, boolean defValue) {
        // defValue is returned only when the key has never been written.
        return preferences(context).getBoolean("privateProfile", defValue);
    }

    public static void setPrivateProfile(Context context, boolean privateProfile) {
        preferences(context).getEditor().putBoolean("privateProfile", privateProfile).apply();
    }

    /** Whether the user's activity is private. */
    public static boolean getPrivacyActivityPref(Context context, boolean defValue) {
        return preferences(context).getBoolean("privacyActivity", defValue);
    }

    public static void setPrivacyActivityPref(Context context, boolean privateActivity) {
        preferences(context).getEditor().putBoolean("privacyActivity", privateActivity).apply();
    }

    public static String getUserUuid(Context context, String defValue) {
        return preferences(context).getString("userUuid", defValue);
    }

    /** Keeps the last profile of the user that the API gave, as its JSON. */
    public static void setResponseProfile(Context context, ProfileResponse profile) {
        // Serialized with a new Gson each time; a null profile is stored as the text "null".
        preferences(context).getEditor().putString("responseProfile", new Gson().toJson(profile)).apply();
    }

    // Purchase state, as stored when a purchase is made; nothing is purchased unless stored.

    public static boolean isPremiumTrackSegmentation(Context context) {
        // Each flag defaults to false, so no premium feature is on until true has been stored for
        // it.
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
