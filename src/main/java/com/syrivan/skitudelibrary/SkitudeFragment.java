/*
 * Base fragment that copies its host activity, context, resources and support FragmentManager into
 * protected fields in onAttach, and reports screenName to analytics on every onResume. Subclasses
 * set screenName before the fragment resumes. A null name skips the report.
 */
package com.syrivan.skitudelibrary;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrivan.skitudelibrary.apputils.Utils;

/**
 * Base of the app's fragments. activity, context, res and mainFM are the host's, set when the
 * fragment is attached; screenName goes to analytics on each resume.
 */
public class SkitudeFragment extends Fragment {

    protected AppCompatActivity activity;
    protected Context context;
    protected Resources res;
    protected FragmentManager mainFM;
    protected String screenName;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity, so these
        // fragments can only be attached to such activities.
        this.activity = (AppCompatActivity) context;
        this.context = context;
        this.res = context.getResources();
        this.mainFM = activity.getSupportFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on each resume, so coming back from another screen or from the background is
        // counted again.
        if (screenName != null)
            Utils.sendScreenNameToAnalytics(screenName, activity, null);
    }

    public void setTitle(String title) {
        // Does nothing before attach, while activity is still null.
        if (activity != null)
            activity.setTitle(title);
    }

    /** Pops every entry of the host's back stack. */
    public void clearBackStack() {
        // Popping inclusively up to the first entry's id empties the whole stack in one call. With
        // no entries there is nothing to pop.
        if (mainFM != null && mainFM.getBackStackEntryCount() > 0)
            mainFM.popBackStack(mainFM.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Whether the fragment is attached and showing, so that it can still touch its views. */
    public boolean isFragmentActive() {
        // Lets callbacks that arrive after the user has left the screen check before they touch
        // views.
        return isAdded() && !isDetached() && !isRemoving() && getActivity() != null;
    }
}
