/*
 * Holds the binding for the purchase-option layout: its root RelativeLayout and the bound option.
 * inflate and bind both go through the default data-binding component with this layout's id. A
 * subclass supplies setOption, and getOption returns the protected mOption field as it stands,
 * without a rebind.
 */
package com.zenvafen.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellevex.premium.visual.PremiumOptionBinding;
import com.zenvafen.premium.R;

/**
 * One purchase option of a panel: its price and period, shown while the option is enabled.
 */
public abstract class LibPremiumPriridexItemPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout linearLayoutContent;

  @Bindable
  protected PremiumOptionBinding mOption;

  protected LibPremiumPriridexItemPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout linearLayoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutContent = linearLayoutContent;
  }

  public abstract void setOption(@Nullable PremiumOptionBinding option);

  @Nullable
  public PremiumOptionBinding getOption() {
    return mOption;
  }

  @NonNull
  public static LibPremiumPriridexItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null, in which
    // case the view gets no layout parameters from it.
    return ViewDataBinding.<LibPremiumPriridexItemPurchaseBinding>inflateInternal(inflater, R.layout.lib_premium_priridex_item_purchase, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LibPremiumPriridexItemPurchaseBinding bind(@NonNull View view) {
    // The view must come from lib_premium_priridex_item_purchase, because the binding is looked up
    // by that layout id before the cast.
    return (LibPremiumPriridexItemPurchaseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_premium_priridex_item_purchase);
  }
}
