/*
 * Checks, under Robolectric, where the launcher SplashGeneric sends the user in each start state
 * and which extras a deep link produces. Each test writes the preferences it needs, runs the
 * launcher through start, which idles the main looper and returns the next activity it started,
 * and inspects that intent; other tests open MainActivity or the welcome screen directly. tearDown
 * resets screenshot mode and the default locale, because both are global and one test changes
 * them.
 */
package com.syrivan.skitudelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;


import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syrivan.skitude.newwelcomes.WelcomeActivity;
import com.syrivan.skitudelibrary.apputils.StaticResources;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;
import com.syrivan.skitudelibrary.loginregister.loginregister.LoginRegisterActivity;
import com.syrivan.skitudelibrary.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Paths;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application; preferences written through it start empty in each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Globalvariables.setScreenShotMode(false);
        Locale.setDefault(Locale.US);
    }

    private void logIn() {
        // Sets only the first-run flag and a username; no session id is stored.
        SharedPreferencesHelper.getInstance(context).getEditor()
                .putBoolean("first_time_run", false).putString("username", "anna").commit();
    }

    /** Starts the launcher as Android does, lets it lay out and open, and returns what it opened. */
    static Intent start(Intent launch) {
        SplashGeneric splash = Robolectric.buildActivity(SplashGeneric.class, launch).setup().get();
        // 600 ms of looper time lets the splash's delayed work run; the assertion then requires
        // that it finished itself.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        // Returns the most recent start, or null if none.
        return shadowOf(splash).getNextStartedActivity();
    }

    private Bundle startWithLink(String link) {
        logIn();
        // The "from" extra checks that the launch intent's own extras are carried on to
        // MainActivity.
        Intent opened = start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("from", "push"));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getExtras();
    }

    @Test
    public void firstStartOpensTheWelcome() {
        // first_time_run is not written, and the launcher still opens the welcome despite the
        // username.
        SharedPreferencesHelper.getInstance(context).getEditor().putString("username", "anna").commit();
        Intent opened = start(new Intent());
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void loggedInStartOpensTheMainScreenWithTheDeepLink() {
        // The link's host becomes "startFragment" and its first query parameter is copied under
        // its own name and as "urlParam"; e.g. id=42 gives "id" and "urlParam" both "42".
        Bundle extras = startWithLink("skiapp://leaderboards?id=42");
        assertEquals("leaderboards", extras.getString("startFragment"));
        assertEquals("42", extras.getString("id"));
        assertEquals("42", extras.getString("urlParam"));
        assertEquals("push", extras.getString("from"));
        // Opens MainActivity with those extras to check that a link without a username gets the
        // "me" leaderboard.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtras(extras)).setup().get();
        Fragment leaderboard = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("me", leaderboard.requireArguments().getString("username"));
    }

    @Test
    public void deepLinkBranches() {
        Bundle plain = startWithLink("skiapp://settings");
        assertEquals("settings", plain.getString("startFragment"));
        // A link with no query gives no urlParam.
        assertNull(plain.getString("urlParam"));

        // %26 and %3D decode to "&" and "=", yet urlParam holds only "7", the part before the
        // decoded "&".
        Bundle ampersand = startWithLink("skiapp://profile?id=7%26page%3D2");
        assertEquals("7", ampersand.getString("urlParam"));

        // A "url" query parameter is kept whole, with its scheme's colon and slashes.
        Bundle url = startWithLink("skiapp://web?url=https://example.org/a");
        assertEquals("https://example.org/a", url.getString("url"));
    }

    @Test
    public void loggedOutStartOpensTheWelcomeWhenLoginIsRequired() {
        // Not a first run but no username: the welcome opens again.
        SharedPreferencesHelper.getInstance(context).getEditor().putBoolean("first_time_run", false).commit();
        assertEquals(WelcomeActivity.class.getName(), start(new Intent()).getComponent().getClassName());
    }

    @Test
    public void screenshotModeSetsTheLocaleAndOpensLoginWhenNobodyIsSignedIn() {
        logIn();
        // Screenshot mode wins over the stored username: with no session the launcher opens the
        // login form in login mode and sets the default locale to en_US.
        Globalvariables.setScreenShotMode(true);
        Intent opened = start(new Intent());
        assertEquals(LoginRegisterActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(LoginRegisterActivity.EXTRA_LOGIN, false));
        assertEquals(new Locale("en", "US"), Locale.getDefault());
    }

    @Test
    public void startStoresTheAppVersionAndDownloadsTheStaticImages() throws Exception {
        // A fresh server for this test; the finally block stops it even when an assertion fails.
        ApiServer server = new ApiServer(0, Paths.get(ApiServer.DEFAULT_DATA));
        server.start();
        try {
            logIn();
            // Points the app's API base at the local server before the launcher runs.
            SharedPreferencesHelper.getInstance(context).getEditor().putString("apiBaseUrl", server.baseUrl()).commit();
            start(new Intent());
            File dir = StaticResources.getStaticImagesDirectory(context);
            // The download finishes after start returns, so the test waits until the directory
            // holds three files.
            Waiting.waitFor(() -> dir.list() != null && dir.list().length == 3);
            String[] names = dir.list();
            // File.list has no fixed order, so the names are sorted before comparing.
            Arrays.sort(names);
            assertEquals("[welcome_1.png, welcome_2.png, welcome_3.png]", Arrays.toString(names));
            // Runs pending main-looper work so the stored app version is written before it is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(SharedPreferencesHelper.getInstance(context).getString("lastAppDbVersion", "").isEmpty());
        } finally {
            server.stop();
        }
    }

    @Test
    public void welcomeShowsTheSlidesAndLogInOpensLoginMode() {
        // Creating the welcome alone writes first_time_run as false.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(SharedPreferencesHelper.getInstance(context).getBoolean("first_time_run", true));
        ViewPager pager = welcome.findViewById(R.id.welcome_pager);
        assertEquals(5, pager.getAdapter().getCount());

        welcome.findViewById(R.id.login).performClick();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(LoginRegisterActivity.EXTRA_LOGIN, false));

        welcome.findViewById(R.id.register).performClick();
        // The default true makes the check fail if the extra is missing; register must pass it as
        // false.
        assertFalse(shadowOf(welcome).getNextStartedActivity().getBooleanExtra(LoginRegisterActivity.EXTRA_LOGIN, true));
    }
}
