/*
 * Returns the path of a photos folder inside the app's private files directory, creating it first
 * when needed.
 */
package com.syrivan.skitudelibrary.helper;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class StorageHelper {

    /** The folder of the app's photos (e.g. the users' avatars), made when missing. */
    public static String getSkitudePhotosDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "photos");
        // mkdirs does nothing when the folder already exists, so repeated calls just return the
        // path.
        dir.mkdirs();
        return dir.getPath();
    }
}
