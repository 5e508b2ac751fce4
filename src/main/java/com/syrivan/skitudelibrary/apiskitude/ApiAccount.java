/*
 * Sends the account calls. publishProfile goes through ApiClient.enqueue and answers on the UI
 * thread; setUsageConditions runs on a plain thread and only logs the result. Both work from the
 * application context, so the pending request holds no reference to a finishing activity.
 */
package com.syrivan.skitudelibrary.apiskitude;

import android.content.Context;
import android.util.Log;

import com.melmenex.apis.AccountApi;
import com.syrivan.skitudelibrary.apputils.CorePreferences;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

/**
 * Account calls to the REST API, made off the UI thread.
 */
public class ApiAccount {

    public interface PublishListener {
        void onSuccessful();

        void onError(String error);
    }

    /** Makes the user's profile and activity public; stored as such once the server agrees. */
    public static void publishProfile(Context context, PublishListener listener) {
        Context app = context.getApplicationContext();
        ApiClient.enqueue(ApiClient.retrofit(app).create(AccountApi.class)
                        .accountV3PrivacyPublicPut(ApiClient.userToken(app), ApiClient.applicationToken(app)),
                body -> {
                    // Local privacy preferences change only after a successful response, so a
                    // failed call leaves the stored privacy as it was.
                    CorePreferences.setPrivateProfile(app, false);
                    CorePreferences.setPrivacyActivityPref(app, false);
                    listener.onSuccessful();
                }, listener::onError);
    }

    /** Reports the stored "usageConditionsSkitudeId" as accepted by the logged-in user. */
    public static void setUsageConditions(Context context) {
        Context app = context.getApplicationContext();
        // Read on the calling thread before the request starts. An unset id is sent as an empty
        // string.
        String id = SharedPreferencesHelper.getInstance(app).getString("usageConditionsSkitudeId", "");
        new Thread(() -> {
            try {
                // execute blocks, which is why this runs on its own thread. A non-2xx code is only
                // logged, not retried.
                int code = ApiClient.retrofit(app).create(AccountApi.class)
                        .accountV3UsageConditionsPut(ApiClient.userToken(app), ApiClient.applicationToken(app), id)
                        .execute().code();
                Log.i("ApiAccount", "usage conditions " + id + ": " + code);
            } catch (Exception e) {
                // Network and setup failures end here; the caller never hears of them.
                Log.e("ApiAccount", "usage conditions not reported", e);
            }
        }).start();
    }
}
