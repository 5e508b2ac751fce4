/*
 * Shows the activity types from the "trackTypesList" argument as a single-choice list, passes the
 * tapped one to the callback set by setInterface, then closes. The preselected row is found by
 * comparing each translated label with "currentActivity", so that argument must hold a label, not
 * a raw type.
 */
package com.syrivan.skitudelibrary.tracker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.route.ItemTypeRoute;

import java.util.ArrayList;

/**
 * Lists the activity types given in "trackTypesList", marks the one whose translated label is
 * "currentActivity", and hands the picked type to the callback.
 */
public class TrackTypesDialog extends DialogFragment {

    public interface TypeTrackSelectedCallback {
        void onValuesSet(ItemTypeRoute trackType);
    }

    /**
     * A plain field set after construction; when it is null a pick only closes the dialog.
     */
    private TypeTrackSelectedCallback callback;

    public void setInterface(TypeTrackSelectedCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> types = requireArguments().getStringArrayList("trackTypesList");
        String current = requireArguments().getString("currentActivity", "");
        String[] labels = new String[types.size()];
        // Stays -1, meaning no row checked, when no label matches.
        int checked = -1;
        for (int i = 0; i < types.size(); i++) {
            labels[i] = Utils.getTrackTypeTranslated(types.get(i), getResources(), requireContext().getPackageName());
            if (labels[i].equals(current))
                checked = i;
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // which is the row index, and it maps straight back to the raw type because
                    // the labels keep the list's order.
                    if (callback != null)
                        callback.onValuesSet(new ItemTypeRoute(types.get(which)));
                    dismiss();
                })
                .create();
    }
}
