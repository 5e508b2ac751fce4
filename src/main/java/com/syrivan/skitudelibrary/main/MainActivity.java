package com.syrivan.skitudelibrary.main;

import android.os.Bundle;

import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.SkitudeActivity;

/**
 * The main screen: hosts the app's fragments in R.id.main_container. Its intent's extras carry
 * the deep link ("startFragment", "url", "urlParam" and the link's first query parameter).
 */
public class MainActivity extends SkitudeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
