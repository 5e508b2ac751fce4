/*
 * Runs the onboarding screen. It shows a pager of five slides over a background that crossfades
 * between two stacked image views, with buttons that open LoginRegisterActivity for registering or
 * logging in. It clears the first_time_run flag that SplashGeneric.keepOpening checks, and each
 * page change logs an analytics screen name and swaps the background to that slide's drawable.
 * Activity results are passed to the Facebook CallbackManager created in onCreate.
 */
package com.syrivan.skitude.newwelcomes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.syrivan.skitude.R;
import com.syrivan.skitude.newwelcomes.adapters.AdapterDetailPager;
import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;
import com.syrivan.skitudelibrary.loginregister.loginregister.LoginRegisterActivity;
import com.syrivan.skitudelibrary.welcomes.WelcomesBaseActivity;
import com.facebook.CallbackManager;

import java.util.ArrayList;

public class WelcomeActivity extends WelcomesBaseActivity {
    ImageView mImage;
    ImageView mImage2;
    /**
     * Set by loadImage: true when mImage is the view being faded in, false when mImage2 is.
     */
    boolean showImage1 = true;
    ViewPager mPager;
    /**
     * Created in onCreate, before any result can arrive, and given every result that reaches
     * onActivityResult.
     */
    CallbackManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarDrawable(this, R.color.transparent);
        setContentView(R.layout.activity_welcome);

        // Screen names use the 1-based page number, so this logs page 1 for the initial position 0
        // and onPageSelected logs the rest.
        Utils.sendScreenNameToAnalytics("welcomes_app_1", activity, null);

        // Lets the window draw behind the system bars, together with the transparent status bar
        // set above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Mark the first run as done in SharedPreferences
        if(SharedPreferencesHelper.getInstance(getApplicationContext()).getBoolean("first_time_run", true)){
            // Written once. SplashGeneric.keepOpening reads this key with a default of true and
            // routes here while it is true, so on later launches only a not-logged-in state leads
            // back to this screen.
            SharedPreferences.Editor editor = SharedPreferencesHelper.getInstance(getApplicationContext()).getEditor();
            editor.putBoolean("first_time_run", false);
            editor.apply();
        }

        findViewById(R.id.register).setOnClickListener((v -> {
            // The register and login buttons differ only in the first flag passed to open: false
            // here, true for login.
            LoginRegisterActivity.Companion.open(mContext,false,false,false, false,null);
        }));

        mManager = CallbackManager.Factory.create();

        findViewById(R.id.login).setOnClickListener((v -> {
            LoginRegisterActivity.Companion.open(mContext,true,false,false, false,null);
        }));

        mPager = findViewById(R.id.welcome_pager);
        mImage = findViewById(R.id.image);
        mImage2 = findViewById(R.id.image_2);

        // Final because the page listener captures it. List indices match pager positions, which
        // is how onPageSelected finds the background drawable, and the first slide's empty title
        // is never shown because the adapter hides the title on position 0.
        final ArrayList<AdapterDetailPager.WelcomePojo> list = new ArrayList<>();
        list.add(new AdapterDetailPager.WelcomePojo("", getString(R.string.WELCOME_CORPO_SUBTITLE_5), R.drawable.welcome_resource_slide_0));
        list.add(new AdapterDetailPager.WelcomePojo(getString(R.string.WELCOME_APP_TITLE_2), getString(R.string.WELCOME_APP_SUBTITLE_2), R.drawable.welcome_resource_slide_1));
        list.add(new AdapterDetailPager.WelcomePojo(getString(R.string.WELCOME_APP_TITLE_3), getString(R.string.WELCOME_APP_SUBTITLE_3), R.drawable.welcome_resource_slide_2));
        list.add(new AdapterDetailPager.WelcomePojo(getString(R.string.WELCOME_APP_TITLE_4), getString(R.string.WELCOME_APP_SUBTITLE_4), R.drawable.welcome_resource_slide_3));
        list.add(new AdapterDetailPager.WelcomePojo(getString(R.string.WELCOME_APP_TITLE_6), getString(R.string.WELCOME_APP_SUBTITLE_6), R.drawable.welcome_resource_slide_5));


        // Init Adapter
        AdapterDetailPager pager = new AdapterDetailPager(this, list);
        mPager.setAdapter(pager);
        // Set the initial picture
        loadImage(list.get(0).getImageResID());
        // Selecting position 1, for example, logs "welcomes_app_2" and crossfades to
        // welcome_resource_slide_1.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Utils.sendScreenNameToAnalytics("welcomes_app_" + (position + 1), activity, null);
                loadImage(list.get(position).getImageResID());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Load image smoothly.
     */
    private void loadImage(int imageToLoad) {
        // An alpha of exactly 0 means mImage has finished fading out, so the new picture goes into
        // mImage and the two views swap over 500 ms. Any other alpha, including partway through a
        // fade, loads into mImage2 instead, so successive calls alternate between the two views.
        if(mImage.getAlpha() == 0.0f) {
            showImage1 = true;
            mImage.animate().alpha(1.0f).setDuration(500);
            mImage2.animate().alpha(0.0f).setDuration(500);
            mImage.setImageResource(imageToLoad);
        } else {
            showImage1 = false;
            mImage.animate().alpha(0.0f).setDuration(500);
            mImage2.animate().alpha(1.0f).setDuration(500);
            mImage2.setImageResource(imageToLoad);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super so Facebook login results started from this screen reach mManager.
        mManager.onActivityResult(requestCode, resultCode, data);
    }
}
