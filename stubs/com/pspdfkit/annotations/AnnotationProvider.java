/* Stand-in for the PSPDFKit SDK (not served): the annotations of a document's pages, read and
 * changed with Apache PDFBox; update listeners hear of each change. */
package com.pspdfkit.annotations;

import com.pspdfkit.document.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

public class AnnotationProvider {

    /**
     * In this stub, listeners only ever hear onAnnotationCreated and onAnnotationRemoved; PSPDFKit
     * also reports changed annotations and z-order changes through the other two methods.
     */
    public interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, List<Annotation> oldOrder, List<Annotation> newOrder);
    }

    private final PDDocument pdf;
    private final Runnable onChange;
    /** One Annotation object per PDF annotation, so every call hands out the same objects. */
    private final Map<Integer, List<Annotation>> pages = new HashMap<>();
    private final List<OnAnnotationUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public AnnotationProvider(PdfDocument document, Runnable onChange) {
        this.pdf = document.getPdfBoxDocument();
        this.onChange = onChange;
    }

    public List<Annotation> getAnnotations(int pageIndex) {
        synchronized (pdf) {
            return new ArrayList<>(page(pageIndex));
        }
    }

    public Observable<List<Annotation>> getAnnotationsAsync(int pageIndex) {
        return Observable.fromCallable(() -> getAnnotations(pageIndex));
    }

    /** Every annotation of the given types on pageCount pages from pageIndex on. */
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(EnumSet<AnnotationType> types, int pageIndex, int pageCount) {
        return Observable.range(pageIndex, pageCount)
                .concatMapIterable(this::getAnnotations)
                .filter(annotation -> types.contains(annotation.getType()));
    }

    public void addAnnotationToPage(Annotation annotation) {
        synchronized (pdf) {
            // The page's annotations are read before the new one joins the PDF, so it is listed once.
            List<Annotation> annotations = page(annotation.pageIndex);
            try {
                pdf.getPage(annotation.pageIndex).getAnnotations().add(annotation.pdfAnnotation);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            annotation.pdfAnnotation.setPage(pdf.getPage(annotation.pageIndex));
            annotation.attached = true;
            annotations.add(annotation);
        }
        onChange.run();
        for (OnAnnotationUpdatedListener listener : listeners) {
            listener.onAnnotationCreated(annotation);
        }
    }

    public void removeAnnotationFromPage(Annotation annotation) {
        synchronized (pdf) {
            if (!page(annotation.pageIndex).remove(annotation)) {
                return;
            }
            try {
                pdf.getPage(annotation.pageIndex).getAnnotations().remove(annotation.pdfAnnotation);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            annotation.attached = false;
        }
        onChange.run();
        for (OnAnnotationUpdatedListener listener : listeners) {
            listener.onAnnotationRemoved(annotation);
        }
    }

    public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        listeners.remove(listener);
    }

    private List<Annotation> page(int pageIndex) {
        List<Annotation> annotations = pages.get(pageIndex);
        if (annotations == null) {
            annotations = new ArrayList<>();
            try {
                for (PDAnnotation pdfAnnotation : pdf.getPage(pageIndex).getAnnotations()) {
                    Annotation annotation = wrap(pdfAnnotation, pageIndex);
                    annotation.attached = true;
                    annotations.add(annotation);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            pages.put(pageIndex, annotations);
        }
        return annotations;
    }

    private static Annotation wrap(PDAnnotation pdfAnnotation, int pageIndex) {
        switch (AnnotationType.fromPdfSubtype(pdfAnnotation.getSubtype())) {
            case STAMP:
                return new StampAnnotation(pdfAnnotation, pageIndex);
            case LINK:
                return new LinkAnnotation(pdfAnnotation, pageIndex);
            case WIDGET:
                return new WidgetAnnotation(pdfAnnotation, pageIndex);
            case SCREEN:
                return new ScreenAnnotation(pdfAnnotation, pageIndex);
            case RICHMEDIA:
                return new RichMediaAnnotation(pdfAnnotation, pageIndex);
            // Any other subtype becomes a plain Annotation here, whereas PSPDFKit gives it its own
            // subclass, such as an ink or highlight annotation, so instanceof checks for those
            // types fail with this stub.
            default:
                return new Annotation(pdfAnnotation, pageIndex) {
                };
        }
    }
}
