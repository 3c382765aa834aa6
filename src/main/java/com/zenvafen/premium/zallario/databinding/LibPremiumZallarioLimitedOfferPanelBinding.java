/*
 * A panel binding that keeps no state of its own. The constructor maps seven slots by view id,
 * stores the close, description, terms and privacy views, and binds the included details and
 * option layouts. Each setter, and setVariable, passes its value straight to the matching included
 * binding, which rebinds on its own, so this class's dirty tracking and executeBindings have
 * nothing to do. A count-down is not accepted: its id is absent from setVariable.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.PremiumOptionBinding;
import com.zenvafen.premium.databinding.LibPremiumPriridexItemPurchaseBinding;
import com.zenvafen.premium.databinding.LibPremiumPriridexLayoutDetailsBinding;
import com.zenvafen.premium.zallario.BR;
import com.zenvafen.premium.zallario.R;

/**
 * The limited-offer panel: the primary description, the five details rows, the offered option, and the close, terms and
 * privacy views. Its variables go straight on to the included option and details bindings.
 */
public class LibPremiumZallarioLimitedOfferPanelBinding extends ViewDataBinding {
  @NonNull
  public final View appCompatImageViewClose;

  @NonNull
  public final TextView textViewPrimaryDescription;

  @NonNull
  public final TextView textViewTermsOfUse;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final LibPremiumPriridexLayoutDetailsBinding layoutDetails;

  @NonNull
  public final LibPremiumPriridexItemPurchaseBinding layoutOption;

  /**
   * Maps ids to slots 1 to 6. The private constructor casts the slots in this same order, so
   * changing one requires changing the other.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appCompatImageViewClose, 1);
    sViewsWithIds.put(R.id.textViewPrimaryDescription, 2);
    sViewsWithIds.put(R.id.textViewTermsOfUse, 3);
    sViewsWithIds.put(R.id.textViewPrivacyPolicy, 4);
    sViewsWithIds.put(R.id.layoutDetails, 5);
    sViewsWithIds.put(R.id.layoutOption, 6);
  }

  public LibPremiumZallarioLimitedOfferPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: slot 0 plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private LibPremiumZallarioLimitedOfferPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no observable is registered here, because the included bindings observe
    // their own values.
    super(bindingComponent, root, 0);
    appCompatImageViewClose = (View) bindings[1];
    textViewPrimaryDescription = (TextView) bindings[2];
    textViewTermsOfUse = (TextView) bindings[3];
    textViewPrivacyPolicy = (TextView) bindings[4];
    // The included layouts are bound by their own layout ids, so the views in slots 5 and 6 must
    // be the roots of those includes.
    layoutDetails = LibPremiumPriridexLayoutDetailsBinding.bind((View) bindings[5]);
    layoutOption = LibPremiumPriridexItemPurchaseBinding.bind((View) bindings[6]);
    setRootTag(root);
  }

  /**
   * Nothing is stored here, so reading the option back goes through layoutOption.getOption.
   */
  public void setOption(@Nullable PremiumOptionBinding option) {
    layoutOption.setOption(option);
  }

  /**
   * Details pass one to one to layoutDetails, which decides what a null does.
   */
  public void setDetail1(@Nullable PremiumDetailBinding detail1) {
    layoutDetails.setDetail1(detail1);
  }

  public void setDetail2(@Nullable PremiumDetailBinding detail2) {
    layoutDetails.setDetail2(detail2);
  }

  public void setDetail3(@Nullable PremiumDetailBinding detail3) {
    layoutDetails.setDetail3(detail3);
  }

  public void setDetail4(@Nullable PremiumDetailBinding detail4) {
    layoutDetails.setDetail4(detail4);
  }

  public void setDetail5(@Nullable PremiumDetailBinding detail5) {
    layoutDetails.setDetail5(detail5);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // countDown (13) and the other option ids, such as optionYear (2), are not handled and return
    // false, like any unknown id.
    if (BR.option == variableId) setOption((PremiumOptionBinding) variable);
    else if (BR.detail1 == variableId) setDetail1((PremiumDetailBinding) variable);
    else if (BR.detail2 == variableId) setDetail2((PremiumDetailBinding) variable);
    else if (BR.detail3 == variableId) setDetail3((PremiumDetailBinding) variable);
    else if (BR.detail4 == variableId) setDetail4((PremiumDetailBinding) variable);
    else if (BR.detail5 == variableId) setDetail5((PremiumDetailBinding) variable);
    else return false;
    return true;
  }

  /**
   * Empty, because the included bindings hold all pending state; invalidating them goes through
   * layoutDetails and layoutOption.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, even while an included binding has work pending.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
