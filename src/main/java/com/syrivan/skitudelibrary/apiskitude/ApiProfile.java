/*
 * Fetches one user's profile by uuid with the stored session and application tokens.
 * ApiClient.enqueue hands the parsed ProfileResponse or an error text to the listener on the UI
 * thread.
 */
package com.syrivan.skitudelibrary.apiskitude;

import android.content.Context;

import com.melmenex.apis.ProfileApi;
import com.melmenex.models.ProfileResponse;

/**
 * Profile calls to the REST API; the listener hears on the UI thread.
 */
public class ApiProfile {

    public interface ProfileResponseListener {
        void onComplete(ProfileResponse profileResponse);

        void onError(String error);
    }

    public static void getProfileStatistics(Context context, String uuid, ProfileResponseListener listener) {
        // onComplete receives only a non-null body from a 2xx response; anything else reaches
        // onError.
        ApiClient.enqueue(ApiClient.retrofit(context).create(ProfileApi.class)
                        .profileV3UserUuidGet(ApiClient.userToken(context), ApiClient.applicationToken(context), uuid),
                listener::onComplete, listener::onError);
    }
}
