/* Stand-in for the PSPDFKit SDK (not served): an open PDF, held by Apache PDFBox. */
package com.pspdfkit.document;

import android.content.Context;
import android.graphics.Bitmap;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.utils.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class PdfDocument {
    private final PDDocument pdf;
    private final DocumentSource documentSource;
    private final BookmarkProvider bookmarkProvider;
    private final AnnotationProvider annotationProvider;
    private boolean modified;

    PdfDocument(PDDocument pdf, DocumentSource documentSource) {
        this.pdf = pdf;
        this.documentSource = documentSource;
        this.bookmarkProvider = new BookmarkProvider(this, this::markModified);
        this.annotationProvider = new AnnotationProvider(this, this::markModified);
    }

    /** The PDFBox document behind this one (stand-in internals; lock on it while using it). */
    public PDDocument getPdfBoxDocument() {
        return pdf;
    }

    /** The title in the document information, or the file name without ".pdf" when there is none. */
    public String getTitle() {
        String title;
        synchronized (pdf) {
            title = pdf.getDocumentInformation().getTitle();
        }
        if (title != null && !title.trim().isEmpty()) {
            return title;
        }
        String name = documentSource.getFileUri().getLastPathSegment();
        if (name == null) {
            return null;
        }
        return name.toLowerCase(java.util.Locale.ROOT).endsWith(".pdf") ? name.substring(0, name.length() - 4) : name;
    }

    public int getPageCount() {
        synchronized (pdf) {
            return pdf.getNumberOfPages();
        }
    }

    /** The page size in points as shown, so width and height swap for pages rotated by 90 or 270. */
    public Size getPageSize(int pageIndex) {
        synchronized (pdf) {
            PDPage page = pdf.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            return turned ? new Size(box.getHeight(), box.getWidth()) : new Size(box.getWidth(), box.getHeight());
        }
    }

    public DocumentSource getDocumentSource() {
        return documentSource;
    }

    public BookmarkProvider getBookmarkProvider() {
        return bookmarkProvider;
    }

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    public boolean wasModified() {
        return modified;
    }

    private void markModified() {
        modified = true;
    }

    /** Writes the document back to its file. */
    public void save() throws IOException {
        synchronized (pdf) {
            bookmarkProvider.writeTo(pdf);
            pdf.save(new File(documentSource.getFileUri().getPath()));
        }
        modified = false;
    }

    public boolean saveIfModified() throws IOException {
        if (!modified) {
            return false;
        }
        save();
        return true;
    }

    /** Puts a blank page of the new page's size at pageIndex. */
    public void insertPage(int pageIndex, com.pspdfkit.document.processor.NewPage newPage) {
        synchronized (pdf) {
            PDPage page = new PDPage(new PDRectangle(newPage.getPageSize().width, newPage.getPageSize().height));
            if (pageIndex >= pdf.getNumberOfPages()) {
                pdf.addPage(page);
            } else {
                pdf.getPages().insertBefore(page, pdf.getPage(pageIndex));
            }
        }
        markModified();
    }

    public void removePage(int pageIndex) {
        synchronized (pdf) {
            pdf.removePage(pageIndex);
        }
        markModified();
    }

    /** Turns the page clockwise by degrees (a multiple of 90). */
    public void rotatePage(int pageIndex, int degrees) {
        synchronized (pdf) {
            PDPage page = pdf.getPage(pageIndex);
            page.setRotation(((page.getRotation() + degrees) % 360 + 360) % 360);
        }
        markModified();
    }

    /** Pages are rendered anew on every call: there is no cache to drop. */
    public void invalidateCacheForPage(int pageIndex) {
    }

    /** Renders the page stretched to width x height pixels. */
    public Bitmap renderPageToBitmap(Context context, int pageIndex, int width, int height) {
        BufferedImage page;
        synchronized (pdf) {
            Size size = getPageSize(pageIndex);
            float scale = Math.max(width / size.width, height / size.height);
            try {
                page = new PDFRenderer(pdf).renderImage(pageIndex, scale);
            } catch (IOException e) {
                throw new IllegalStateException("Page " + pageIndex + " could not be rendered", e);
            }
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(page, 0, 0, width, height, null);
        graphics.dispose();
        int[] pixels = scaled.getRGB(0, 0, width, height, null, 0, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public Single<Bitmap> renderPageToBitmapAsync(Context context, int pageIndex, int width, int height) {
        return Single.fromCallable(() -> renderPageToBitmap(context, pageIndex, width, height))
                .subscribeOn(Schedulers.io());
    }
}
