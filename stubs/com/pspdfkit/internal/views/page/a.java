/* Stand-in for the PSPDFKit SDK (not served): the annotation overlay layer of a page, as the page annotation manager b calls it (shell). */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.hj;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;

public class a extends ViewGroup {
    public a(PageLayout pageLayout, b manager) {
        super(pageLayout.getContext());
    }

    public void a(List<? extends Annotation> annotations, boolean visible) {
    }

    public void b(List<? extends Annotation> annotations, boolean removeViews) {
    }

    public void c(List<Annotation> annotations, boolean visible) {
    }

    public hj d(Annotation annotation) {
        return null;
    }

    public hj c(Annotation annotation) {
        return null;
    }

    public boolean a(hj view) {
        return false;
    }

    public void a(Annotation annotation) {
    }

    public void b(Annotation annotation) {
    }

    public boolean a(Annotation annotation, boolean visible) {
        return false;
    }

    public void c() {
    }

    public Completable d() {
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
