/*
 * Connects a CustomDialog to its views. The constructor looks up twenty-two views by id in a
 * source view and stores each in the matching field of the dialog. unbind clears those same fields
 * and drops the dialog reference. After that, the binding is used up, and a second unbind throws.
 * The dialog holds its view references only between the two calls.
 */
package com.zenvafen.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CustomDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind tells that the bindings were
   * already cleared.
   */
  private CustomDialog target;

  /**
   * Annotated to run on the UI thread. Each lookup searches source by id and casts the view to the
   * given class. The quoted field text is the description ButterKnife puts in its exception when a
   * required view is missing or has the wrong type. Any layout used with this binding must
   * therefore contain every one of these ids.
   */
  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    // The title icon is the first of the twenty-two required lookups; a failure at any lookup
    // stops the constructor, and the fields after it stay unset.
    target.imageViewTitleIcon = Utils.findRequiredViewAsType(source, R.id.dialog_custom_imageView_titleIcon, "field 'imageViewTitleIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.dialog_custom_textView_title, "field 'textViewTitle'", TextView.class);
    target.recyclerViewItems = Utils.findRequiredViewAsType(source, R.id.dialog_custom_recyclerView_items, "field 'recyclerViewItems'", RecyclerView.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.dialog_custom_textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.editTextInputValue = Utils.findRequiredViewAsType(source, R.id.dialog_custom_editText_inputValue, "field 'editTextInputValue'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dialog_custom_progressBar, "field 'progressBar'", ProgressBar.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.dialog_custom_textView_message, "field 'textViewMessage'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.dialog_custom_checkbox, "field 'checkBox'", CheckBox.class);
    target.linearLayoutTopButtons = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_topButtons, "field 'linearLayoutTopButtons'", LinearLayout.class);
    target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_positiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.dialog_custom_textView_positive, "field 'textViewPositive'", TextView.class);
    target.imageViewPositiveIcon = Utils.findRequiredViewAsType(source, R.id.dialog_custom_imageView_positiveIcon, "field 'imageViewPositiveIcon'", ImageView.class);
    target.linearLayoutNegativeBackground = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_negativeBackground, "field 'linearLayoutNegativeBackground'", LinearLayout.class);
    target.linearLayoutNegative = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_negative, "field 'linearLayoutNegative'", LinearLayout.class);
    target.textViewNegative = Utils.findRequiredViewAsType(source, R.id.dialog_custom_textView_negative, "field 'textViewNegative'", TextView.class);
    target.imageViewNegativeIcon = Utils.findRequiredViewAsType(source, R.id.dialog_custom_imageView_negativeIcon, "field 'imageViewNegativeIcon'", ImageView.class);
    target.linearLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_bottomButtons, "field 'linearLayoutBottomButtons'", LinearLayout.class);
    target.linearLayoutNeutral = Utils.findRequiredViewAsType(source, R.id.dialog_custom_linearLayout_neutral, "field 'linearLayoutNeutral'", LinearLayout.class);
    target.textViewNeutral = Utils.findRequiredViewAsType(source, R.id.dialog_custom_textView_neutral, "field 'textViewNeutral'", TextView.class);
    target.imageViewNeutralIcon = Utils.findRequiredViewAsType(source, R.id.dialog_custom_imageView_neutralIcon, "field 'imageViewNeutralIcon'", ImageView.class);
    // The native ad container is the last required view; the dialog gets its content from this
    // binding alone.
    target.relativeLayoutNativeAd = Utils.findRequiredViewAsType(source, R.id.dialog_custom_relativeLayout_nativeAd, "field 'relativeLayoutNativeAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the dialog can still be reached after the field below
    // is cleared.
    CustomDialog target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a later call finds null and hits the check above.
    this.target = null;

    // Nulls the same twenty-two fields the constructor set, so the dialog stops holding views; any
    // use of them after this sees null.
    target.imageViewTitleIcon = null;
    target.textViewTitle = null;
    target.recyclerViewItems = null;
    target.textInputLayout = null;
    target.editTextInputValue = null;
    target.progressBar = null;
    target.textViewMessage = null;
    target.checkBox = null;
    target.linearLayoutTopButtons = null;
    target.linearLayoutPositiveBackground = null;
    target.linearLayoutPositive = null;
    target.textViewPositive = null;
    target.imageViewPositiveIcon = null;
    target.linearLayoutNegativeBackground = null;
    target.linearLayoutNegative = null;
    target.textViewNegative = null;
    target.imageViewNegativeIcon = null;
    target.linearLayoutBottomButtons = null;
    target.linearLayoutNeutral = null;
    target.textViewNeutral = null;
    target.imageViewNeutralIcon = null;
    target.relativeLayoutNativeAd = null;
  }
}
