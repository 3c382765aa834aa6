/*
 * Connects eleven view fields of HomeActivity to views in its layout and later clears them. The
 * constructors look each view up by id under a root view and cast it to the field's type. unbind
 * nulls the same fields and can run only once per binding.
 */
package com.zallario.pdf.editor.reader.home.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallario.pdf.editor.reader.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.cloudFiles = Utils.findRequiredViewAsType(source, R.id.add_new_file_cloud, "field 'cloudFiles'", LinearLayout.class);
    target.cloudFilesFab = Utils.findRequiredViewAsType(source, R.id.add_new_file_cloud_fab, "field 'cloudFilesFab'", FloatingActionButton.class);
    target.newFiles = Utils.findRequiredViewAsType(source, R.id.add_new_file, "field 'newFiles'", LinearLayout.class);
    target.newFilesFab = Utils.findRequiredViewAsType(source, R.id.add_new_file_fab, "field 'newFilesFab'", FloatingActionButton.class);
    target.scanFiles = Utils.findRequiredViewAsType(source, R.id.scan_new_file, "field 'scanFiles'", LinearLayout.class);
    target.scanFilesFab = Utils.findRequiredViewAsType(source, R.id.scan_new_file_fab, "field 'scanFilesFab'", FloatingActionButton.class);
    target.newFab = Utils.findRequiredViewAsType(source, R.id.add_new_fab, "field 'newFab'", FloatingActionButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_icon_image_view, "field 'toolbarLogo'", ImageView.class);
    target.bannerParent = Utils.findRequiredViewAsType(source, R.id.banner_parent, "field 'bannerParent'", RelativeLayout.class);
    target.bannerParentTop = Utils.findRequiredViewAsType(source, R.id.banner_parent_top, "field 'bannerParentTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call stops here with an exception, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the layout's views once
    // unbound.
    target.cloudFiles = null;
    target.cloudFilesFab = null;
    target.newFiles = null;
    target.newFilesFab = null;
    target.scanFiles = null;
    target.scanFilesFab = null;
    target.newFab = null;
    target.toolbar = null;
    target.toolbarLogo = null;
    target.bannerParent = null;
    target.bannerParentTop = null;
  }
}
