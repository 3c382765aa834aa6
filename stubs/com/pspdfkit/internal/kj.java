/* Stand-in for the PSPDFKit SDK (not served): the annotation view factory (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;

public interface kj {
    hj a(Annotation annotation, AnnotationOverlayRenderStrategy.Strategy strategy);

    void a(hj view);

    boolean b(hj view);
}
