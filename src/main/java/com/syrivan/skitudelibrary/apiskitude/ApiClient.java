package com.syrivan.skitudelibrary.apiskitude;

import android.content.Context;

import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST API client. The base URL is the one setting: a URL stored under "apiBaseUrl"
 * wins over the app's api_base_url resource.
 */
public class ApiClient {

    public static Retrofit retrofit(Context context) {
        String baseUrl = SharedPreferencesHelper.getInstance(context)
                .getString("apiBaseUrl", context.getString(R.string.api_base_url));
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static String applicationToken(Context context) {
        return context.getString(R.string.application_token);
    }

    /** The session token of the logged-in user; empty when nobody is logged in. */
    public static String userToken(Context context) {
        String token = SharedPreferencesHelper.getInstance(context).getString("sessionid", "");
        return token == null ? "" : token;
    }
}
