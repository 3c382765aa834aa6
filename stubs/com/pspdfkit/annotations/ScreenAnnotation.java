/* Stand-in for the PSPDFKit SDK (not served): a Screen annotation. */
package com.pspdfkit.annotations;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class ScreenAnnotation extends Annotation {
    ScreenAnnotation(PDAnnotation pdfAnnotation, int pageIndex) {
        super(pdfAnnotation, pageIndex);
    }
}
