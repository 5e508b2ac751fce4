/*
 * Robolectric tests of the usage-conditions flow. The launcher is expected to send a user who
 * still owes both acceptances to the account screen, then the app screen, then the main screen.
 * Each screen loads its page, stores the accepted id and finishes on accept, and shows an offline
 * text when there is no network. setUp starts an ApiServer and points the app at it through the
 * preferences, so the account acceptance and the logout reach real HTTP handlers. The static
 * Globalvariables flags set in setUp are turned off again in tearDown.
 */
package com.syrivan.skitudelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.melmenex.apis.TrophiesApi;
import com.syrivan.skitudelibrary.apiskitude.ApiClient;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;
import com.syrivan.skitudelibrary.loginregister.loginregister.LoginRegisterActivity;
import com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsActivity;
import com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsSkitudeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UsageConditionsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() reads back the bound port, so the
        // stored apiBaseUrl always matches the running server.
        server = new ApiServer(0, Paths.get(ApiServer.DEFAULT_DATA));
        server.start();
        // commit() writes synchronously, so every screen built later reads these values. Each
        // conditions URL holds a %s that the tests expect to be filled with a language code: "en"
        // for the app page and "en_us" for the account page.
        SharedPreferencesHelper.getInstance(context).getEditor()
                .putString("apiBaseUrl", server.baseUrl())
                .putBoolean("first_time_run", false).putString("username", "anna").putString("sessionid", "token-anna")
                .putString("usageConditionsAppURL", "https://conditions.example/app_%s.html")
                .putString("usageConditionsSkitudeURL", "https://conditions.example/account_%s.html").commit();
        Globalvariables.setMustShowAppUsageConditions(true);
        Globalvariables.setAppUsageConditionsId("app-7");
        Globalvariables.setMustShowSkitudeUsageConditions(true);
        Globalvariables.setSkitudeUsageConditionsId("account-9");
    }

    @After
    public void tearDown() {
        server.stop();
        // The flags are static, so they are turned off here to keep a later test from starting
        // with them set; the two ids are left as they are.
        Globalvariables.setMustShowAppUsageConditions(false);
        Globalvariables.setMustShowSkitudeUsageConditions(false);
    }

    private void goOffline() {
        // With no active network info the connectivity check sees no connection, for every screen
        // built after this call.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherHandsOffToBothScreens() {
        SplashGeneric splash = Robolectric.buildActivity(SplashGeneric.class).setup().get();
        // Moves the paused main looper 2.6 s ahead, so posts the splash delays by up to that much
        // run and can start their activities.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        StringBuilder started = new StringBuilder();
        // getNextStartedActivity takes the started intents off the queue in start order, so the
        // expected string also checks the order: account screen, app screen, then main.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; )
            started.append(next.getComponent().getShortClassName()).append(' ');
        assertEquals("com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsSkitudeActivity "
                + "com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsActivity "
                + "com.syrivan.skitudelibrary.main.MainActivity ", started.toString());
    }

    @Test
    public void appConditionsShowThePageAndAcceptStoresTheId() {
        UsageConditionsActivity screen = Robolectric.buildActivity(UsageConditionsActivity.class).setup().get();
        // Default locale English: the app screen fills the %s with "en", while the account screen
        // below is expected to use "en_us".
        assertEquals("https://conditions.example/app_en.html", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());

        screen.findViewById(R.id.accept_conditions_button).performClick();
        // The "" default makes a missing id fail the comparison instead of throwing.
        assertEquals("app-7", SharedPreferencesHelper.getInstance(context).getString("usageConditionsAppId", ""));
        assertFalse(Globalvariables.isMustShowAppUsageConditions());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineBothScreensShowTheOfflineText() {
        goOffline();
        String offline = context.getString(R.string.GUA_INTERNET_REQUIRED);
        WebView app = Robolectric.buildActivity(UsageConditionsActivity.class).setup().get().findViewById(R.id.webView);
        // Offline, the text comes in through loadDataWithBaseURL, not through a URL load.
        assertEquals(offline, shadowOf(app).getLastLoadDataWithBaseURL().data);
        WebView account = Robolectric.buildActivity(UsageConditionsSkitudeActivity.class).setup().get().findViewById(R.id.webView);
        assertEquals(offline, shadowOf(account).getLastLoadDataWithBaseURL().data);
        // A null last URL shows the account screen never tried to load its page while offline.
        assertNull(shadowOf(account).getLastLoadedUrl());
    }

    @Test
    public void accountConditionsAcceptIsStoredAndReported() throws Exception {
        UsageConditionsSkitudeActivity screen = Robolectric.buildActivity(UsageConditionsSkitudeActivity.class).setup().get();
        assertEquals("https://conditions.example/account_en_us.html", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());

        screen.findViewById(R.id.accept_conditions_button).performClick();
        assertEquals("account-9", SharedPreferencesHelper.getInstance(context).getString("usageConditionsSkitudeId", ""));
        assertFalse(Globalvariables.isMustShowSkitudeUsageConditions());
        assertTrue(screen.isFinishing());
        // The acceptance reaches the server in the background. waitFor polls for up to about 5 s,
        // running main-looper work each round. userData returns a fresh deep copy, so each poll
        // reads the current record.
        Waiting.waitFor(() -> server.userData("u-anna").has("usage_conditions_id"));
        assertEquals("account-9", server.userData("u-anna").get("usage_conditions_id").getAsString());
    }

    @Test
    public void accountConditionsBackIsIgnoredAndLogOutEndsTheSession() throws Exception {
        UsageConditionsSkitudeActivity screen = Robolectric.buildActivity(UsageConditionsSkitudeActivity.class).setup().get();
        // The account screen is expected to ignore back, so the user must either accept or log
        // out.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.logout_button).performClick();
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        // A null default would come back if the key had been removed, so "" shows it was
        // overwritten with an empty string.
        assertEquals("", preferences.getString("username", null));
        assertEquals("", ApiClient.userToken(context));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(LoginRegisterActivity.EXTRA_LOGIN, false));

        // The logout request may still be in flight. The loop retries with the old token every 50
        // ms, up to 100 times (about 5 s). It ends on the 401 that ApiServer's authorize gives
        // once the session entry is gone. Starting from 200 makes the loop run at least once.
        // Sending the old token directly proves the server ended the session, not only the local
        // preferences.
        TrophiesApi trophies = ApiClient.retrofit(context).create(TrophiesApi.class);
        int code = 200;
        for (int i = 0; i < 100 && code != 401; i++, Thread.sleep(50))
            code = trophies.trophiesV3UserUserUuidGet("token-anna", ApiClient.applicationToken(context), "u-anna", "1", "1").execute().code();
        assertEquals(401, code);
    }
}
