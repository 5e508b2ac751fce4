/*
 * Declares typed fields for the challenge_intro layout's views and static factories that create a
 * binding through the data binding library's ViewDataBinding machinery. The class is abstract.
 * inflateInternal and the library's bind return an instance of the layout's concrete binding
 * class, which is cast to this type, and the constructor only stores the views handed to it.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take one.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrivan.skitudelibrary.R;

public abstract class ChallengeIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView gotoChallengesButton;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView titleChallenges;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed fields
   * by it.
   */
  protected ChallengeIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, TextView gotoChallengesButton, LinearLayout linearLayout2,
      TextView titleChallenges, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.gotoChallengesButton = gotoChallengesButton;
    this.linearLayout2 = linearLayout2;
    this.titleChallenges = titleChallenges;
    this.webView = webView;
  }

  @NonNull
  public static ChallengeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attachToRoot is passed through unchanged, so the inflater
    // itself attaches the root when it is true.
    return ViewDataBinding.<ChallengeIntroBinding>inflateInternal(inflater, R.layout.challenge_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChallengeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root.
    return ViewDataBinding.<ChallengeIntroBinding>inflateInternal(inflater, R.layout.challenge_intro, null, false, component);
  }

  public static ChallengeIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChallengeIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls ViewDataBinding's own static bind, given R.layout.challenge_intro to select the
    // binding class. The result is cast down to this type.
    return (ChallengeIntroBinding)bind(component, view, R.layout.challenge_intro);
  }
}
