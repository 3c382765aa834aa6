/* Stand-in for the PSPDFKit SDK (not served): hands out the annotation views of a page (shell). */
package com.pspdfkit.internal.views.page;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.AnnotationView;

public interface PageAnnotationManager {
    void removeAnnotationView(AnnotationView view);

    boolean isRenderable(Annotation annotation);

    AnnotationView findAnnotationView(Annotation annotation);

    AnnotationView attachAnnotationView(Annotation annotation);
}
