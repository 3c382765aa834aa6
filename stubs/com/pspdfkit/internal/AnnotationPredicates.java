/* Stand-in for the PSPDFKit SDK (not served): annotation predicates (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

public final class AnnotationPredicates {
    private AnnotationPredicates() {
    }

    public static boolean n(Annotation annotation) {
        return false;
    }

    public static boolean isPageRenderable(Annotation annotation) {
        return false;
    }
}
