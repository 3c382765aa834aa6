/* Stand-in for the PSPDFKit SDK (not served): the view of one page (shell: the stand-in viewer shows pages as bitmaps). */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;

import java.util.Collection;

/**
 * In this stub only the constructor has a body; every page query and action is left to a subclass,
 * and the nested interfaces carry no behavior of their own.
 */
public abstract class PageLayout extends FrameLayout {
    public PageLayout(Context context) {
        super(context);
    }

    public abstract boolean isPageVisibleToUser();

    public abstract void refreshRendering(RenderingCallback callback);

    public abstract void refreshRendering(boolean force, RenderingCallback callback);

    public abstract void onAnnotationOverlayReady();

    public abstract PageEditor getPageEditor();

    public abstract FormEditor getFormEditor();

    public abstract RectF getPdfRect();

    public abstract Matrix getPdfToViewTransformation(Matrix matrix);

    public abstract float getZoomScale();

    public abstract LoadState getState();

    public interface RenderingCallback {
        void onRendered(j page, j.h status);
    }

    public interface PageEditor {
        Collection<Annotation> d();

        void b(Annotation annotation);

        void selectAnnotations(boolean fromUser, Annotation... annotations);
    }

    public interface FormEditor {
        void selectFormElement(FormElement formElement);
    }

    public interface LoadState {
        int getPageIndex();
    }

    /** The state a page is bound with. */
    public interface PageState {
        void excludeAnnotation(Annotation annotation);

        void includeAnnotation(Annotation annotation);

        boolean isAnnotationExcluded(Annotation annotation);

        void excludeAnnotationType(AnnotationType type);

        void includeAnnotationType(AnnotationType type);

        PdfDocument getDocument();

        int getPageIndex();
    }
}
