/*
 * Shows the profile-editing screen as a single text view holding its title string, built in code
 * instead of from a layout.
 */
package com.syrivan.skitudelibrary.userprofile.profileuserdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrivan.skitudelibrary.R;

/**
 * The user's profile data, to edit. A plain screen that shows its title.
 */
public class ProfileSettingsUserData extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated, so the container goes unused.
        TextView title = new TextView(requireContext());
        title.setText(R.string.LAB_USER_EDIT_PROFILE);
        return title;
    }
}
