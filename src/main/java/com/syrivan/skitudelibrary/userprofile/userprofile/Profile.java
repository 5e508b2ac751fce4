/*
 * Shows a user's profile as one large text view with the "username" argument and sets the screen
 * title from "title"; both fall back to empty text when missing.
 */
package com.syrivan.skitudelibrary.userprofile.userprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrivan.skitudelibrary.SkitudeFragment;

/**
 * A user's profile: a plain screen showing the user named in its arguments ("username",
 * "title", "uuid").
 */
public class Profile extends SkitudeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // requireArguments throws when the fragment was created without arguments.
        setTitle(arguments.getString("title", ""));
        TextView name = new TextView(requireContext());
        name.setText(arguments.getString("username", ""));
        name.setTextSize(22f);
        return name;
    }

    @Override
    public void onResume() {
        // Set before the base class's onResume runs, so that call already sees this screen's name.
        screenName = "user_profile";
        super.onResume();
    }
}
