/*
 * Shared plumbing for the REST calls. retrofit builds a client from the current base URL, and
 * applicationToken and userToken supply the two headers the APIs take. enqueue runs a call
 * asynchronously and delivers the outcome on the main thread through Success or Failure. A new
 * Retrofit instance is built on every call, so a changed apiBaseUrl takes effect on the next
 * request.
 */
package com.syrivan.skitudelibrary.apiskitude;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the REST API client. The base URL is the one setting: a URL stored under "apiBaseUrl"
 * wins over the app's api_base_url resource.
 */
public class ApiClient {

    public static Retrofit retrofit(Context context) {
        // Example: if "apiBaseUrl" is stored, that URL is used; otherwise the api_base_url string
        // resource is the default. Retrofit's builder rejects a base URL that does not end in a
        // slash.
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
        // Guards a null stored value, so callers always get a String.
        return token == null ? "" : token;
    }

    public interface Success<T> {
        void onResponse(T body);
    }

    public interface Failure {
        void onError(String error);
    }

    /** Sends the call in the background and answers on the UI thread: the body of a 2xx, else the error. */
    public static <T> void enqueue(Call<T> call, Success<T> success, Failure failure) {
        // Results are posted to the main looper, so listeners may touch views directly.
        Handler ui = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx with a null body counts as an error too, so success always gets a non-null
                // body. Example: a 404 reaches failure as "HTTP 404".
                if (response.isSuccessful() && response.body() != null)
                    ui.post(() -> success.onResponse(response.body()));
                else
                    ui.post(() -> failure.onError("HTTP " + response.code()));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null to the listener.
                ui.post(() -> failure.onError(String.valueOf(t.getMessage())));
            }
        });
    }
}
