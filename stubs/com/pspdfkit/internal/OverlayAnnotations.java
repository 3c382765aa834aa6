/* Stand-in for the PSPDFKit SDK (not served): which annotations an overlay draws (shell: none). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * In this stub no annotation type is a default and every annotation check gives false.
 */
public final class OverlayAnnotations {
    public static final Collection<AnnotationType> DEFAULT_TYPES = EnumSet.noneOf(AnnotationType.class);

    private OverlayAnnotations() {
    }

    public static EnumSet<AnnotationType> normalizeTypes(EnumSet<AnnotationType> types) {
        return EnumSet.copyOf(types);
    }

    public static boolean a(Annotation annotation) {
        return false;
    }

    public static List<Annotation> a(List<Annotation> annotations) {
        return new ArrayList<>(annotations);
    }
}
