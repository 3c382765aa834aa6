/*
 * ButterKnife binding for ReturnToApplicationDialog. The constructor looks up five views by R id
 * under the inflated source and stores them in the dialog's fields. unbind clears them, and
 * calling it a second time is refused.
 */
package com.zenvafen.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires ReturnToApplicationDialog's view fields to the views found by id under source, and nulls
 * them again in unbind.
 */
public class ReturnToApplicationDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReturnToApplicationDialog target;

  @UiThread
  public ReturnToApplicationDialog_ViewBinding(ReturnToApplicationDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has a different type.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_nativeAd, "field 'adLayout'", RelativeLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.linearLayout_positive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(source, R.id.linearLayout_positiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'textContent'", TextView.class);
    target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.textView_positive, "field 'textViewPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnToApplicationDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be garbage-collected while the dialog object itself
    // lives on.
    target.adLayout = null;
    target.linearLayoutPositive = null;
    target.linearLayoutPositiveBackground = null;
    target.textContent = null;
    target.textViewPositive = null;
  }
}
