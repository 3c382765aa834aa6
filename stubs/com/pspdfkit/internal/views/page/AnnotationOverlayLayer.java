/* Stand-in for the PSPDFKit SDK (not served): the annotation overlay layer of a page, as the page annotation manager AnnotationStateManager calls it (shell). */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.ManagedAnnotationView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

/**
 * Every method in this stub is empty or returns a fixed value: no view is found, detached or
 * added, the annotation list comes back empty and recycleAsync completes at once.
 */
public class AnnotationOverlayLayer extends ViewGroup {
    public AnnotationOverlayLayer(PageLayout pageLayout, AnnotationStateManager manager) {
        super(pageLayout.getContext());
    }

    public void updateAnnotations(List<? extends Annotation> annotations, boolean visible) {
    }

    public void removeAnnotations(List<? extends Annotation> annotations, boolean removeViews) {
    }

    public void replaceAnnotations(List<Annotation> annotations, boolean visible) {
    }

    public ManagedAnnotationView findAnnotationView(Annotation annotation) {
        return null;
    }

    public ManagedAnnotationView detachAnnotationView(Annotation annotation) {
        return null;
    }

    public boolean addAnnotationView(ManagedAnnotationView view) {
        return false;
    }

    public void addAnnotation(Annotation annotation) {
    }

    public void removeAnnotation(Annotation annotation) {
    }

    public boolean showAnnotation(Annotation annotation, boolean visible) {
        return false;
    }

    public void resetAnnotationViews() {
    }

    public Completable recycleAsync() {
        return Completable.complete();
    }

    public List<Annotation> getAnnotations() {
        return new ArrayList<>();
    }

    public void recycle() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
