/*
 * Declares the typed binding for the details layout. It exposes five icon ImageViews and five
 * SizeAwareTextViews as final fields, plus five bindable detail objects, each of which feeds one
 * icon/text pair. Callers get an instance from inflate or bind, both of which go through
 * ViewDataBinding with the layout id R.layout.lib_premium_priridex_layout_details. They then pass
 * details in through the setters, which the subclass implements.
 */
package com.zenvafen.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.SizeAwareTextView;
import com.zenvafen.premium.R;

/**
 * The views are fixed at construction and never reassigned; only the detail objects change over
 * the binding's life.
 */
public abstract class LibPremiumPriridexLayoutDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewDetail1;

  @NonNull
  public final ImageView imageViewDetail2;

  @NonNull
  public final ImageView imageViewDetail3;

  @NonNull
  public final ImageView imageViewDetail4;

  @NonNull
  public final ImageView imageViewDetail5;

  @NonNull
  public final SizeAwareTextView textViewDetail1;

  @NonNull
  public final SizeAwareTextView textViewDetail2;

  @NonNull
  public final SizeAwareTextView textViewDetail3;

  @NonNull
  public final SizeAwareTextView textViewDetail4;

  @NonNull
  public final SizeAwareTextView textViewDetail5;

  /**
   * Written only by the subclass setters. The getters below return the last object set, or null
   * before any set.
   */
  @Bindable
  protected PremiumDetailBinding mDetail1;

  @Bindable
  protected PremiumDetailBinding mDetail2;

  @Bindable
  protected PremiumDetailBinding mDetail3;

  @Bindable
  protected PremiumDetailBinding mDetail4;

  @Bindable
  protected PremiumDetailBinding mDetail5;

  /**
   * The five ImageViews and five text views arrive in detail order 1 to 5. _localFieldCount is the
   * number of observables the subclass can watch.
   */
  protected LibPremiumPriridexLayoutDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewDetail1, ImageView imageViewDetail2,
      ImageView imageViewDetail3, ImageView imageViewDetail4, ImageView imageViewDetail5,
      SizeAwareTextView textViewDetail1, SizeAwareTextView textViewDetail2,
      SizeAwareTextView textViewDetail3, SizeAwareTextView textViewDetail4,
      SizeAwareTextView textViewDetail5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewDetail1 = imageViewDetail1;
    this.imageViewDetail2 = imageViewDetail2;
    this.imageViewDetail3 = imageViewDetail3;
    this.imageViewDetail4 = imageViewDetail4;
    this.imageViewDetail5 = imageViewDetail5;
    this.textViewDetail1 = textViewDetail1;
    this.textViewDetail2 = textViewDetail2;
    this.textViewDetail3 = textViewDetail3;
    this.textViewDetail4 = textViewDetail4;
    this.textViewDetail5 = textViewDetail5;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the views change only
   * when that rebind runs.
   */
  public abstract void setDetail1(@Nullable PremiumDetailBinding Detail1);

  @Nullable
  public PremiumDetailBinding getDetail1() {
    return mDetail1;
  }

  public abstract void setDetail2(@Nullable PremiumDetailBinding Detail2);

  @Nullable
  public PremiumDetailBinding getDetail2() {
    return mDetail2;
  }

  public abstract void setDetail3(@Nullable PremiumDetailBinding Detail3);

  @Nullable
  public PremiumDetailBinding getDetail3() {
    return mDetail3;
  }

  public abstract void setDetail4(@Nullable PremiumDetailBinding Detail4);

  @Nullable
  public PremiumDetailBinding getDetail4() {
    return mDetail4;
  }

  public abstract void setDetail5(@Nullable PremiumDetailBinding Detail5);

  @Nullable
  public PremiumDetailBinding getDetail5() {
    return mDetail5;
  }

  /**
   * Uses the default binding component, and the result is not attached to any parent.
   */
  @NonNull
  public static LibPremiumPriridexLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibPremiumPriridexLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibPremiumPriridexLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the other overloads route through them
    // with the default one.
    return ViewDataBinding.<LibPremiumPriridexLayoutDetailsBinding>inflateInternal(inflater, R.layout.lib_premium_priridex_layout_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LibPremiumPriridexLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LibPremiumPriridexLayoutDetailsBinding>inflateInternal(inflater, R.layout.lib_premium_priridex_layout_details, null, false, component);
  }

  public static LibPremiumPriridexLayoutDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated lib_premium_priridex_layout_details layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibPremiumPriridexLayoutDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by layout id, and the cast assumes that id maps to this binding type.
    return (LibPremiumPriridexLayoutDetailsBinding)bind(component, view, R.layout.lib_premium_priridex_layout_details);
  }
}
