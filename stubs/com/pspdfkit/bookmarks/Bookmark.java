/* Stand-in for the PSPDFKit SDK (not served): a bookmark, kept as a top-level item of the PDF outline. */
package com.pspdfkit.bookmarks;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

public class Bookmark {
    private final String name;
    private final int pageIndex;
    /** The outline item read from the file, or null for a bookmark added since. */
    PDOutlineItem item;

    public Bookmark(String name, int pageIndex) {
        this.name = name;
        this.pageIndex = pageIndex;
    }

    public String getName() {
        return name;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }
}
