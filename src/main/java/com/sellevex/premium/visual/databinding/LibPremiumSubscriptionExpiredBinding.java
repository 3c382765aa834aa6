/*
 * Gives typed access to the views of the subscription-expired layout, plus static entry points
 * that either inflate that layout or wrap an already inflated root. The overloads without a
 * component fill in DataBindingUtil's default component and lead to
 * ViewDataBinding.inflateInternal or bind. Those calls return the concrete subclass, whose
 * constructor fills the final view fields. Because every field is final and set only in the
 * constructor, a binding keeps referring to the view tree it was created for.
 */
package com.sellevex.premium.visual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellevex.premium.visual.R;

/**
 * Callers hold this abstract type, while LibPremiumSubscriptionExpiredBindingImpl in the same
 * package looks up the views and passes them in.
 */
public abstract class LibPremiumSubscriptionExpiredBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewPremiumIcon;

  @NonNull
  public final TextView textViewAccept;

  @NonNull
  public final TextView textViewBody1;

  @NonNull
  public final TextView textViewBody2;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewAcceptVerticalCenter;

  @NonNull
  public final View viewBodyFrame;

  @NonNull
  public final View viewCrownBottomPadding;

  @NonNull
  public final View viewTitleBackground;

  /**
   * Parameter order must match the arguments the subclass passes: several parameters share the
   * type TextView or View, so a swap would still compile but wire the wrong view.
   */
  protected LibPremiumSubscriptionExpiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewPremiumIcon, TextView textViewAccept,
      TextView textViewBody1, TextView textViewBody2, TextView textViewCancel, TextView textViewTitle,
      View viewAcceptVerticalCenter, View viewBodyFrame, View viewCrownBottomPadding,
      View viewTitleBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewPremiumIcon = imageViewPremiumIcon;
    this.textViewAccept = textViewAccept;
    this.textViewBody1 = textViewBody1;
    this.textViewBody2 = textViewBody2;
    this.textViewCancel = textViewCancel;
    this.textViewTitle = textViewTitle;
    this.viewAcceptVerticalCenter = viewAcceptVerticalCenter;
    this.viewBodyFrame = viewBodyFrame;
    this.viewCrownBottomPadding = viewCrownBottomPadding;
    this.viewTitleBackground = viewTitleBackground;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() somewhere
   * itself, as the reminder dialog does through AlertDialog.Builder.setView.
   */
  public static LibPremiumSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lib_premium_subscription_expired, parent, attachToParent, component)
   */
  @Deprecated
  @NonNull
  public static LibPremiumSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent at once; with false, parent
    // only supplies layout parameters.
    return ViewDataBinding.<LibPremiumSubscriptionExpiredBinding>inflateInternal(inflater, R.layout.lib_premium_subscription_expired, parent, attachToParent, component);
  }

  @NonNull
  public static LibPremiumSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.lib_premium_subscription_expired, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LibPremiumSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LibPremiumSubscriptionExpiredBinding>inflateInternal(inflater, R.layout.lib_premium_subscription_expired, null, false, component);
  }

  /**
   * Wraps a root that was already inflated from lib_premium_subscription_expired instead of
   * inflating a new one, because the subclass finds views by that layout's ids.
   */
  public static LibPremiumSubscriptionExpiredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LibPremiumSubscriptionExpiredBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LibPremiumSubscriptionExpiredBinding)bind(component, view, R.layout.lib_premium_subscription_expired);
  }
}
