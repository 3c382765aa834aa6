/* Stand-in for the PSPDFKit SDK (not served): annotation predicates (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

public final class nh {
    private nh() {
    }

    public static boolean n(Annotation annotation) {
        return false;
    }

    public static boolean m(Annotation annotation) {
        return false;
    }
}
