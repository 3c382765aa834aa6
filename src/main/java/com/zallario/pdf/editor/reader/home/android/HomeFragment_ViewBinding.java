/*
 * Wires the home screen's views into a HomeFragment's fields and releases them again. The
 * constructor looks up each view under the given root by resource id and casts it to the field's
 * type. unbind() clears the same six fields. unbind() may run only once per binding: a second call
 * finds target already null and throws.
 */
package com.zallario.pdf.editor.reader.home.android;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup is required. Butter Knife's Utils throws when an id is missing under source or the
   * view has another type, and the error message names the field.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.files_list_layout, "field 'mainLayout'", RelativeLayout.class);
    target.fileRecyclerView = Utils.findRequiredViewAsType(source, R.id.file_recycler_view, "field 'fileRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    target.spinnerOptions = Utils.findRequiredViewAsType(source, R.id.spinner_options, "field 'spinnerOptions'", Spinner.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.swipe_documents, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.fileRecyclerView = null;
    target.progressBar = null;
    target.spinnerType = null;
    target.spinnerOptions = null;
    target.refresh = null;
  }
}
