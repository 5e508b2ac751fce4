/*
 * Gives typed access to the splashscreen_launcher_androids layout: its root RelativeLayout and the
 * splash_top image. inflate creates the view tree and passes it to bind. bind looks up splash_top
 * and builds the binding, or throws with the missing id's name if it is absent.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrivan.skitudelibrary.R;

public final class SplashscreenLauncherAndroidsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root into this field and does not look it
   * up by id.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageView splashTop;

  private SplashscreenLauncherAndroidsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageView splashTop) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.splashTop = splashTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscreenLauncherAndroidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashscreenLauncherAndroidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; parent only shapes the layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.splashscreen_launcher_androids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashscreenLauncherAndroidsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before the missing-view check.
    RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.splash_top;
      ImageView splashTop = rootView.findViewById(id);
      if (splashTop == null) {
        break missingId;
      }

      return new SplashscreenLauncherAndroidsBinding((RelativeLayout) rootView, RelativeLayout1,
          splashTop);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
