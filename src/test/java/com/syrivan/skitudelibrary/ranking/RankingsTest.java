/*
 * Drives the leaderboard screen of MainActivity against a local ApiServer. open() builds the
 * activity and waits until the list gets an adapter or the placeholder shows. rows() reads the
 * name and value of each adapter row, and pick() clicks a filter button and picks an item from the
 * dialog it opens. The tests cover the default ranking with the user's own row, filter changes,
 * placeholders for empty, failing and offline loads, opening a profile from a row, and publishing
 * a private profile.
 */
package com.syrivan.skitudelibrary.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.syrivan.skitudelibrary.Waiting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;
import com.syrivan.skitudelibrary.main.MainActivity;
import com.syrivan.skitudelibrary.userprofile.userprofile.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0, Paths.get(ApiServer.DEFAULT_DATA));
        server.start();
        // Points the client at the server with a session token. privateProfile false keeps the
        // publish prompt away, except in the last test, which sets it to true.
        SharedPreferencesHelper.getInstance(context).getEditor().putString("apiBaseUrl", server.baseUrl())
                .putString("username", "anna").putString("userUuid", "u-anna").putString("sessionid", "token-anna")
                .putBoolean("privateProfile", false).putBoolean("privacyActivity", false).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView open() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        // Runs the posted fragment work, so the list view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.listViewRankings);
        // Waiting also ends when the placeholder shows, so error and empty cases return instead of
        // timing out.
        if (list.getAdapter() == null)
            waitFor(() -> list.getAdapter() != null || main.findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The rows' names and values, the two header rows first. */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes each row inflate anew; rows without a name view are left
            // out of the string.
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.name);
            if (name != null)
                rows.append(name.getText()).append(' ').append(((TextView) row.findViewById(R.id.data)).getText()).append(", ");
        }
        return rows.toString();
    }

    private void pick(int buttonId, int item) {
        main.findViewById(buttonId).performClick();
        // These filter pickers are framework AlertDialogs, unlike the AppCompat dialog of the
        // track selector below, hence the different cast and the different way of clicking.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    private String placeholder() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.placeholder).getVisibility());
        return ((TextView) main.findViewById(R.id.placeholder_text)).getText().toString();
    }

    @Test
    public void loggedInUserSeesTheRankingAndTheirOwnRow() throws Exception {
        ListView list = open();
        assertEquals("Leaderboards in Ski App", main.getTitle().toString());
        // The server sorts by total, highest first, and formats distance as "%.1f km". The user's
        // own row comes first, then the ranking, in which the user is second (210.7 > 182.4 >
        // 95.3).
        assertEquals("anna 182.4 km, bernat 210.7 km, anna 182.4 km, carla 95.3 km, ", rows(list));
        View me = list.getAdapter().getView(1, null, list);
        assertEquals("2", ((TextView) me.findViewById(R.id.position)).getText().toString());
        assertEquals(context.getString(R.string.LAB_YOUR_POSITION), ((TextView) me.findViewById(R.id.textView_info)).getText().toString());
        // With no season sent, the server uses the last entry of its seasons list, which the
        // button is expected to show.
        assertEquals("2025-26", ((Button) main.findViewById(R.id.btnSeason)).getText().toString());
    }

    @Test
    public void aFilterChangeSendsItsParameterAndKeepsTheOtherFilters() throws Exception {
        ListView list = open();
        pick(R.id.btnSeason, 2);
        // The reload runs in the background, so the test waits for the new first row instead of
        // asserting at once.
        waitFor(() -> rows(list).startsWith("anna 150.2 km"));
        assertEquals("anna 150.2 km, anna 150.2 km, bernat 90.5 km, ", rows(list));

        // Item 1 is "drop", second in the server's stat list, formatted as whole metres. The
        // season button still showing 2024-25 means the earlier filter was kept in the new
        // request.
        pick(R.id.btnStats, 1);
        waitFor(() -> rows(list).startsWith("anna 25000 m"));
        assertEquals("2024-25", ((Button) main.findViewById(R.id.btnSeason)).getText().toString());
        assertEquals("Drop", ((Button) main.findViewById(R.id.btnStats)).getText().toString());
    }

    @Test
    public void placeholdersForAnEmptyRankingOfflineAndAnError() throws Exception {
        ListView list = open();
        pick(R.id.btnSeason, 2);
        waitFor(() -> rows(list).startsWith("anna 150.2 km"));
        main.findViewById(R.id.track_selector_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, types.getListView().getCount());
        // Picks the third activity type. The server drops users whose total is not above zero, so
        // an activity with no entries gives an empty ranking and the no-rankings placeholder.
        types.getListView().performItemClick(null, 2, 2);
        waitFor(() -> main.findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.LAB_PLACEHOLDER_NO_RANKINGS), placeholder());
        assertEquals("Ski touring", ((Button) main.findViewById(R.id.track_selector_button)).getText().toString());

        // The test expects the server to refuse this token and the screen to show the generic
        // service error.
        SharedPreferencesHelper.getInstance(context).getEditor().putString("sessionid", "token-expired").commit();
        open();
        assertEquals(context.getString(R.string.MSG_SERVICE_NOT_AVAILABLE), placeholder());

        // Offline, the screen is expected to show the no-internet text without reaching the
        // server.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals(context.getString(R.string.GUA_INTERNET_NOT_AVAILABLE), placeholder());
    }

    @Test
    public void tappingARowOpensThatUsersProfile() throws Exception {
        ListView list = open();
        // Position 2 is the first ranked row after the user's own header rows, so the top user's
        // profile is expected to open with that user's name and uuid as arguments.
        list.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof Profile);
        assertEquals("bernat", shown.requireArguments().getString("username"));
        assertEquals("u-bernat", shown.requireArguments().getString("uuid"));
    }

    @Test
    public void publishingFromThePromptReloadsTheLeaderboard() throws Exception {
        SharedPreferencesHelper.getInstance(context).getEditor().putBoolean("privateProfile", true).commit();
        open();
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // All shown dialogs are scanned because the publish prompt need not be the latest; only
        // those still showing with a positive button are clicked.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null)
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Publishing is expected to put a new fragment instance in the container, so the identity
        // check against the first one detects the reload.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) != first);
        assertNotSame(first, main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        // The server's privacy/public handler sets privacy_profile to 0; userData returns a copy
        // of the record as it stands now.
        assertEquals(0, server.userData("u-anna").get("privacy_profile").getAsInt());
    }
}
