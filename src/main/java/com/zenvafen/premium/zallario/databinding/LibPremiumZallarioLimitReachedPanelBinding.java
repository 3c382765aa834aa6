/*
 * Declares the views and variables of the limit-reached panel. It has plain views for close,
 * description, terms and privacy, plus three nested bindings for the timer, features and option
 * parts. The variables are an option, five details and a count-down, all @Bindable and each set
 * through an abstract setter that a subclass implements. The constructor only stores the views and
 * nested bindings it is handed, so the subclass must build them before calling it.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.premium.zallario.limitReached.CountDownBinding;
import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.zenvafen.premium.databinding.LibPremiumPriridexItemPurchaseBinding;

/**
 * The limit-reached panel: the count-down timer, the features rows filled from the five details,
 * the offered option, and the close, terms and privacy views.
 */
public abstract class LibPremiumZallarioLimitReachedPanelBinding extends ViewDataBinding {
  @NonNull
  public final View appCompatImageViewClose;

  @NonNull
  public final TextView textViewPrimaryDescription;

  /**
   * This is a nested binding, so the timer's text views are reached through it rather than as
   * fields of the panel.
   */
  @NonNull
  public final LibPremiumZallarioLayoutTimerBinding layoutTimer;

  @NonNull
  public final LibPremiumZallarioLayoutFeaturesBinding layoutFeatures;

  @NonNull
  public final LibPremiumPriridexItemPurchaseBinding layoutOption;

  @NonNull
  public final TextView textViewTermsOfUse;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  /**
   * Bindable values stay null until the matching setter runs; the subclass decides how each one
   * reaches the views.
   */
  @Bindable
  protected PremiumOptionBinding mOption;

  @Bindable
  protected PremiumDetailBinding mDetail1, mDetail2, mDetail3, mDetail4, mDetail5;

  @Bindable
  protected CountDownBinding mCountDown;

  /**
   * _localFieldCount is passed through unchanged and must equal the number of observable slots the
   * subclass registers.
   */
  protected LibPremiumZallarioLimitReachedPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appCompatImageViewClose, TextView textViewPrimaryDescription,
      LibPremiumZallarioLayoutTimerBinding layoutTimer, LibPremiumZallarioLayoutFeaturesBinding layoutFeatures,
      LibPremiumPriridexItemPurchaseBinding layoutOption, TextView textViewTermsOfUse, TextView textViewPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageViewClose = appCompatImageViewClose;
    this.textViewPrimaryDescription = textViewPrimaryDescription;
    this.layoutTimer = layoutTimer;
    this.layoutFeatures = layoutFeatures;
    this.layoutOption = layoutOption;
    this.textViewTermsOfUse = textViewTermsOfUse;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  public abstract void setOption(@Nullable PremiumOptionBinding option);

  public abstract void setDetail1(@Nullable PremiumDetailBinding detail1);

  public abstract void setDetail2(@Nullable PremiumDetailBinding detail2);

  public abstract void setDetail3(@Nullable PremiumDetailBinding detail3);

  public abstract void setDetail4(@Nullable PremiumDetailBinding detail4);

  public abstract void setDetail5(@Nullable PremiumDetailBinding detail5);

  /**
   * The count-down carries the hours, minutes and seconds that the timer shows.
   */
  public abstract void setCountDown(@Nullable CountDownBinding countDown);
}
