/*
 * Hosts the annotation views of one page as children of a full-size layer and keeps each placed by
 * the page's PDF-to-view transformation, applied again after every layout. PageAnnotationManager
 * finds, creates and removes the views, while showAnnotation decides whether an annotation's view
 * is added, refreshed, hidden or dropped. Two lists carry state between calls: attachedAnnotations
 * holds annotations from addAnnotation and from deferred removals, and hiddenAnnotations holds
 * views that were added invisible. resetAnnotationViews settles both by removing the views of the
 * first and revealing those of the second, and recycle clears both. Enter on a focused view
 * selects its annotation or form element, and focus search lets focus leave the page at either
 * end.
 */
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

public class AnnotationLayerView extends PageContentView implements PdfViewTransformer {
    /**
     * While an annotation is listed here and has no view, showAnnotation will not create one; with
     * visible true, removeAnnotations drops views without changing this list.
     */
    private final List<Annotation> attachedAnnotations = new ArrayList<>();
    /**
     * Annotations whose views were added INVISIBLE; resetAnnotationViews makes them VISIBLE and
     * recycle forgets them.
     */
    private final List<Annotation> hiddenAnnotations = new ArrayList<>();
    private final PageLayout pageLayout;
    private final Matrix pdfToViewMatrix;
    private final PageAnnotationManager viewManager;

    AnnotationLayerView(PageLayout pageLayout, PageAnnotationManager pageAnnotationManager) {
        super(pageLayout.getContext());
        this.pdfToViewMatrix = new Matrix();
        this.pageLayout = pageLayout;
        this.viewManager = pageAnnotationManager;
        // Fills the page so that transformed annotation views can be placed anywhere on it.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void finishRecycling(final CompletableEmitter completableEmitter) throws Exception {
        // Every AnnotationView child is handed to the recycler, and the emitter completes only
        // once the recycler reports it is done.
        ViewRecycler viewRecycler = new ViewRecycler();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AnnotationView) {
                viewRecycler.add((AnnotationView) child);
            }
        }
        viewRecycler.runWhenDone(completableEmitter::onComplete);
    }

    private void removeAnnotationView(AnnotationView annotationView) {
        // Removing from the layer and from the manager together keeps findAnnotationView and the
        // manager's lookups consistent.
        removeView(annotationView.asView());
        this.viewManager.removeAnnotationView(annotationView);
    }

    public void addAnnotation(Annotation annotation) {
        this.attachedAnnotations.add(annotation);
    }

    public boolean addAnnotationView(AnnotationView annotationView) {
        // Lookup is by identity and also matches members of group views, so an annotation already
        // shown inside a group is rejected too.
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
        // With no children there is nothing to hand to the recycler, so completion is immediate.
        if (getChildCount() == 0) {
            return Completable.complete();
        }
        // finishRecycling runs on subscription, not here, so recycling starts only when the
        // Completable is subscribed.
        return Completable.create(completableEmitter -> finishRecycling(completableEmitter));
    }

    public void updateAnnotations(List<? extends Annotation> annotations, boolean visible) {
        if (annotations.isEmpty()) {
            return;
        }
        // Removing them first makes the contains check in showAnnotation false, so an annotation
        // without a view gets one created instead of being skipped.
        this.attachedAnnotations.removeAll(annotations);
        for (Annotation annotation : annotations) {
            showAnnotation(annotation, visible);
        }
    }

    /**
     * Returns true when a new view was added invisible, when the manager produced no view, or when
     * a removal was only recorded because visible is false. An existing view owned by another
     * parent is left untouched.
     */
    public boolean showAnnotation(Annotation annotation, boolean visible) {
        // An annotation takes the view path if it is attached and either renderable or listed in
        // attachedAnnotations; every other case goes to removeAnnotations below.
        boolean isRenderable = this.viewManager.isRenderable(annotation);
        boolean contains = this.attachedAnnotations.contains(annotation);
        if (annotation.isAttached() && (isRenderable || contains)) {
            AnnotationView annotationView = this.viewManager.findAnnotationView(annotation);
            // A view parented elsewhere, for example one taken out by detachAnnotationView and
            // placed in another parent, is left to that parent.
            if (annotationView == null || annotationView.asView().getParent() == this) {
                if (annotationView == null) {
                    // A listed annotation without a view is not recreated here.
                    if (contains) {
                        return false;
                    }
                    AnnotationView newView = this.viewManager.attachAnnotationView(annotation);
                    if (newView == null) {
                        return true;
                    }
                    addView(newView.asView());
                    // The page is asked to lay out again so the new view gets measured and placed.
                    this.pageLayout.requestLayout();
                    if (visible) {
                        newView.asView().setVisibility(View.VISIBLE);
                    } else {
                        // The view keeps its layout space. It is recorded so that
                        // resetAnnotationViews can make it visible again.
                        newView.asView().setVisibility(View.INVISIBLE);
                        this.hiddenAnnotations.add(annotation);
                        return true;
                    }
                } else {
                    // An existing view in this layer is brought up to date with the annotation's
                    // current data and redrawn, whatever visible says.
                    annotationView.updateFromAnnotation();
                    annotationView.refresh();
                }
                return false;
            }
            return false;
        }
        // Reached for detached annotations and for annotations that are neither renderable nor
        // attached. With visible true the view is removed now. Otherwise the annotation is only
        // added to attachedAnnotations.
        removeAnnotations(Collections.singletonList(annotation), visible);
        return !visible;
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (super.dispatchKeyEvent(keyEvent)) {
            return true;
        }
        // Enter is consumed on both down and up while an annotation view has focus, but selection
        // happens only on up.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && hasFocus()) {
            View focusedChild = getFocusedChild();
            if (focusedChild instanceof AnnotationView) {
                AnnotationView annotationView = (AnnotationView) focusedChild;
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && annotationView.getAnnotation() != null) {
                    Annotation annotation = annotationView.getAnnotation();
                    if (annotation instanceof WidgetAnnotation) {
                        FormElement formElement = ((WidgetAnnotation) annotation).getFormElement();
                        if (formElement == null) {
                            // A widget without a form element is selected like any other
                            // annotation through the page editor.
                            this.pageLayout.getPageEditor().selectAnnotations(false, new Annotation[]{annotation});
                        } else {
                            this.pageLayout.getFormEditor().selectFormElement(formElement);
                        }
                    } else {
                        this.pageLayout.getPageEditor().selectAnnotations(false, new Annotation[]{annotation});
                    }
                }
                // Consumed for both ACTION_DOWN and ACTION_UP once the focused child is an
                // annotation view, even when it has no annotation.
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public View focusSearch(View view, int direction) {
        // Moving back from the first focusable, or forward from the last, goes to the parent so
        // focus can leave the page. Otherwise this layer is searched first.
        List<View> focusables = getFocusables(View.FOCUS_FORWARD);
        // For focusables [a, b, c], a moving backward or c moving forward gives the parent's
        // result; a view not in the list has index -1 and is searched here.
        int index = focusables.indexOf(view);
        if ((index != 0 || direction != View.FOCUS_BACKWARD) && (index != focusables.size() - 1 || direction != View.FOCUS_FORWARD)) {
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, direction);
            return nextFocus != null ? nextFocus : super.focusSearch(view, direction);
        }
        return super.focusSearch(view, direction);
    }

    public void removeAnnotation(Annotation annotation) {
        // For an annotation that is no longer attached, showAnnotation with false puts it back
        // into attachedAnnotations, so its view stays until resetAnnotationViews removes it; an
        // attached, renderable one without a view instead gets an invisible view.
        this.attachedAnnotations.remove(annotation);
        showAnnotation(annotation, false);
    }

    public void removeAnnotations(List<? extends Annotation> annotations, boolean removeViews) {
        // With removeViews true, views are removed from the layer and from the manager. With
        // removeViews false, the annotations are only recorded, and the list may then hold
        // duplicates.
        if (removeViews) {
            for (Annotation annotation : annotations) {
                AnnotationView annotationView = findAnnotationView(annotation);
                if (annotationView != null) {
                    removeAnnotationView(annotationView);
                }
            }
            return;
        }
        // Duplicates are harmless to the contains checks, and resetAnnotationViews clears the
        // whole list at once.
        this.attachedAnnotations.addAll(annotations);
    }

    public AnnotationView detachAnnotationView(Annotation annotation) {
        AnnotationView annotationView = findAnnotationView(annotation);
        if (annotationView != null) {
            // The view is removed from its current parent but not from the manager, and it is
            // returned so the caller can place it elsewhere.
            ViewGroup parent = (ViewGroup) annotationView.asView().getParent();
            if (parent != null) {
                parent.removeView(annotationView.asView());
            }
            return annotationView;
        }
        return null;
    }

    public void replaceAnnotations(List<Annotation> annotations, boolean visible) {
        // getAnnotations builds a new list, so removeAll changes only this copy and not the
        // children.
        List<Annotation> missingAnnotations = getAnnotations();
        missingAnnotations.removeAll(annotations);
        // Example: shown [A, B], new list [B, C]: A is only recorded for later removal, then B is
        // refreshed and C gets a view.
        removeAnnotations(missingAnnotations, false);
        updateAnnotations(annotations, visible);
    }

    public void resetAnnotationViews() {
        // With removeViews true, removeAnnotations does not change attachedAnnotations, so
        // iterating it here is valid before the clear.
        removeAnnotations(this.attachedAnnotations, true);
        this.attachedAnnotations.clear();
        for (Annotation annotation : this.hiddenAnnotations) {
            AnnotationView annotationView = findAnnotationView(annotation);
            if (annotationView != null) {
                annotationView.asView().setVisibility(View.VISIBLE);
            }
        }
        this.hiddenAnnotations.clear();
    }

    public AnnotationView findAnnotationView(Annotation annotation) {
        // Lookup is by identity (==), so an equal but different Annotation instance does not
        // match.
        if (annotation == null) {
            return null;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AnnotationGroupView) {
                // A group view is returned for any of its member annotations.
                for (Annotation member : ((AnnotationGroupView) child).getAnnotations()) {
                    if (annotation == member) {
                        return (AnnotationView) child;
                    }
                }
            } else if (child instanceof AnnotationView) {
                AnnotationView annotationView = (AnnotationView) child;
                if (annotation == annotationView.getAnnotation()) {
                    return annotationView;
                }
            }
        }
        return null;
    }

    public List<Annotation> getAnnotations() {
        // Group views add all their members, so the list can be longer than the child count.
        List<Annotation> annotations = new ArrayList<>(getChildCount());
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AnnotationGroupView) {
                annotations.addAll(((AnnotationGroupView) child).getAnnotations());
            } else if (child instanceof AnnotationView) {
                annotations.add(((AnnotationView) child).getAnnotation());
            }
        }
        return annotations;
    }

    @Override // com.pspdfkit.internal.PdfViewTransformer
    public RectF getPdfRect() {
        return this.pageLayout.getPdfRect();
    }

    @Override // com.pspdfkit.internal.PdfViewTransformer
    public Matrix getPdfToViewTransformation(Matrix matrix) {
        // Delegates to the page, with the given matrix as the target; this layer holds no
        // transformation of its own.
        return this.pageLayout.getPdfToViewTransformation(matrix);
    }

    @Override // com.pspdfkit.internal.PdfViewTransformer
    public float getZoomScale() {
        return this.pageLayout.getZoomScale();
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass applies the current page transformation again to all annotation views.
        updateView();
    }

    @Override // com.pspdfkit.internal.views.page.PageContentView
    public void recycle() {
        // Children are taken from the front, and each removal also drops the view from the
        // manager.
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof AnnotationView) {
                removeAnnotationView((AnnotationView) child);
            }
        }
        this.attachedAnnotations.clear();
        this.hiddenAnnotations.clear();
    }

    public void updateView() {
        // The pdfToViewMatrix field is passed as the target, and the same matrix and zoom scale go
        // to every annotation view child.
        Matrix pdfToViewTransformation = getPdfToViewTransformation(this.pdfToViewMatrix);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AnnotationView) {
                ((AnnotationView) child).updateTransformation(pdfToViewTransformation, getZoomScale());
            }
        }
    }
}
