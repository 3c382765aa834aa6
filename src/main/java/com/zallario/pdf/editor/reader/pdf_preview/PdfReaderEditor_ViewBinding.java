/*
 * Binds five views from PdfReaderEditor's layout to fields on the activity and clears them again
 * on unbind. Construction looks up each view by id and casts it to the field's type. Unbind is
 * allowed only once per binding.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public class PdfReaderEditor_ViewBinding implements Unbinder {
  private PdfReaderEditor target;

  @UiThread
  public PdfReaderEditor_ViewBinding(PdfReaderEditor target) {
    // Uses the window's decor view as the search root, so the activity's views must already be in
    // that hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfReaderEditor_ViewBinding(PdfReaderEditor target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pspdf__toolbar_main, "field 'toolbar'", Toolbar.class);
    target.toolbarCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.pspdf__toolbar_coordinator, "field 'toolbarCoordinatorLayout'", ToolbarCoordinatorLayout.class);
    target.thumbnailGridView = Utils.findRequiredViewAsType(source, R.id.pspdf__activity_thumbnail_grid, "field 'thumbnailGridView'", PdfThumbnailGrid.class);
    target.thumbnailBar = Utils.findRequiredViewAsType(source, R.id.pspdf__activity_thumbnail_bar, "field 'thumbnailBar'", PdfThumbnailBar.class);
    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.pspdf__activity_title_overlay, "field 'documentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfReaderEditor target = this.target;
    // Clearing target before the fields are nulled makes a second unbind fail with this exception
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once binding ends.
    target.toolbar = null;
    target.toolbarCoordinatorLayout = null;
    target.thumbnailGridView = null;
    target.thumbnailBar = null;
    target.documentTitle = null;
  }
}
