/*
 * Shows the premium offer as a plain alert dialog with a title, a subtitle and one close button.
 */
package com.syrivan.skitudelibrary.premium;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrivan.skitudelibrary.R;

/**
 * Presents the premium offer. Purchasing is a store service that the app does not hold here, so
 * the dialog only presents it and grants nothing.
 */
public class SlidesSkitudePremium extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button keeps the default behaviour, which only dismisses
        // the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.LAB_PREMIUM_TITLE)
                .setMessage(R.string.LAB_PREMIUM_SUBTITLE)
                .setPositiveButton(R.string.LAB_CLOSE, null)
                .create();
    }
}
