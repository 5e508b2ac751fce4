/*
 * Opens the main screen with the fragment named by the intent's "startFragment" extra and keeps it
 * in R.id.main_container. The leaderboard is built by rankings(), which registers this activity as
 * its refresh listener; needToRefreshRankings later rebuilds it from the showing fragment's own
 * arguments and tag. A back press goes first to a showing ProfileSettingsFilter, and logout is
 * passed on to UsageConditionsSkitudeActivity.
 */
package com.syrivan.skitudelibrary.main;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.SkitudeActivity;
import com.syrivan.skitudelibrary.ranking.Rankings;
import com.syrivan.skitudelibrary.usageconditionsapp.UsageConditionsSkitudeActivity;
import com.syrivan.skitudelibrary.userprofile.ProfileSettingsFilter;

/**
 * The main screen: hosts the app's fragments in R.id.main_container. Its intent's extras carry
 * the deep link ("startFragment", "url", "urlParam" and the link's first query parameter), and
 * "startFragment" names the fragment that it opens with.
 */
public class MainActivity extends SkitudeActivity implements ProfileSettingsFilter.OnLogoutCallback, Rankings.RefreshRankings {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped when state is restored, because the fragment manager brings back the fragment
        // already in the container, and replacing it would drop that fragment's state.
        if (savedInstanceState == null)
            showStartFragment();
    }

    private void showStartFragment() {
        // A launch without extras acts as an empty bundle, so a missing "startFragment" falls to
        // the leaderboard branch.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String startFragment = extras.getString("startFragment");
        Fragment fragment;
        if ("settings".equals(startFragment)) {
            fragment = ProfileSettingsFilter.newInstance(this);
        } else if (startFragment == null || startFragment.equals("leaderboards")) {
            // A missing "startFragment" also opens the leaderboard.
            fragment = rankings(extras);
        } else {
            // Any other start name leaves the container empty.
            return;
        }
        // The start name doubles as the fragment's tag, which needToRefreshRankings reuses.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment, startFragment).commit();
    }

    /** The leaderboard with the given arguments; without a username, the logged-in user's. */
    private Rankings rankings(Bundle arguments) {
        // Copies the extras so the default username never changes the caller's bundle; e.g. extras
        // with "id" 42 and no username give a copy with id 42 and username "me".
        Bundle args = new Bundle(arguments);
        if (TextUtils.isEmpty(arguments.getString("username")))
            args.putString("username", "me");
        Rankings rankings = new Rankings();
        rankings.setArguments(args);
        rankings.setRefreshRankingListener(this);
        return rankings;
    }

    /** Reloads the leaderboard that is showing, with the same arguments. */
    @Override
    public void needToRefreshRankings() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Only a showing Rankings is rebuilt; the new instance gets that fragment's arguments and
        // tag, so the same leaderboard comes back.
        if (current instanceof Rankings)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, rankings(current.requireArguments()), current.getTag()).commit();
    }

    @Override
    public void logoutUser() {
        UsageConditionsSkitudeActivity.logoutUser(this);
    }

    /** The settings menu decides a back press at its root: the exit toast first. */
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // customOnBackPressed returns true when it handled the press itself; otherwise the
        // activity's default back runs.
        if (current instanceof ProfileSettingsFilter && ((ProfileSettingsFilter) current).customOnBackPressed())
            return;
        super.onBackPressed();
    }
}
