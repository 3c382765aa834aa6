/* Stand-in for the PSPDFKit SDK (not served): a document's bookmarks, read from and written to the
 * top level of the PDF outline with Apache PDFBox. */
package com.pspdfkit.bookmarks;

import com.pspdfkit.document.PdfDocument;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookmarkProvider {
    private final List<Bookmark> bookmarks = new ArrayList<>();
    /** Top-level outline items that point at no page: written back untouched. */
    private final List<PDOutlineItem> otherItems = new ArrayList<>();
    private final Runnable onChange;
    private boolean changed;

    public BookmarkProvider(PdfDocument document, Runnable onChange) {
        this.onChange = onChange;
        PDDocument pdf = document.getPdfBoxDocument();
        PDDocumentOutline outline = pdf.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return;
        }
        for (PDOutlineItem item : outline.children()) {
            PDPage page = null;
            try {
                page = item.findDestinationPage(pdf);
            } catch (IOException ignored) {
                // An unreadable destination leaves the item as it is.
            }
            int pageIndex = page == null ? -1 : pdf.getPages().indexOf(page);
            if (pageIndex < 0) {
                otherItems.add(item);
            } else {
                Bookmark bookmark = new Bookmark(item.getTitle(), pageIndex);
                bookmark.item = item;
                bookmarks.add(bookmark);
            }
        }
    }

    /** A new list on every call: the caller may sort or clear it. */
    public synchronized List<Bookmark> getBookmarks() {
        return new ArrayList<>(bookmarks);
    }

    public synchronized void addBookmark(Bookmark bookmark) {
        bookmarks.add(bookmark);
        changed = true;
        onChange.run();
    }

    public synchronized boolean removeBookmark(Bookmark bookmark) {
        if (!bookmarks.remove(bookmark)) {
            return false;
        }
        changed = true;
        onChange.run();
        return true;
    }

    /** Rebuilds the outline's top level from the bookmarks, when they changed; nested items stay. */
    public synchronized void writeTo(PDDocument pdf) {
        if (!changed) {
            return;
        }
        PDDocumentOutline outline = new PDDocumentOutline();
        for (Bookmark bookmark : bookmarks) {
            PDOutlineItem item = bookmark.item;
            if (item == null) {
                item = new PDOutlineItem();
                item.setTitle(bookmark.getName());
                item.setDestination(pdf.getPage(bookmark.getPageIndex()));
                bookmark.item = item;
            }
            append(outline, item);
        }
        for (PDOutlineItem item : otherItems) {
            append(outline, item);
        }
        pdf.getDocumentCatalog().setDocumentOutline(outline);
        changed = false;
    }

    private static void append(PDDocumentOutline outline, PDOutlineItem item) {
        item.getCOSObject().removeItem(COSName.PREV);
        item.getCOSObject().removeItem(COSName.NEXT);
        item.getCOSObject().removeItem(COSName.PARENT);
        outline.addLast(item);
    }
}
