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
}
