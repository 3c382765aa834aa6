/* Stand-in for the PSPDFKit SDK (not served): pastes copied annotations (shell). */
package com.pspdfkit.internal;

import android.graphics.PointF;

import io.reactivex.Completable;

public interface PasteManager {
    boolean canPaste();

    Completable pasteAnnotation(int pageIndex, PointF pdfPoint);
}
