/*
 * Resolves two colour resources once and caches the values in a lazily created singleton.
 */
package com.syrivan.skitudelibrary.appcolors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.syrivan.skitudelibrary.R;

/**
 * The app's colours, read from its colour resources.
 */
public class AppColors {

    private static AppColors instance;
    private final int button_normal;
    private final int accent_color;

    private AppColors(Context context) {
        button_normal = ContextCompat.getColor(context, R.color.button_normal);
        accent_color = ContextCompat.getColor(context, R.color.accent_color);
    }

    /**
     * Synchronized so two threads can't build two instances. The first caller's context fixes the
     * colours for the whole process, and later contexts are ignored. Only the resolved ints are
     * kept, not the context.
     */
    public static synchronized AppColors getInstance(Context context) {
        if (instance == null)
            instance = new AppColors(context);
        return instance;
    }

    public int getButton_normal() {
        return button_normal;
    }

    public int getAccent_color() {
        return accent_color;
    }
}
