/* Stand-in for the PSPDFKit SDK (not served): a RichMedia annotation. */
package com.pspdfkit.annotations;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class RichMediaAnnotation extends Annotation {
    RichMediaAnnotation(PDAnnotation pdfAnnotation, int pageIndex) {
        super(pdfAnnotation, pageIndex);
    }
}
