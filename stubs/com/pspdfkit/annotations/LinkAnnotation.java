/* Stand-in for the PSPDFKit SDK (not served): a Link annotation. Link actions are not read here,
 * so it has no action. */
package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.Action;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class LinkAnnotation extends Annotation {
    LinkAnnotation(PDAnnotation pdfAnnotation, int pageIndex) {
        super(pdfAnnotation, pageIndex);
    }

    public Action getAction() {
        return null;
    }
}
