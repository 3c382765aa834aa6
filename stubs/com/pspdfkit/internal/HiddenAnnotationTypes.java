/* Stand-in for the PSPDFKit SDK (not served): annotation types a configuration hides. */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;

import java.util.EnumSet;

public final class HiddenAnnotationTypes {
    private HiddenAnnotationTypes() {
    }

    /** The configuration hides no type here. */
    public static EnumSet<AnnotationType> of(PdfConfiguration configuration) {
        return EnumSet.noneOf(AnnotationType.class);
    }
}
