package com.zenvafen.dialogs;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires the list row holder's radio button to the view found by id under source, and nulls it
 * again in unbind.
 */
public class CustomDialogItemsAdapter$CustomDialogItemViewHolder_ViewBinding implements Unbinder {
  private CustomDialogItemsAdapter.CustomDialogItemViewHolder target;

  @UiThread
  public CustomDialogItemsAdapter$CustomDialogItemViewHolder_ViewBinding(CustomDialogItemsAdapter.CustomDialogItemViewHolder target, View source) {
    this.target = target;

    target.radioButtonTitle = Utils.findRequiredViewAsType(source, R.id.radioButton_title, "field 'radioButtonTitle'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogItemsAdapter.CustomDialogItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonTitle = null;
  }
}
