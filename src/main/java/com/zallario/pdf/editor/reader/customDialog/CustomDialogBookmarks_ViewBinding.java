/*
 * Binds the dialog's three annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails through findRequiredViewAsType if an id is
 * missing or the view has another type, so the layout must contain all three views with their
 * expected types.
 */
package com.zallario.pdf.editor.reader.customDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;

public class CustomDialogBookmarks_ViewBinding implements Unbinder {
  private CustomDialogBookmarks target;

  public CustomDialogBookmarks_ViewBinding(CustomDialogBookmarks target, View source) {
    this.target = target;

    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel'", LinearLayout.class);
    target.addBookmark = Utils.findRequiredViewAsType(source, R.id.add_new_bookmark_button, "field 'addBookmark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomDialogBookmarks target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdLayout = null;
    target.cancel = null;
    target.addBookmark = null;
  }
}
