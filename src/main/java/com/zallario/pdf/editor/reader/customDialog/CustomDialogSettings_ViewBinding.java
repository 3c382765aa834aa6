/*
 * Binds and releases the views of CustomDialogSettings for ButterKnife.bind. The constructor looks
 * up each of the twelve views by id in the inflated layout and assigns it to the fragment's
 * package-private field, and unbind nulls those same fields.
 */
package com.zallario.pdf.editor.reader.customDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;

public class CustomDialogSettings_ViewBinding implements Unbinder {
  private CustomDialogSettings target;

  public CustomDialogSettings_ViewBinding(CustomDialogSettings target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used only in that error message.
    target.transitionJumpText  = Utils.findRequiredViewAsType(source, R.id.transition_jump, "field 'transitionJumpText'", TextView.class);
    target.transitionContinuousText  = Utils.findRequiredViewAsType(source, R.id.transition_continuous, "field 'transitionContinuousText'", TextView.class);

    target.layoutSingleText  = Utils.findRequiredViewAsType(source, R.id.layout_single, "field 'layoutSingleText'", TextView.class);
    target.layoutDoubleText  = Utils.findRequiredViewAsType(source, R.id.layout_double, "field 'layoutDoubleText'", TextView.class);
    target.layoutAutomaticText  = Utils.findRequiredViewAsType(source, R.id.layout_automatic, "field 'layoutAutomaticText'", TextView.class);

    target.scrollHorizontalText  = Utils.findRequiredViewAsType(source, R.id.scroll_horizontal, "field 'scrollHorizontalText'", TextView.class);
    target.scrollVerticalText  = Utils.findRequiredViewAsType(source, R.id.scroll_vertical, "field 'scrollVerticalText'", TextView.class);

    target.themeDefaultText  = Utils.findRequiredViewAsType(source, R.id.theme_default, "field 'themeDefaultText'", TextView.class);
    target.themeNightText  = Utils.findRequiredViewAsType(source, R.id.theme_night, "field 'themeNightText'", TextView.class);

    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", RelativeLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'close'", LinearLayout.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply_button, "field 'apply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind finds null and throws instead of clearing twice.
    CustomDialogSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from the torn-down layout.
    target.transitionJumpText = null;
    target.transitionContinuousText = null;

    target.layoutSingleText = null;
    target.layoutDoubleText = null;
    target.layoutAutomaticText = null;

    target.scrollHorizontalText = null;
    target.scrollVerticalText = null;

    target.themeDefaultText = null;
    target.themeNightText = null;

    target.nativeAdLayout = null;
    target.close = null;
    target.apply = null;
  }
}
