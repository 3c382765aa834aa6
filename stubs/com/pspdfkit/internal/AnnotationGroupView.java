/* Stand-in for the PSPDFKit SDK (not served): a view showing several annotations (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

public interface AnnotationGroupView extends AnnotationView {
    List<Annotation> getAnnotations();
}
