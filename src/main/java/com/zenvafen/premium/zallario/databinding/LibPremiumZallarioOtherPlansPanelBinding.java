/*
 * Binds the other-plans panel layout: a static table maps eight view ids to slots 1 to 8 of the
 * array that mapBindings fills, and the private constructor takes the plain views from that array
 * and wraps each included layout in its own generated binding. The nine panel variables are not
 * stored here. Each setter hands its value to the matching included binding, and setVariable
 * dispatches by BR id to those setters. No expression is evaluated in this class, so invalidateAll
 * and executeBindings are empty.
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

import com.zenvafen.premium.zallario.BR;
import com.zenvafen.premium.zallario.R;

/**
 * The other-plans panel: the five details rows, an option per plan, and the close, terms and
 * privacy views. Its variables go straight on to the included option and details bindings.
 */
public class LibPremiumZallarioOtherPlansPanelBinding extends ViewDataBinding {
  @NonNull
  public final View appCompatImageViewClose;

  @NonNull
  public final TextView textViewTermsOfUse;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final LibPremiumZallarioLayoutDetailsBinding layoutDetails;

  @NonNull
  public final LibPremiumPriridexItemPurchaseBinding layoutOptionWeek;

  @NonNull
  public final LibPremiumPriridexItemPurchaseBinding layoutOptionMonth;

  @NonNull
  public final LibPremiumPriridexItemPurchaseBinding layoutOptionYear;

  @NonNull
  public final LibPremiumPriridexItemPurchaseBinding layoutOptionYearTrial;

  /**
   * Maps each layout id to its slot in the bindings array; for example, R.id.layoutOptionWeek maps
   * to 5, so the constructor reads that view from bindings[5].
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appCompatImageViewClose, 1);
    sViewsWithIds.put(R.id.textViewTermsOfUse, 2);
    sViewsWithIds.put(R.id.textViewPrivacyPolicy, 3);
    sViewsWithIds.put(R.id.layoutDetails, 4);
    sViewsWithIds.put(R.id.layoutOptionWeek, 5);
    sViewsWithIds.put(R.id.layoutOptionMonth, 6);
    sViewsWithIds.put(R.id.layoutOptionYear, 7);
    sViewsWithIds.put(R.id.layoutOptionYearTrial, 8);
  }

  public LibPremiumZallarioOtherPlansPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots are one more than the highest index in sViewsWithIds, so index 8 fits; the filled
    // array goes on to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private LibPremiumZallarioOtherPlansPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, which matches onFieldChange never reporting a
    // change.
    super(bindingComponent, root, 0);
    appCompatImageViewClose = (View) bindings[1];
    textViewTermsOfUse = (TextView) bindings[2];
    textViewPrivacyPolicy = (TextView) bindings[3];
    // Each included layout gets its own binding from its root view, so the five details rows and
    // the four options are reached through these fields rather than as plain views.
    layoutDetails = LibPremiumZallarioLayoutDetailsBinding.bind((View) bindings[4]);
    layoutOptionWeek = LibPremiumPriridexItemPurchaseBinding.bind((View) bindings[5]);
    layoutOptionMonth = LibPremiumPriridexItemPurchaseBinding.bind((View) bindings[6]);
    layoutOptionYear = LibPremiumPriridexItemPurchaseBinding.bind((View) bindings[7]);
    layoutOptionYearTrial = LibPremiumPriridexItemPurchaseBinding.bind((View) bindings[8]);
    // Tags the root with this binding, which lets code holding only the view get the binding back
    // from its tag.
    setRootTag(root);
  }

  /**
   * Forwards the value unchanged, null included; no field here keeps it, so the included option
   * binding is its only holder.
   */
  public void setOptionWeek(@Nullable PremiumOptionBinding optionWeek) {
    layoutOptionWeek.setOption(optionWeek);
  }

  public void setOptionMonth(@Nullable PremiumOptionBinding optionMonth) {
    layoutOptionMonth.setOption(optionMonth);
  }

  public void setOptionYear(@Nullable PremiumOptionBinding optionYear) {
    layoutOptionYear.setOption(optionYear);
  }

  public void setOptionYearTrial(@Nullable PremiumOptionBinding optionYearTrial) {
    layoutOptionYearTrial.setOption(optionYearTrial);
  }

  /**
   * Each detail setter passes its value to the same-numbered setter of the details binding, so
   * detailN lands in row N.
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
    // Checks ids in order and casts to the option or detail type. A value of the wrong type for a
    // known id throws ClassCastException, and an unknown id returns false with nothing changed.
    if (BR.optionWeek == variableId) setOptionWeek((PremiumOptionBinding) variable);
    else if (BR.optionMonth == variableId) setOptionMonth((PremiumOptionBinding) variable);
    else if (BR.optionYear == variableId) setOptionYear((PremiumOptionBinding) variable);
    else if (BR.optionYearTrial == variableId) setOptionYearTrial((PremiumOptionBinding) variable);
    else if (BR.detail1 == variableId) setDetail1((PremiumDetailBinding) variable);
    else if (BR.detail2 == variableId) setDetail2((PremiumDetailBinding) variable);
    else if (BR.detail3 == variableId) setDetail3((PremiumDetailBinding) variable);
    else if (BR.detail4 == variableId) setDetail4((PremiumDetailBinding) variable);
    else if (BR.detail5 == variableId) setDetail5((PremiumDetailBinding) variable);
    else return false;
    return true;
  }

  /**
   * Nothing to invalidate, because every variable is held by an included binding.
   */
  @Override
  public void invalidateAll() {
  }

  /**
   * Reports no pending work, since executeBindings has nothing to run.
   */
  @Override
  public boolean hasPendingBindings() {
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
