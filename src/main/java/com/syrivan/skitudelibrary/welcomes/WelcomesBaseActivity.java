package com.syrivan.skitudelibrary.welcomes;

import com.syrivan.skitudelibrary.SkitudeActivity;

/**
 * Base of the welcome screens that the launcher opens on a first run.
 */
public class WelcomesBaseActivity extends SkitudeActivity {
}
