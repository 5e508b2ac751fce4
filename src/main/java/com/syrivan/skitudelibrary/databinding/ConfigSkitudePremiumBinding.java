/*
 * Declares the typed views of config_skitude_premium as public final fields that screens read
 * directly. A subclass finds the views and passes them in, and the constructor only stores them.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for config_skitude_premium: the card that offers premium, with its button. The concrete instance is ConfigSkitudePremiumBindingImpl.
 */
public abstract class ConfigSkitudePremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout buttonPremium;

  @NonNull
  public final TextView textButton;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to keep slots for.
   */
  protected ConfigSkitudePremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, RelativeLayout buttonPremium, TextView textButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.buttonPremium = buttonPremium;
    this.textButton = textButton;
  }
}
