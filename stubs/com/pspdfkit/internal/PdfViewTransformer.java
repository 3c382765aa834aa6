/* Stand-in for the PSPDFKit SDK (not served): maps PDF coordinates to a view's. */
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface PdfViewTransformer {
    RectF getPdfRect();

    Matrix getPdfToViewTransformation(Matrix matrix);

    float getZoomScale();
}
