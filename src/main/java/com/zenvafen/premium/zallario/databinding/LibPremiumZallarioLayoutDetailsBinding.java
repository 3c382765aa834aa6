/*
 * Holds the view references for a details layout of up to five rows, each an ImageView with a
 * SizeAwareTextView, plus four separators and five bindable detail values. The constructor only
 * stores what it is given. The abstract setDetail methods are left to a subclass, and inflate or
 * bind pick that subclass by layout id through the default component. Every view field is
 * nullable, so callers must check each one before use.
 */
package com.zenvafen.premium.zallario.databinding;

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
import com.zenvafen.premium.zallario.R;

/**
 * The icon-and-text rows of the zallario details layout with the separators between them. The
 * small layout has four rows, so its fifth row and fourth separator are null.
 */
public abstract class LibPremiumZallarioLayoutDetailsBinding extends ViewDataBinding {
  @Nullable
  public final ImageView imageViewDetail1;

  @Nullable
  public final ImageView imageViewDetail2;

  @Nullable
  public final ImageView imageViewDetail3;

  @Nullable
  public final ImageView imageViewDetail4;

  @Nullable
  public final ImageView imageViewDetail5;

  @Nullable
  public final SizeAwareTextView textViewDetail1;

  @Nullable
  public final SizeAwareTextView textViewDetail2;

  @Nullable
  public final SizeAwareTextView textViewDetail3;

  @Nullable
  public final SizeAwareTextView textViewDetail4;

  @Nullable
  public final SizeAwareTextView textViewDetail5;

  @Nullable
  public final View viewSeparator1;

  @Nullable
  public final View viewSeparator2;

  @Nullable
  public final View viewSeparator3;

  @Nullable
  public final View viewSeparator4;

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
   * Views arrive in order: icons 1 to 5, then texts 1 to 5, then separators 1 to 4. Swapping two
   * arguments of the same type would still compile but bind the wrong view to a field.
   */
  protected LibPremiumZallarioLayoutDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewDetail1, ImageView imageViewDetail2,
      ImageView imageViewDetail3, ImageView imageViewDetail4, ImageView imageViewDetail5,
      SizeAwareTextView textViewDetail1, SizeAwareTextView textViewDetail2,
      SizeAwareTextView textViewDetail3, SizeAwareTextView textViewDetail4,
      SizeAwareTextView textViewDetail5, View viewSeparator1, View viewSeparator2,
      View viewSeparator3, View viewSeparator4) {
    // _localFieldCount sizes the base class's table of observed fields and must match what the
    // subclass registers.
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
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
  }

  /**
   * Each setter is implemented by a subclass per layout variant; the annotation allows null.
   */
  public abstract void setDetail1(@Nullable PremiumDetailBinding detail1);

  public abstract void setDetail2(@Nullable PremiumDetailBinding detail2);

  public abstract void setDetail3(@Nullable PremiumDetailBinding detail3);

  public abstract void setDetail4(@Nullable PremiumDetailBinding detail4);

  public abstract void setDetail5(@Nullable PremiumDetailBinding detail5);

  @NonNull
  public static LibPremiumZallarioLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view joins root, and the default component
    // supplies any binding adapters.
    return ViewDataBinding.<LibPremiumZallarioLayoutDetailsBinding>inflateInternal(inflater, R.layout.lib_premium_zallario_layout_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LibPremiumZallarioLayoutDetailsBinding bind(@NonNull View view) {
    // The view must have been inflated from lib_premium_zallario_layout_details, because the
    // binding is found by that layout id.
    return (LibPremiumZallarioLayoutDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_premium_zallario_layout_details);
  }
}
