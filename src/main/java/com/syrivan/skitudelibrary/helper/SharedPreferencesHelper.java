/*
 * Wraps the app's private preferences file, skitude_preferences, with typed getters and an editor.
 * Every instance opens the same file through the application context.
 */
package com.syrivan.skitudelibrary.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class SharedPreferencesHelper {

    private static final String FILE = "skitude_preferences";
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so every helper reads and writes the same. */
    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Each call returns a fresh editor, and its changes are not saved until apply or commit is
     * called on it.
     */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }
}
