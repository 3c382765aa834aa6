/*
 * A binding with no variables for a three-part timer layout. The constructor maps six view slots
 * from the root and keeps five text views in slots 1 to 5: hours, minutes and seconds, with a
 * separator between each pair. Every binding callback does nothing, so these views change only
 * when other code writes to them directly.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellevex.premium.visual.SizeAwareTextView;

/**
 * The count-down timer included in the limit-reached panel (lib_premium_zallario_layout_timer).
 * It has no variables: the panel's binding writes the time into it.
 */
public class LibPremiumZallarioLayoutTimerBinding extends ViewDataBinding {
  @NonNull
  public final SizeAwareTextView textViewHours, textViewHoursSeparator, textViewMinutes, textViewMinutesSeparator, textViewSeconds;

  public LibPremiumZallarioLayoutTimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the five tagged text views at 1 to 5; slot 0 is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private LibPremiumZallarioLayoutTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing observable is registered here.
    super(bindingComponent, root, 0);
    textViewHours = (SizeAwareTextView) bindings[1];
    textViewHoursSeparator = (SizeAwareTextView) bindings[2];
    textViewMinutes = (SizeAwareTextView) bindings[3];
    textViewMinutesSeparator = (SizeAwareTextView) bindings[4];
    textViewSeconds = (SizeAwareTextView) bindings[5];
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
