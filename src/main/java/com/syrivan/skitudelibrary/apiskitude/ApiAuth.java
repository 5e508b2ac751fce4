/*
 * Tells the server to end the user's session, sending the request on a background thread and
 * logging its status code.
 */
package com.syrivan.skitudelibrary.apiskitude;

import android.content.Context;
import android.util.Log;

import com.melmenex.apis.AuthApi;

/**
 * Session calls to the REST API, made off the UI thread.
 */
public class ApiAuth {

    /** Ends the stored session on the server; the token is read before the caller clears it. */
    public static void logout(Context context) {
        Context app = context.getApplicationContext();
        // Read here on the calling thread, not inside the thread, so the old token is still sent
        // when the caller clears the stored session right after logout returns.
        String userToken = ApiClient.userToken(app);
        new Thread(() -> {
            try {
                int code = ApiClient.retrofit(app).create(AuthApi.class)
                        .authV3LogoutPost(userToken, ApiClient.applicationToken(app)).execute().code();
                Log.i("ApiAuth", "logout: " + code);
            } catch (Exception e) {
                Log.e("ApiAuth", "logout not sent", e);
            }
        }).start();
    }
}
