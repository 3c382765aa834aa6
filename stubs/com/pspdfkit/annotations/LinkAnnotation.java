/* Stand-in for the PSPDFKit SDK (not served): a Link annotation. */
package com.pspdfkit.annotations;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class LinkAnnotation extends Annotation {
    LinkAnnotation(PDAnnotation pdfAnnotation, int pageIndex) {
        super(pdfAnnotation, pageIndex);
    }
}
