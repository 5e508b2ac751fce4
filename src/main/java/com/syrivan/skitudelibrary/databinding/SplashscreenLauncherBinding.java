/*
 * Gives typed access to the splashscreen_launcher layout: its root RelativeLayout plus three
 * images. inflate builds the tree and delegates to bind. bind checks brandingImage, icon and
 * splash_top in that order and throws naming the first one absent. The root is not looked up but
 * cast and stored twice, as rootView and as RelativeLayout1.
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

public final class SplashscreenLauncherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageView brandingImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView splashTop;

  private SplashscreenLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageView brandingImage,
      @NonNull ImageView icon, @NonNull ImageView splashTop) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.brandingImage = brandingImage;
    this.icon = icon;
    this.splashTop = splashTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscreenLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashscreenLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and the
    // attach happens by hand below when requested.
    View root = inflater.inflate(R.layout.splashscreen_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashscreenLauncherBinding bind(@NonNull View rootView) {
    // The root is cast up front, so a root of the wrong type fails with ClassCastException before
    // any image lookup.
    RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.brandingImage;
      ImageView brandingImage = rootView.findViewById(id);
      if (brandingImage == null) {
        break missingId;
      }

      // The lookup order decides which id the error names when several are missing: brandingImage
      // first, then icon, then splash_top.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.splash_top;
      ImageView splashTop = rootView.findViewById(id);
      if (splashTop == null) {
        break missingId;
      }

      // Reached only after all three images were found, so none of the fields is null.
      return new SplashscreenLauncherBinding((RelativeLayout) rootView, RelativeLayout1,
          brandingImage, icon, splashTop);
    }
    // Names the first missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
