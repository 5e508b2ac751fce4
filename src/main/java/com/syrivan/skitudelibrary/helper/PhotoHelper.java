/*
 * Writes a Bitmap to a file as a JPEG at quality 90. The target file is directory and path joined
 * as plain strings.
 */
package com.syrivan.skitudelibrary.helper;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores photos in the app's storage.
 */
public class PhotoHelper {

    /** Saves a profile picture as a JPEG file, at path (e.g. "/avatar_anna.jpg") inside directory. */
    public static void guardarImatgePerfil(Bitmap image, String directory, String path) {
        // The two parts are joined with no separator, so path must start with a slash or the name
        // runs into the folder's name. The stream closes even when compression fails, and an IO
        // error is only logged.
        try (FileOutputStream out = new FileOutputStream(directory + path)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("PhotoHelper", "profile picture not saved", e);
        }
    }
}
