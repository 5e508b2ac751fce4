/*
 * Keeps a local copy of the static images that the server lists, in "static_images" under the
 * app's files directory. downloadStaticImages fetches the list, then downloads each missing file
 * one after another on a single background thread, and getStaticImagesDirectory tells readers
 * where the files are. Files are named by the last path segment of their URL, so an image already
 * on disk is not fetched again even if the server's copy changes.
 */
package com.syrivan.skitudelibrary.apputils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.melmenex.apis.StaticApi;
import com.melmenex.models.StaticImagesResponse;
import com.syrivan.skitudelibrary.apiskitude.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * The static images that the app shows (mostly the welcomes), kept in its storage.
 */
public class StaticResources {

    public static File getStaticImagesDirectory(Context context) {
        return new File(context.getFilesDir(), "static_images");
    }

    /**
     * In the background, saves each image that the API lists and the storage lacks. Offline it
     * does nothing.
     */
    public static void downloadStaticImages(Context context) {
        Context app = context.getApplicationContext();
        if (!Utils.isInternetActive(app))
            return;
        new Thread(() -> {
            try {
                StaticApi api = ApiClient.retrofit(app).create(StaticApi.class);
                StaticImagesResponse list = api.staticV3ImagesGet(ApiClient.applicationToken(app)).execute().body();
                // A failed or empty list response ends the run quietly; Retrofit's body() is null
                // for non-2xx replies.
                if (list == null || list.getObject() == null)
                    return;
                File dir = getStaticImagesDirectory(app);
                // The result is ignored: when the directory already exists, mkdirs returns false
                // and the loop still goes on.
                dir.mkdirs();
                for (String url : list.getObject()) {
                    // Example: a URL ending in ".../a/b.png" is saved as b.png, so two URLs with
                    // the same last segment share one file.
                    File file = new File(dir, Uri.parse(url).getLastPathSegment());
                    if (!file.exists())
                        save(api.download(url).execute().body(), file);
                }
            } catch (Exception e) {
                // One failing download stops the rest of the loop; images saved before it stay on
                // disk.
                Log.e("StaticResources", "static images not downloaded", e);
            }
        }).start();
    }

    private static void save(ResponseBody body, File file) throws Exception {
        if (body == null)
            return;
        // Both streams close even when a write fails. A partly written file stays in place, and
        // the exists check then skips it on later runs.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
    }
}
