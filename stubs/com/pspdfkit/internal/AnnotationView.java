/* Stand-in for the PSPDFKit SDK (not served): a view showing one annotation (shell). */
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.view.View;

import com.pspdfkit.annotations.Annotation;

public interface AnnotationView {
    View asView();

    Annotation getAnnotation();

    void updateFromAnnotation();

    void refresh();

    void updateTransformation(Matrix pdfToViewMatrix, float zoomScale);
}
