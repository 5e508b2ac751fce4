/*
 * Reads the installed app's lastUpdateTime off the UI thread through DBManager.thread and returns
 * it through ui. The answer therefore waits behind any database work queued earlier.
 */
package com.syrivan.skitudelibrary.databaseroom.appdata;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrivan.skitudelibrary.databaseroom.DBManager;

/**
 * The app's own data version: the time this version of the app was installed or updated.
 */
public class DBManagerAppData extends DBManager {

    public interface VersionListener {
        void onVersion(long version);
    }

    /** Hands the version to the listener on the UI thread. */
    public static void getDBVersionUi(Context context, VersionListener listener) {
        // Only the application context is captured, so the background task holds no Activity.
        Context app = context.getApplicationContext();
        thread(() -> {
            long version;
            try {
                version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package cannot be found, the listener gets 0.
                version = 0;
            }
            // A copy the lambda can capture, since version is assigned in two branches.
            long found = version;
            ui(() -> listener.onVersion(found));
        });
    }
}
