/*
 * Shows the platform usage conditions full screen and makes the user either accept them or log
 * out, with the back key disabled. onCreate sets fonts and the two button handlers. onResume sends
 * the screen-name event and reloads the WebView each time the screen comes back to the foreground.
 * Accepting saves the conditions id in shared preferences, clears the global must-show flag, calls
 * ApiAccount.setUsageConditions and finishes. The static logoutUser clears stored credentials,
 * finishes the task and starts either the logout window or the main screen.
 */
package com.syrivan.skitudelibrary.usageconditionsapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.syrivan.skitudelibrary.Globalvariables;
import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.SkitudeActivity;
import com.syrivan.skitudelibrary.apiskitude.ApiAccount;
import com.syrivan.skitudelibrary.apiskitude.ApiAuth;
import com.syrivan.skitudelibrary.apputils.CorePreferences;
import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

public class UsageConditionsSkitudeActivity extends SkitudeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.usage_conditions_skitude);

        Typeface typeFace = Typeface.createFromAsset(res.getAssets(), "fonts/" + "Ubuntu-Regular.ttf");
        final Button btnaccept_conditions = findViewById(R.id.accept_conditions_button);

        /** Set style properties of button **/
        btnaccept_conditions.setTypeface(typeFace);
        findViewById(R.id.accept_conditions_button).setOnClickListener(view -> {
            SharedPreferences.Editor editor = SharedPreferencesHelper.getInstance(getApplicationContext()).getEditor();

            editor.putString("usageConditionsSkitudeId", Globalvariables.getSkitudeUsageConditionsId());
            // apply updates the in-memory preferences at once but writes to disk asynchronously,
            // so the disk write may land after finish has run.
            editor.apply();

            Globalvariables.setMustShowSkitudeUsageConditions(false);
            ApiAccount.setUsageConditions(this);

            finish();
        });

        final TextView logout_button = findViewById(R.id.logout_button);
        logout_button.setTypeface(typeFace);
        findViewById(R.id.logout_button).setOnClickListener(view -> {
            logoutUser();
        });

        TextView tvTitle = findViewById(R.id.textviewUsageConditionsTitle);
        tvTitle.setTypeface(typeFace);
    }

    @Override
    protected void onResume() {
        /** Send analytics **/
        Utils.sendScreenNameToAnalytics("terms_conditions", this, null);

        super.onResume();
        loadWebView();
    }

    private void loadWebView() {
        WebView myWebView = findViewById(R.id.webView);
        String lang = Utils.getLang(this);
        SharedPreferencesHelper uniquePreferences = SharedPreferencesHelper.getInstance(getApplicationContext());
        String urlWeb = uniquePreferences.getString("usageConditionsSkitudeURL", "");
        // The stored URL is used as a format pattern and filled with Utils.getLang, not the locale
        // string; an empty stored URL stays empty.
        urlWeb = String.format(urlWeb, lang);

        // Offline, the required-internet string is shown as the page body and no client is set.
        if (Utils.isInternetActive(getApplicationContext())) {
            myWebView.loadUrl(urlWeb);
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Links inside the page open outside the WebView; returning true keeps the
                    // conditions page loaded.
                    Utils.startChromeActivity(request.getUrl().toString(), UsageConditionsSkitudeActivity.this);
                    return true;
                }
            });
        } else
            myWebView.loadDataWithBaseURL(null, getString(R.string.GUA_INTERNET_REQUIRED), null, "UTF-8", null);
    }

    /**
     * Back is swallowed, so the only ways out are accepting or logging out.
     */
    @Override
    public void onBackPressed() {
        // Don't go back
    }

    public void logoutUser() {
        logoutUser(this);
    }

    /**
     * The server logout runs only when online. Local username, session, password and full name are
     * cleared in every case. The main screen's settings menu logs out through it too.
     */
    public static void logoutUser(Activity activity) {
        // Logout
        if (Utils.isInternetActive(activity))
            ApiAuth.logout(activity);

        SharedPreferencesHelper uniquePreferences = SharedPreferencesHelper.getInstance(activity.getApplicationContext());
        SharedPreferences.Editor editor = uniquePreferences.getEditor();
        CorePreferences.setUsername(activity, "");
        // Passing null to SharedPreferences.Editor.putString removes the key, so these entries
        // read back as their defaults.
        editor.putString("sessionid", null);
        editor.putString("pass", null);
        editor.putString("fullname", null);
        // commit writes synchronously, so the cleared session is on disk before the task is
        // finished and the next screen starts.
        editor.commit();
        activity.finishAffinity();

        // Whether the new screen is the logout window or the main activity depends on whether the
        // app requires login.
        if (Utils.isRequiredLogin(activity))
            activity.startActivity(Utils.goToLogoutWindowActivity(activity));
        else
            activity.startActivity(Utils.goToMainActivity(activity));
        activity.finishAffinity();
    }

}
