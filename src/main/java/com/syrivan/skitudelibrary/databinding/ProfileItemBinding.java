/*
 * Exposes the four views of profile_item as final fields: a title, a summary, an arrow image and a
 * separator. The subclass looks them up, and the constructor only stores them.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for profile_item: one row of the settings menu. The concrete instance is ProfileItemBindingImpl.
 */
public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed only as View, so any view class can serve as the separator.
   */
  @NonNull
  public final View separator;

  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView summary, ImageView arrow, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.summary = summary;
    this.arrow = arrow;
    this.separator = separator;
  }
}
