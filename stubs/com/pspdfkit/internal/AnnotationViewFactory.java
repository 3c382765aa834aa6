/* Stand-in for the PSPDFKit SDK (not served): the annotation view factory (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;

public interface AnnotationViewFactory {
    ManagedAnnotationView createAnnotationView(Annotation annotation, AnnotationOverlayRenderStrategy.Strategy strategy);

    void releaseAnnotationView(ManagedAnnotationView view);

    boolean b(ManagedAnnotationView view);
}
