/*
 * Assigns DialogDocumentSaved's fourteen annotated view fields by id from the given root view, and
 * clears them in unbind. Every lookup is optional, matching the @Nullable fields, so an id missing
 * from the layout leaves its field null instead of throwing. The only constructor takes the source
 * view, since the fragment binds against the view it inflated in onCreateView.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;

public class DialogDocumentSaved_ViewBinding implements Unbinder {
  private DialogDocumentSaved target;

  @UiThread
  public DialogDocumentSaved_ViewBinding(DialogDocumentSaved target, View source) {
    this.target = target;

    // Each lookup takes the id, a description naming the field for error messages, and the
    // expected class; a found view of the wrong type still fails the cast.
    target.closeImageView = Utils.findOptionalViewAsType(source, R.id.close_image_view, "field 'closeImageView'", ImageView.class);
    target.documentSaved = Utils.findOptionalViewAsType(source, R.id.document_saved, "field 'documentSaved'", CardView.class);
    target.documentPreview = Utils.findOptionalViewAsType(source, R.id.document_preview, "field 'documentPreview'", ImageView.class);
    target.documentName = Utils.findOptionalViewAsType(source, R.id.document_name, "field 'documentName'", TextView.class);
    target.documentPages = Utils.findOptionalViewAsType(source, R.id.document_pages, "field 'documentPages'", TextView.class);
    target.documentSize = Utils.findOptionalViewAsType(source, R.id.document_size, "field 'documentSize'", TextView.class);
    target.imagePreviewFile = Utils.findOptionalViewAsType(source, R.id.preview_button, "field 'imagePreviewFile'", ImageView.class);
    target.imageRenameFile = Utils.findOptionalViewAsType(source, R.id.rename_button, "field 'imageRenameFile'", ImageView.class);
    target.imageShareFile = Utils.findOptionalViewAsType(source, R.id.share_button, "field 'imageShareFile'", ImageView.class);
    target.secondButtons = Utils.findOptionalViewAsType(source, R.id.document_second_buttons, "field 'secondButtons'", LinearLayout.class);
    target.imageConvertFile = Utils.findOptionalViewAsType(source, R.id.convert_button, "field 'imageConvertFile'", ImageView.class);
    target.imageManageFile = Utils.findOptionalViewAsType(source, R.id.manage_button, "field 'imageManageFile'", ImageView.class);
    target.premiumCard = Utils.findOptionalViewAsType(source, R.id.document_saved_no_premium, "field 'premiumCard'", CardView.class);
    target.bannerBottom = Utils.findOptionalViewAsType(source, R.id.banner_conversion, "field 'bannerBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the assignments below can still
    // reach the fragment.
    DialogDocumentSaved target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the fragment no longer holds views from the layout it was bound to.
    target.closeImageView = null;
    target.documentSaved = null;
    target.documentPreview = null;
    target.documentName = null;
    target.documentPages = null;
    target.documentSize = null;
    target.imagePreviewFile = null;
    target.imageRenameFile = null;
    target.imageShareFile = null;
    target.secondButtons = null;
    target.imageConvertFile = null;
    target.imageManageFile = null;
    target.premiumCard = null;
    target.bannerBottom = null;
  }
}
