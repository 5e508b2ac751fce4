/*
 * A DialogFragment that shows only a spinner inside an AlertDialog. Neither the back button nor a
 * tap outside can close it, so callers close it with dismissDialog.
 */
package com.syrivan.skitudelibrary.apputils;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that shows work in progress and can't be dismissed by the user.
 */
public class LoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment passes this flag on to the dialog it builds, so the dialog itself is
        // uncancelable too.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext()).setView(new ProgressBar(requireContext())).create();
    }

    /** Dismisses the dialog once shown, even while its show transaction is still pending. */
    @SuppressWarnings("deprecation")
    public void dismissDialog() {
        // Skipped when no manager holds the fragment. Allowing state loss lets it run after the
        // host has saved its state.
        if (getFragmentManager() != null)
            dismissAllowingStateLoss();
    }
}
