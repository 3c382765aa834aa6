/* Stand-in for the PSPDFKit SDK (not served): finds the annotation under a touch (shell: finds none). */
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;

import io.reactivex.functions.Predicate;

public class AnnotationHitTester {
    private Predicate<Annotation> filter;

    public AnnotationHitTester(HitTestSource source) {
    }

    public void setAnnotationFilter(Predicate<Annotation> filter) {
        this.filter = filter;
    }

    public Annotation hitTest(MotionEvent event, Matrix pdfToViewMatrix, boolean includeBorder) {
        return null;
    }
}
