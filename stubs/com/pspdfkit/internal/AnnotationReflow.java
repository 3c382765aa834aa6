/* Stand-in for the PSPDFKit SDK (not served): annotation types that never reflow the page (shell: none). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;

import java.util.Collection;
import java.util.EnumSet;

public final class AnnotationReflow {
    public static final Collection<AnnotationType> NON_REFLOWING_TYPES = EnumSet.noneOf(AnnotationType.class);

    private AnnotationReflow() {
    }
}
