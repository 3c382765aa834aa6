/* Stand-in for the PSPDFKit SDK (not served): annotation types that never reflow the page (shell: none). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;

import java.util.Collection;
import java.util.EnumSet;

public final class gc {
    public static final Collection<AnnotationType> a = EnumSet.noneOf(AnnotationType.class);

    private gc() {
    }
}
