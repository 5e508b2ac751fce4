/*
 * Base activity that stores itself as activity and mContext, and its Resources as res, in
 * onCreate, so subclasses can use these fields from their own onCreate once super has run.
 */
package com.syrivan.skitudelibrary;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. activity, mContext and res are this activity, set in onCreate.
 */
public class SkitudeActivity extends AppCompatActivity {

    protected AppCompatActivity activity;
    protected Context mContext;
    protected Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fields are ready for any code that super.onCreate
        // reaches.
        activity = this;
        mContext = this;
        res = getResources();
        super.onCreate(savedInstanceState);
    }
}
