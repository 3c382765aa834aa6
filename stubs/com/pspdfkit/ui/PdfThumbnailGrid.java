/* Stand-in for the PSPDFKit SDK (not served): the grid of page thumbnails where pages are edited: shown or hidden. */
package com.pspdfkit.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PdfThumbnailGrid extends FrameLayout {
    public interface OnDocumentSavedListener {
        void onDocumentSaved();

        void onDocumentExported(Uri uri);
    }

    public PdfThumbnailGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
