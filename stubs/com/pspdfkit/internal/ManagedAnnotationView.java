/* Stand-in for the PSPDFKit SDK (not served): an annotation view of the page annotation manager (shell). */
package com.pspdfkit.internal;

import android.view.View;

import com.pspdfkit.annotations.Annotation;

public interface ManagedAnnotationView {
    View asView();

    Annotation getAnnotation();

    boolean j();
}
