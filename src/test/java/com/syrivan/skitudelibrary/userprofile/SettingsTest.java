/*
 * Opens MainActivity on the settings menu through the startFragment extra and checks the rows
 * shown with and without a premium profile. It also covers the premium dialog, the subscription
 * link, logout with confirmation, offline clicks, and back navigation ending in a confirm-to-exit
 * toast. No server is started, so nothing here waits on the network. The static premium settings
 * from setUp are undone in tearDown.
 */
package com.syrivan.skitudelibrary.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syrivan.skitudelibrary.Globalvariables;
import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;
import com.syrivan.skitudelibrary.loginregister.loginregister.LoginRegisterActivity;
import com.syrivan.skitudelibrary.main.MainActivity;
import com.syrivan.skitudelibrary.premium.SlidesSkitudePremium;
import com.syrivan.skitudelibrary.userprofile.privacity.ProfileSettingsPrivacy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SharedPreferencesHelper.getInstance(context).getEditor().putBoolean("first_time_run", false)
                .putString("username", "anna").putString("sessionid", "token-anna").commit();
        // With in-app purchase on, the tests expect both the "Go premium" and the "Restore
        // purchases" rows.
        Globalvariables.setHasInAppPurchase(true);
        Globalvariables.setPremiumSubscriptionURL("https://store.example/subscriptions");
    }

    @After
    public void tearDown() {
        Globalvariables.setHasInAppPurchase(false);
        Globalvariables.setPremiumSubscriptionURL(null);
    }

    private MainActivity openSettings() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("startFragment", "settings");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the posted fragment transaction, so the menu rows exist before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ViewGroup rows(MainActivity main) {
        return main.findViewById(R.id.linear);
    }

    private static String rowTitles(MainActivity main) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows(main).getChildCount(); i++)
            titles.append(((TextView) rows(main).getChildAt(i).findViewById(R.id.title)).getText()).append(" | ");
        return titles.toString();
    }

    @Test
    public void menuRowsWithoutPremiumAndLogoutConfirmed() {
        MainActivity main = openSettings();
        assertEquals("Go premium | Edit profile | Privacy | Restore purchases | Log out | ", rowTitles(main));

        rows(main).getChildAt(0).findViewById(R.id.buttonPremium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The premium button is expected to show SlidesSkitudePremium as a dialog fragment under
        // the tag "dialogChangeMode".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialogChangeMode") instanceof SlidesSkitudePremium);

        // Index 4 is "Log out" in the order asserted above; the click goes to the row's title
        // view.
        rows(main).getChildAt(4).findViewById(R.id.title).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming is expected to blank the stored username and start LoginRegisterActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SharedPreferencesHelper.getInstance(context).getString("username", null));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void userProfilePremiumShowsTheSubscriptionRowAndNoRestore() {
        SharedPreferencesHelper.getInstance(context).getEditor().putBoolean("premiumUserProfile", true).commit();
        MainActivity main = openSettings();
        // A premium profile swaps the first row for "Your subscription" and drops "Restore
        // purchases", leaving four rows.
        assertEquals("Your subscription | Edit profile | Privacy | Log out | ", rowTitles(main));

        rows(main).getChildAt(0).performClick();
        // The subscription row is expected to open the URL set in setUp with ACTION_VIEW.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://store.example/subscriptions", browser.getDataString());
    }

    @Test
    public void offlineARowShowsTheMessageAndOpensNothing() {
        MainActivity main = openSettings();
        // Going offline after the menu is built means only the row click sees the lost connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Row 2 is "Privacy"; offline it only shows a toast, and the settings fragment stays in
        // the container.
        rows(main).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.GUA_INTERNET_NOT_AVAILABLE), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ProfileSettingsFilter);
    }

    @Test
    public void backPopsASubScreenThenAsksBeforeExiting() {
        MainActivity main = openSettings();
        rows(main).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ProfileSettingsPrivacy);

        // The first back pops the privacy screen back to the menu. The second only shows the exit
        // toast, and the third finishes the activity. Robolectric's paused clock doesn't advance
        // between these calls.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ProfileSettingsFilter);

        main.onBackPressed();
        assertEquals(context.getString(R.string.toastExit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMenuShowsItsRowsAndAsksBeforeExiting() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("startFragment", "settings");
        // recreate() destroys and rebuilds the activity with the same intent, checking that the
        // rebuilt menu shows its rows and keeps the exit prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Go premium | Edit profile | Privacy | Restore purchases | Log out | ", rowTitles(main));
        main.onBackPressed();
        assertEquals(context.getString(R.string.toastExit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
