/*
 * Robolectric host stand-in for android.graphics.pdf.PdfDocument, whose native PDF writer
 * Robolectric lacks (its native create leaves the document closed). Each page's canvas draws on a
 * bitmap of the page's size, and writeTo writes the finished pages, one image each, with PDFBox.
 */
package com.zallario.pdf.editor.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Robolectric injects the PdfDocument this shadow backs. It is used to set the current page
     * and to count the finished pages.
     */
    @RealObject
    private PdfDocument realDocument;
    /**
     * Holds one bitmap per startPage call, in call order, including a page that is started but
     * never finished.
     */
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // Any non-zero handle makes the real class treat the document as open, so its open checks
        // before startPage and writeTo pass.
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // The bitmap has one pixel per point of the page size, so a 595×842 page gets a 595×842
        // bitmap.
        Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(page);
        // The Page constructor is not public, so it is called by reflection with a canvas that
        // draws on the bitmap above.
        PdfDocument.Page started = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(page)),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        // The real class checks the page it finishes against mCurrentPage, so setting the field
        // lets finishPage accept this page and add it to getPages().
        ReflectionHelpers.setField(realDocument, "mCurrentPage", started);
        return started;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try (PDDocument document = new PDDocument()) {
            // Only finished pages are written: if three pages were started and two finished, the
            // first two bitmaps go out. This relies on each page being finished before the next
            // one starts.
            for (Bitmap page : pages.subList(0, realDocument.getPages().size())) {
                int width = page.getWidth();
                int height = page.getHeight();
                int[] argb = new int[width * height];
                // getPixels yields packed ARGB ints in the same layout TYPE_INT_ARGB uses, so they
                // copy across unchanged.
                page.getPixels(argb, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, width, height, argb, 0, width);
                // The page size in points equals the bitmap size in pixels, and the image is drawn
                // at the origin at its own size, so it fills the page exactly.
                PDPage pdfPage = new PDPage(new PDRectangle(width, height));
                document.addPage(pdfPage);
                try (PDPageContentStream content = new PDPageContentStream(document, pdfPage)) {
                    // LosslessFactory keeps every pixel and the alpha exactly, with no lossy
                    // compression.
                    content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0);
                }
            }
            document.save(out);
        }
    }
}
