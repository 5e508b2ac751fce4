/*
 * Builds the user settings screen as a fragment whose rows are inflated one after another into a
 * vertical container, so the order of the inflate calls is the order on screen. Which premium rows
 * appear depends on whether each feature is unlocked for the user or the app, on in-app purchase
 * support and on a subscription URL. Edit profile and privacy replace the main container with
 * their own fragments on the back stack. Logout asks for confirmation, then hands off to the host
 * through OnLogoutCallback. customOnBackPressed lets the host decide whether a back press pops
 * that stack, asks for a second press, or exits.
 */
package com.syrivan.skitudelibrary.userprofile;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrivan.skitudelibrary.Globalvariables;
import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.appcolors.AppColors;
import com.syrivan.skitudelibrary.apputils.CorePreferences;
import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.databinding.ConfigSkitudePremiumBinding;
import com.syrivan.skitudelibrary.databinding.LogoutButtonBinding;
import com.syrivan.skitudelibrary.databinding.ProfileItemBinding;
import com.syrivan.skitudelibrary.databinding.ProfileSettingsFilterBinding;
import com.syrivan.skitudelibrary.premium.SlidesSkitudePremium;
import com.syrivan.skitudelibrary.userprofile.privacity.ProfileSettingsPrivacy;
import com.syrivan.skitudelibrary.userprofile.profileuserdata.ProfileSettingsUserData;

public class ProfileSettingsFilter extends Fragment {

    /**
     * Host activity used for the fragment manager, preferences and dialogs; it is set by
     * newInstance or by onAttach, which runs before onCreateView.
     */
    private AppCompatActivity mActivity;
    private OnLogoutCallback logoutCallback;
    /**
     * Time in ms of the last exit toast; 0 means none has been shown yet, so the first time check
     * always passes.
     */
    private long lastBackPressTime = 0;

    /**
     * mActivity is set here, and by onAttach for a fragment re-created by the system through the
     * no-argument constructor.
     */
    public static ProfileSettingsFilter newInstance(AppCompatActivity activity) {
        ProfileSettingsFilter profileSettingsFilter = new ProfileSettingsFilter();
        profileSettingsFilter.mActivity = activity;
        return profileSettingsFilter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProfileSettingsFilterBinding binding = DataBindingUtil.inflate(inflater, R.layout.profile_settings_filter, container, false);

        Utils.sendScreenNameToAnalytics("settings_user", getActivity(), "");

        if (mActivity != null) {
            mActivity.setTitle(R.string.LAB_CONFIG);
            Utils.setFontToView(mActivity, binding.getRoot(), "fonts/" + "Ubuntu-Regular.ttf");
        }

        // Each feature counts as premium if either the user flag or the app flag is set in
        // CorePreferences.
        boolean isPremiumSegments = CorePreferences.isPremiumTrackSegmentation(mActivity) || CorePreferences.isAppPremiumTrackSegmentation(mActivity);
        boolean isPremium3DTracks = CorePreferences.isPremium3dTracks(mActivity) || CorePreferences.isApp3dTracksPremium(mActivity);
        boolean isPremiumAudioCommentary = CorePreferences.isPremiumUserProfile(mActivity) || CorePreferences.isAppPremiumUserProfile(mActivity);

        // True when purchases are available and at least one of the three features is still
        // locked.
        boolean showPremiumButton = Globalvariables.hasInAppPurchase() && (!isPremiumSegments || !isPremium3DTracks || !isPremiumAudioCommentary);

        // A locked audio feature already makes the second part of showPremiumButton true, so the
        // banner appears exactly when purchases are available and that feature is locked. For
        // example, with segments and 3D unlocked, audio locked and purchases on, it is shown; with
        // audio unlocked it is hidden even if the others are locked.
        if (showPremiumButton && !isPremiumAudioCommentary) {
            ConfigSkitudePremiumBinding premiumBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.config_skitude_premium, binding.linear, true);

            Typeface tf = Typeface.createFromAsset(mActivity.getAssets(), "fonts/" + "Ubuntu-Regular.ttf");
            premiumBinding.title.setTypeface(tf);
            premiumBinding.subtitle.setTypeface(tf);
            premiumBinding.textButton.setTypeface(tf);

        /* Set style properties of button */
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(AppColors.getInstance(getActivity()).getButton_normal()); // Changes this drawbale to use a single color instead of a gradient
            gd.setCornerRadius(70f);
            gd.setStroke(2, AppColors.getInstance(getActivity()).getButton_normal());
            premiumBinding.buttonPremium.setBackground(gd);

            premiumBinding.buttonPremium.setOnClickListener(view1 -> new SlidesSkitudePremium().show(mActivity.getSupportFragmentManager(), "dialogChangeMode"));

        }

        // Users with that feature unlocked get a row that opens the subscription page in the
        // browser instead of the banner; with an empty URL no row is added.
        if (isPremiumAudioCommentary && !TextUtils.isEmpty(Globalvariables.getPremiumSubscriptionURL())) {
            ProfileItemBinding premiumSubscriptionBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.profile_item, binding.linear, true);
            premiumSubscriptionBinding.title.setText(R.string.LAB_PREMIUM_SUBSCRIPTION);
            premiumSubscriptionBinding.getRoot().setOnClickListener(view12 -> Utils.startChromeActivity(Globalvariables.getPremiumSubscriptionURL(), mActivity));
        }

        ProfileItemBinding editProfileBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.profile_item, binding.linear, true);
        editProfileBinding.title.setText(R.string.LAB_USER_EDIT_PROFILE);
        editProfileBinding.getRoot().setOnClickListener(view -> {
            // The edit screen opens only when online; it replaces main_container and goes on the
            // back stack, so back returns to this list.
            if (Utils.isInternetActive(mActivity)) {
                ProfileSettingsUserData profileSettingsUserData = new ProfileSettingsUserData();
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_container, profileSettingsUserData, "fragmentProfileSettingsUserData");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else
                Utils.showNoInternetMessage(mActivity);
        });

        ProfileItemBinding privacityBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.profile_item, binding.linear, true);
        privacityBinding.title.setText(R.string.LAB_SETTINGS_PRIVACITY);
        privacityBinding.getRoot().setOnClickListener(view -> {
            if (Utils.isInternetActive(mActivity)) {
                ProfileSettingsPrivacy profileSettingsPrivacy = new ProfileSettingsPrivacy();
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_container, profileSettingsPrivacy, "fragmentProfileSettingsPrivacy");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else
                Utils.showNoInternetMessage(mActivity);
        });

        // The restore row appears for users without the unlocked feature when purchases and a URL
        // both exist, and it hides its own separator. Otherwise the privacy row hides its
        // separator, so the last row before logout never shows one.
        if (!isPremiumAudioCommentary && Globalvariables.hasInAppPurchase() && !TextUtils.isEmpty(Globalvariables.getPremiumSubscriptionURL())) {
            ProfileItemBinding restoreBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.profile_item, binding.linear, true);
            restoreBinding.title.setText(R.string.LAB_PREMIUM_RESTORE);
            restoreBinding.arrow.setVisibility(View.GONE);
            restoreBinding.separator.setVisibility(View.GONE);
            restoreBinding.summary.setVisibility(View.GONE);
            restoreBinding.getRoot().setOnClickListener(view -> Utils.startChromeActivity(Globalvariables.getPremiumSubscriptionURL(), mActivity));
        } else
            privacityBinding.separator.setVisibility(View.GONE);

        LogoutButtonBinding logoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.logout_button, binding.linear, true);
        // Tapping logout only opens the confirmation dialog; nothing is cleared here.
        logoutBinding.title.setOnClickListener(view -> showLogoutDialog());

        return binding.getRoot();
    }

    /**
     * mActivity becomes the host when it is not set yet. logoutCallback is set only when the host
     * implements OnLogoutCallback and stays null otherwise.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mActivity == null)
            mActivity = (AppCompatActivity) requireActivity();
        try {
            logoutCallback = (OnLogoutCallback) context;
        } catch (ClassCastException e) {
            // The hosting activity does not implement the interface OnLogoutCallback
            // Handle the exception if needed
        }
    }

    /**
     * Implemented by the host to perform the actual logout after the user confirms in
     * showLogoutDialog.
     */
    public interface OnLogoutCallback {
        void logoutUser();
    }

    /**
     * Function to remove fragment from stack
     **/
    public void clearBackStack() {
        if (mActivity == null)
            return;

        FragmentManager fm = mActivity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);
            // Popping inclusively from the first entry's id removes every entry, going back to the
            // state before any transaction was added; FragmentManager runs the pop asynchronously.
            fm.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void popBackStack() {
        // Pops only the top entry, asynchronously; nothing happens before the fragment has an
        // activity.
        if (mActivity != null)
            mActivity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Method that emulates behavior of onBackPressed
     * Checks whether it is last fragment to show or just return control
     * to decide if Activity calls super.onBackPressed()
     *
     * @return Returns true if the back press was handled here (back stack popped or exit toast shown),
     * or false to let the parent Activity call super.onBackPressed()
     */
    public boolean customOnBackPressed() {
        Toast toastFinish = Toast.makeText(mActivity, R.string.toastExit, Toast.LENGTH_SHORT);
        // Presses more than 4000 ms after the last exit toast are handled here. For example, with
        // a toast at t=10000, a press at 12000 fails the test and returns false so the activity
        // can exit, while a press at 15000 shows the toast again.
        if (lastBackPressTime < System.currentTimeMillis() - 4000) {
            if (mActivity != null) {
                FragmentManager fm = mActivity.getSupportFragmentManager();
                int backStackEntryCount = fm.getBackStackEntryCount();
                // With nothing to pop, the press only shows the exit toast and starts the 4 s
                // window; with entries, one is popped and the window is left as it is.
                if (backStackEntryCount == 0) {
                    toastFinish.show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    if (toastFinish != null)
                        toastFinish.cancel();
                    fm.popBackStack();
                }
                return true;
            }
        } else {
            // Inside the 4 s window the call returns false whatever the back stack holds.
            if (toastFinish != null)
                toastFinish.cancel();
        }

        // Also reached when mActivity is null, which leaves the back press to the activity.
        return false;
    }

    private void showLogoutDialog() {
        if (mActivity == null)
            return;

        // Yes calls the host's logoutUser through logoutCallback; No cancels the dialog.
        Utils.showAlertDialogNoMessage(mActivity, R.string.Q_logout, R.string.LAB_YES, R.string.LAB_NO, false,
                (dialog, which) -> logoutCallback.logoutUser() // logout
                , (dialog, which) -> dialog.cancel());
    }
}
