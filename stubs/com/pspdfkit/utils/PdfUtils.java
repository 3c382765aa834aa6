/* Stand-in for the PSPDFKit SDK (not served): rectangle helpers in PDF coordinates (y grows upwards). */
package com.pspdfkit.utils;

import android.graphics.RectF;

import java.util.List;

public final class PdfUtils {
    private PdfUtils() {
    }

    /** The smallest PDF rectangle holding all of them: top is the largest y, bottom the smallest. */
    public static RectF createPdfRectUnion(List<RectF> rects) {
        RectF union = null;
        for (RectF rect : rects) {
            if (union == null) {
                union = new RectF(rect);
            } else {
                union.left = Math.min(union.left, rect.left);
                union.right = Math.max(union.right, rect.right);
                union.top = Math.max(union.top, rect.top);
                union.bottom = Math.min(union.bottom, rect.bottom);
            }
        }
        return union == null ? new RectF() : union;
    }
}
