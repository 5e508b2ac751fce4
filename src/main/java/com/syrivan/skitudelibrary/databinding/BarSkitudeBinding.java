/*
 * Holds typed references to the views of the bar_skitude layout. inflate creates the layout and
 * passes it to bind. bind looks up subbar_skitude_text under the root and fails at once if it is
 * missing, so a binding never holds a null view.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrivan.skitudelibrary.R;

/**
 * Binding for bar_skitude, the powered-by bar that card_challenges and the leaderboard include.
 */
public final class BarSkitudeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subbarSkitudeText;

  private BarSkitudeBinding(@NonNull RelativeLayout rootView, @NonNull TextView subbarSkitudeText) {
    this.rootView = rootView;
    this.subbarSkitudeText = subbarSkitudeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarSkitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and the view is added by hand, so bind always
    // receives the inflated bar itself.
    View root = inflater.inflate(R.layout.bar_skitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarSkitudeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw below, with id
    // still naming the missing view.
    missingId: {
      id = R.id.subbar_skitude_text;
      TextView subbarSkitudeText = rootView.findViewById(id);
      if (subbarSkitudeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new BarSkitudeBinding((RelativeLayout) rootView, subbarSkitudeText);
    }
    // The message gives the id in the form package:id/subbar_skitude_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
