package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.AnnotationGroupView;
import com.pspdfkit.internal.AnnotationView;
import com.pspdfkit.internal.PdfViewTransformer;
import com.pspdfkit.internal.TopAnnotationView;
import com.pspdfkit.internal.ViewRecycler;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the annotation views of one page. Views for annotations in attachedAnnotations are kept
 * even when the manager says they are not renderable, but showAnnotation creates no new view for
 * them. Views in hiddenAnnotations were added invisible and are shown again by
 * resetAnnotationViews.
 */
public class AnnotationLayerView extends PageContentView implements PdfViewTransformer {
    private final List<Annotation> attachedAnnotations = new ArrayList();
    private final List<Annotation> hiddenAnnotations = new ArrayList();
    private final PageLayout pageLayout;
    private final Matrix pdfToViewMatrix;
    private final PageAnnotationManager viewManager;

    AnnotationLayerView(PageLayout pageLayout, PageAnnotationManager pageAnnotationManager) {
        super(pageLayout.getContext());
        this.pdfToViewMatrix = new Matrix();
        this.pageLayout = pageLayout;
        this.viewManager = pageAnnotationManager;
        // -1 is MATCH_PARENT, so the layer covers the whole page.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Only AnnotationView children are handed to the recycler. The emitter completes once the
     * recycler reports it is done.
     */
    private void finishRecycling(final CompletableEmitter completableEmitter) throws Exception {
        ViewRecycler viewRecycler = new ViewRecycler();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AnnotationView) {
                viewRecycler.add((AnnotationView) childAt);
            }
        }
        viewRecycler.runWhenDone(completableEmitter::onComplete);
    }

    private void removeAnnotationView(AnnotationView annotationView) {
        removeView(annotationView.asView());
        this.viewManager.removeAnnotationView(annotationView);
    }

    public void addAnnotation(Annotation annotation) {
        this.attachedAnnotations.add(annotation);
    }

    public boolean addAnnotationView(AnnotationView annotationView) {
        // A view whose annotation, matched by identity, already has a view in this layer is
        // refused and false is returned.
        if (findAnnotationView(annotationView.getAnnotation()) != null) {
            return false;
        }
        addView(annotationView.asView());
        return true;
    }

    @Override
    public void addView(View view) {
        // Inserted first so that all other children are drawn above it.
        if (view instanceof TopAnnotationView) {
            super.addView(view, 0);
        } else {
            super.addView(view);
        }
    }

    public Completable recycleAsync() {
        // With no children there is nothing to recycle, so it completes immediately.
        if (getChildCount() == 0) {
            return Completable.complete();
        }
        return Completable.create(completableEmitter -> finishRecycling(completableEmitter));
    }

    public void updateAnnotations(List<? extends Annotation> list, boolean z) {
        if (list.isEmpty()) {
            return;
        }
        // Listed annotations leave attachedAnnotations first, so showAnnotation may create views
        // for them.
        this.attachedAnnotations.removeAll(list);
        for (Annotation annotation : list) {
            showAnnotation(annotation, z);
        }
    }

    /**
     * Returns true when a new view was added invisible, when the manager produced no view, or when
     * a removal was only recorded because z is false. An existing view owned by another parent is
     * left untouched.
     */
    public boolean showAnnotation(Annotation annotation, boolean z) {
        boolean isRenderable = this.viewManager.isRenderable(annotation);
        boolean contains = this.attachedAnnotations.contains(annotation);
        if (annotation.isAttached() && (isRenderable || contains)) {
            AnnotationView findAnnotationView = this.viewManager.findAnnotationView(annotation);
            if (findAnnotationView == null || findAnnotationView.asView().getParent() == this) {
                if (findAnnotationView == null) {
                    if (contains) {
                        return false;
                    }
                    AnnotationView attachAnnotationView = this.viewManager.attachAnnotationView(annotation);
                    if (attachAnnotationView == null) {
                        return true;
                    }
                    addView(attachAnnotationView.asView());
                    this.pageLayout.requestLayout();
                    if (z) {
                        attachAnnotationView.asView().setVisibility(0);
                    } else {
                        // 4 is INVISIBLE, so the view keeps its layout space. It is recorded so
                        // that resetAnnotationViews can make it visible again.
                        attachAnnotationView.asView().setVisibility(4);
                        this.hiddenAnnotations.add(annotation);
                        return true;
                    }
                } else {
                    findAnnotationView.updateFromAnnotation();
                    findAnnotationView.refresh();
                }
                return false;
            }
            return false;
        }
        // Reached for detached annotations and for annotations that are neither renderable nor
        // attached. With z true the view is removed now. Otherwise the annotation is only added to
        // attachedAnnotations.
        removeAnnotations(Collections.singletonList(annotation), z);
        return !z;
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (super.dispatchKeyEvent(keyEvent)) {
            return true;
        }
        // 66 is KEYCODE_ENTER and action 1 is ACTION_UP. Enter is consumed on both down and up
        // while an annotation view has focus, but selection happens only on up.
        if (keyEvent.getKeyCode() == 66 && hasFocus()) {
            View focusedChild = getFocusedChild();
            if (focusedChild instanceof AnnotationView) {
                AnnotationView annotationView = (AnnotationView) focusedChild;
                if (keyEvent.getAction() == 1 && annotationView.getAnnotation() != null) {
                    Annotation annotation = annotationView.getAnnotation();
                    if (annotation instanceof WidgetAnnotation) {
                        FormElement formElement = ((WidgetAnnotation) annotation).getFormElement();
                        if (formElement == null) {
                            // A widget without a form element is selected like a plain annotation.
                            this.pageLayout.getPageEditor().selectAnnotations(false, new Annotation[]{annotation});
                        } else {
                            this.pageLayout.getFormEditor().selectFormElement(formElement);
                        }
                    } else {
                        this.pageLayout.getPageEditor().selectAnnotations(false, new Annotation[]{annotation});
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public View focusSearch(View view, int i) {
        // 2 is FOCUS_FORWARD and 1 is FOCUS_BACKWARD. Moving back from the first focusable, or
        // forward from the last, goes to the parent so focus can leave the page. Otherwise this
        // layer is searched first.
        List<View> focusables = getFocusables(2);
        int indexOf = focusables.indexOf(view);
        if ((indexOf != 0 || i != 1) && (indexOf != focusables.size() - 1 || i != 2)) {
            View findNextFocus = FocusFinder.getInstance().findNextFocus(this, view, i);
            return findNextFocus != null ? findNextFocus : super.focusSearch(view, i);
        }
        return super.focusSearch(view, i);
    }

    public void removeAnnotation(Annotation annotation) {
        this.attachedAnnotations.remove(annotation);
        showAnnotation(annotation, false);
    }

    public void removeAnnotations(List<? extends Annotation> list, boolean z) {
        // With z true, views are removed from the layer and from the manager. With z false, the
        // annotations are only recorded, and the list may then hold duplicates.
        if (z) {
            for (Annotation annotation : list) {
                AnnotationView findAnnotationView = findAnnotationView(annotation);
                if (findAnnotationView != null) {
                    removeAnnotationView(findAnnotationView);
                }
            }
            return;
        }
        this.attachedAnnotations.addAll(list);
    }

    /**
     * The view is taken off its current parent but stays known to the manager. The caller decides
     * where it goes next.
     */
    public AnnotationView detachAnnotationView(Annotation annotation) {
        AnnotationView findAnnotationView = findAnnotationView(annotation);
        if (findAnnotationView != null) {
            ViewGroup viewGroup = (ViewGroup) findAnnotationView.asView().getParent();
            if (viewGroup != null) {
                viewGroup.removeView(findAnnotationView.asView());
            }
            return findAnnotationView;
        }
        return null;
    }

    public void replaceAnnotations(List<Annotation> list, boolean z) {
        // This is a fresh list, so removing from it leaves the children untouched. Shown
        // annotations that are missing from the new list are only recorded, not removed.
        List<Annotation> annotations = getAnnotations();
        annotations.removeAll(list);
        removeAnnotations(annotations, false);
        updateAnnotations(list, z);
    }

    public void resetAnnotationViews() {
        // With z true, removeAnnotations does not change attachedAnnotations, so iterating it here
        // is valid before the clear.
        removeAnnotations(this.attachedAnnotations, true);
        this.attachedAnnotations.clear();
        for (Annotation annotation : this.hiddenAnnotations) {
            AnnotationView findAnnotationView = findAnnotationView(annotation);
            if (findAnnotationView != null) {
                findAnnotationView.asView().setVisibility(0);
            }
        }
        this.hiddenAnnotations.clear();
    }

    /**
     * Matches by identity, not equals. Group views are checked first and match any of their member
     * annotations.
     */
    public AnnotationView findAnnotationView(Annotation annotation) {
        if (annotation == null) {
            return null;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AnnotationGroupView) {
                for (Annotation annotation2 : (List<Annotation>) ((AnnotationGroupView) childAt).getAnnotations()) {
                    if (annotation == annotation2) {
                        return (AnnotationView) childAt;
                    }
                }
            } else if (childAt instanceof AnnotationView) {
                AnnotationView annotationView = (AnnotationView) childAt;
                if (annotation == annotationView.getAnnotation()) {
                    return annotationView;
                }
            }
        }
        return null;
    }

    public List<Annotation> getAnnotations() {
        // A group view contributes all of its members. The returned list is a new mutable copy.
        ArrayList arrayList = new ArrayList(getChildCount());
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AnnotationGroupView) {
                arrayList.addAll(((AnnotationGroupView) childAt).getAnnotations());
            } else if (childAt instanceof AnnotationView) {
                arrayList.add(((AnnotationView) childAt).getAnnotation());
            }
        }
        return arrayList;
    }

    @Override // com.pspdfkit.internal.PdfViewTransformer
    public RectF getPdfRect() {
        return this.pageLayout.getPdfRect();
    }

    @Override // com.pspdfkit.internal.PdfViewTransformer
    public Matrix getPdfToViewTransformation(Matrix matrix) {
        return this.pageLayout.getPdfToViewTransformation(matrix);
    }

    @Override // com.pspdfkit.internal.PdfViewTransformer
    public float getZoomScale() {
        return this.pageLayout.getZoomScale();
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Annotation views get the new page transformation after every layout pass.
        updateView();
    }

    @Override // com.pspdfkit.internal.views.page.PageContentView
    public void recycle() {
        while (getChildCount() > 0) {
            View childAt = getChildAt(0);
            if (childAt instanceof AnnotationView) {
                removeAnnotationView((AnnotationView) childAt);
            }
        }
        this.attachedAnnotations.clear();
        this.hiddenAnnotations.clear();
    }

    public void updateView() {
        // The same matrix instance is reused on every pass.
        Matrix pdfToViewTransformation = getPdfToViewTransformation(this.pdfToViewMatrix);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AnnotationView) {
                ((AnnotationView) childAt).updateTransformation(pdfToViewTransformation, getZoomScale());
            }
        }
    }
}
