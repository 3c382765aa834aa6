/*
 * ButterKnife binding for UserConsentDialog. The constructor looks up thirteen views by R id under
 * the inflated source and assigns them to the dialog's fields: seven LinearLayouts, five TextViews
 * and one ImageView. unbind clears all thirteen and can run only once.
 */
package com.zenvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires UserConsentDialog's view fields to the views found by id under source, and nulls them
 * again in unbind.
 */
public class UserConsentDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. Null afterwards, so a repeated unbind can be detected.
   */
  private UserConsentDialog target;

  /**
   * Views must be looked up and assigned on the main thread.
   */
  @UiThread
  public UserConsentDialog_ViewBinding(UserConsentDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // the expected type. A layout without one of these ids fails while binding, not later.
    target.linearLayoutTopButtons = Utils.findRequiredViewAsType(source, R.id.linearLayoutTopButtons, "field 'linearLayoutTopButtons'", LinearLayout.class);
    target.linearLayoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.linearLayoutBottomButtons, "field 'linearLayoutBottomButtons'", LinearLayout.class);
    target.linearLayoutPositive = Utils.findRequiredViewAsType(source, R.id.linearLayoutPositive, "field 'linearLayoutPositive'", LinearLayout.class);
    target.linearLayoutNegative = Utils.findRequiredViewAsType(source, R.id.linearLayoutNegative, "field 'linearLayoutNegative'", LinearLayout.class);
    target.linearLayoutNeutral = Utils.findRequiredViewAsType(source, R.id.linearLayoutNeutral, "field 'linearLayoutNeutral'", LinearLayout.class);
    target.linearLayoutPositiveBackground = Utils.findRequiredViewAsType(source, R.id.linearLayoutPositiveBackground, "field 'linearLayoutPositiveBackground'", LinearLayout.class);
    target.linearLayoutNegativeBackground = Utils.findRequiredViewAsType(source, R.id.linearLayoutNegativeBackground, "field 'linearLayoutNegativeBackground'", LinearLayout.class);
    // The three button labels are bound separately from the rows that contain them.
    target.textViewPositive = Utils.findRequiredViewAsType(source, R.id.textViewPositive, "field 'textViewPositive'", TextView.class);
    target.textViewNegative = Utils.findRequiredViewAsType(source, R.id.textViewNegative, "field 'textViewNegative'", TextView.class);
    target.textViewNeutral = Utils.findRequiredViewAsType(source, R.id.textViewNeutral, "field 'textViewNeutral'", TextView.class);
    // The only ImageView among the bound fields.
    target.imageViewTitleIcon = Utils.findRequiredViewAsType(source, R.id.imageViewTitleIcon, "field 'imageViewTitleIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConsentDialog target = this.target;
    // Throws when unbind has already run, so every call after the first fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the dialog no longer holds the view
    // tree. A field added to the constructor needs a matching line here.
    target.linearLayoutTopButtons = null;
    target.linearLayoutBottomButtons = null;
    target.linearLayoutPositive = null;
    target.linearLayoutNegative = null;
    target.linearLayoutNeutral = null;
    target.linearLayoutPositiveBackground = null;
    target.linearLayoutNegativeBackground = null;
    target.textViewPositive = null;
    target.textViewNegative = null;
    target.textViewNeutral = null;
    target.imageViewTitleIcon = null;
    target.textViewTitle = null;
    target.textViewMessage = null;
  }
}
