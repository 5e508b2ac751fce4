/*
 * Exposes the title text of logout_button as a final field for the code that builds the settings
 * menu. The subclass looks the title up, and the constructor only stores it.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for logout_button: the logout row that ends the settings menu. The concrete instance is LogoutButtonBindingImpl.
 */
public abstract class LogoutButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected LogoutButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
