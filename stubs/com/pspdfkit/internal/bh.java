/* Stand-in for the PSPDFKit SDK (not served): annotation types a configuration hides. */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;

import java.util.EnumSet;

public final class bh {
    private bh() {
    }

    /** The configuration hides no type here. */
    public static EnumSet<AnnotationType> a(PdfConfiguration configuration) {
        return EnumSet.noneOf(AnnotationType.class);
    }
}
