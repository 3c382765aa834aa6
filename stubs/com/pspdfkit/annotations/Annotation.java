/* Stand-in for the PSPDFKit SDK (not served): an annotation of a page, over a PDFBox PDAnnotation. */
package com.pspdfkit.annotations;

import android.graphics.RectF;

import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public abstract class Annotation {
    final PDAnnotation pdfAnnotation;
    int pageIndex;
    boolean attached;

    Annotation(PDAnnotation pdfAnnotation, int pageIndex) {
        this.pdfAnnotation = pdfAnnotation;
        this.pageIndex = pageIndex;
    }

    public AnnotationType getType() {
        return AnnotationType.fromPdfSubtype(pdfAnnotation.getSubtype());
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** True while the annotation is on a page of a document. */
    public boolean isAttached() {
        return attached;
    }

    /** The rectangle in PDF coordinates: top is the larger y. */
    public RectF getBoundingBox() {
        PDRectangle rect = pdfAnnotation.getRectangle();
        return rect == null ? new RectF() : new RectF(rect.getLowerLeftX(), rect.getUpperRightY(), rect.getUpperRightX(), rect.getLowerLeftY());
    }

    /** The PDF object number, or -1 while the annotation has not been written. */
    public int getObjectNumber() {
        COSObjectKey key = pdfAnnotation.getCOSObject().getKey();
        return key == null ? -1 : (int) key.getNumber();
    }

    public Internal getInternal() {
        return new Internal();
    }

    /** The SDK's native side of an annotation; the PDFBox object is always current here. */
    public static final class Internal {
        public void synchronizeToNativeObjectIfAttached() {
        }
    }
}
