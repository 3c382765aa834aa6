/* Stand-in for the PSPDFKit SDK (not served): a stamp annotation (a picture or a rubber stamp). */
package com.pspdfkit.annotations;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;

public class StampAnnotation extends Annotation {
    StampAnnotation(PDAnnotation pdfAnnotation, int pageIndex) {
        super(pdfAnnotation, pageIndex);
    }

    /** A new stamp for the page, at rect in PDF coordinates, showing title. */
    public StampAnnotation(int pageIndex, RectF rect, String title) {
        super(new PDAnnotationRubberStamp(), pageIndex);
        pdfAnnotation.setRectangle(new PDRectangle(Math.min(rect.left, rect.right), Math.min(rect.top, rect.bottom),
                Math.abs(rect.width()), Math.abs(rect.height())));
        pdfAnnotation.setContents(title);
    }
}
