/* Stand-in for the PSPDFKit SDK (not served): the annotation view factory that also keeps views per annotation (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

public interface CachingAnnotationViewFactory extends AnnotationViewFactory {
    boolean hasAnnotationView(Annotation annotation);

    ManagedAnnotationView getAnnotationView(Annotation annotation);
}
