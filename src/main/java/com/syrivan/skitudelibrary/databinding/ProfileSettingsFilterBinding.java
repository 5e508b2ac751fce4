/*
 * Exposes profile_settings_filter's inner LinearLayout as a final field, so that rows can be added
 * to it. The subclass finds it, and the constructor only stores it.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for profile_settings_filter: the list that the settings rows are added to. The concrete instance is ProfileSettingsFilterBindingImpl.
 */
public abstract class ProfileSettingsFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linear;

  protected ProfileSettingsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linear = linear;
  }
}
