/*
 * Shows the app's usage conditions page full screen and records that the user accepted it.
 * onCreate styles the accept button, sends a screen-name event, and reads a language-specific URL
 * from shared preferences. It loads that URL into a WebView, or shows an offline message when no
 * connection is active. While the page loads, a loading overlay is faded in, and the WebView
 * client fades it out again through changeLoading. Accepting stores the current conditions id,
 * clears the global must-show flag and closes the screen.
 */
package com.syrivan.skitudelibrary.usageconditionsapp;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.syrivan.skitudelibrary.Globalvariables;
import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.SkitudeActivity;
import com.syrivan.skitudelibrary.appcolors.AppColors;
import com.syrivan.skitudelibrary.apputils.CorePreferences;
import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

public class UsageConditionsActivity extends SkitudeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so the title and fullscreen
        // requests come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.usage_conditions);

        Typeface typeFace = Typeface.createFromAsset(res.getAssets(), "fonts/" + "Ubuntu-Regular.ttf");
        Button btnaccept_conditions = findViewById(R.id.accept_conditions_button);

        /** Set style properties of button **/
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(AppColors.getInstance(this).getButton_normal()); // Changes this drawbale to use a single color instead of a gradient
        // Corner radius is 70 px with a 2 px stroke in the fill colour, so the border blends into
        // the button.
        gd.setCornerRadius(70f);
        gd.setStroke(2, AppColors.getInstance(this).getButton_normal());
        btnaccept_conditions.setBackground(gd);
        btnaccept_conditions.setTypeface(typeFace);
        btnaccept_conditions.setOnClickListener( view -> {
            CorePreferences.setUsageConditionsAppId(this, Globalvariables.getAppUsageConditionsId());
            Globalvariables.setMustShowAppUsageConditions(false);
            finish();
        });


        /** Send analytics **/
        Utils.sendScreenNameToAnalytics("terms_conditions", this, null);

        /** Load web view depending of language **/
        WebView myWebView = findViewById(R.id.webView);
        SharedPreferencesHelper uniquePreferences = SharedPreferencesHelper.getInstance(getApplicationContext());
        String urlWeb = uniquePreferences.getString("usageConditionsAppURL", "");

        String langlocale = Utils.getLangLocale(getBaseContext());
        // The stored URL is a format pattern: with locale es, .../%s/terms becomes .../es/terms.
        // Without a placeholder the extra argument is ignored, and the empty default stays empty.
        urlWeb = String.format(urlWeb, langlocale);

        // Offline, the WebView shows the GUA_INTERNET_REQUIRED string as its page body instead,
        // with no overlay and no client set.
        if (Utils.isInternetActive(getApplicationContext())) {
            myWebView.loadUrl(urlWeb);
            View loadingView = findViewById(R.id.relativeLoading);
            changeLoading(loadingView, true);
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    View loadingView = findViewById(R.id.relativeLoading);
                    changeLoading(loadingView, false);
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Every navigation from the page is opened outside through
                    // Utils.startChromeActivity; returning true stops the WebView from following
                    // the link itself.
                    Utils.startChromeActivity(request.getUrl().toString(), UsageConditionsActivity.this);
                    return true;
                }
            });
        } else
            myWebView.loadDataWithBaseURL(null, getString(R.string.GUA_INTERNET_REQUIRED), null, "UTF-8", null);
    }

    private void changeLoading(View loadingView, boolean show) {
        // Only alpha is animated, over 500 ms; the view's visibility and layout are left as they
        // are.
        loadingView.animate().alpha(show ? 1.0f : 0.0f).setDuration(500);
    }

}
