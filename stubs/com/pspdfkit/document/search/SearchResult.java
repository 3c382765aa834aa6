/* Stand-in for the PSPDFKit SDK (not served): one hit of a text search. */
package com.pspdfkit.document.search;

import com.pspdfkit.datastructures.TextBlock;

public class SearchResult {
    public final int pageIndex;
    /** The hit's text and its rectangles, one per line, in PDF coordinates. */
    public final TextBlock textBlock;
    /** The text around the hit, at most the options' snippet length long. */
    public final String snippet;

    public SearchResult(int pageIndex, TextBlock textBlock, String snippet) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
        this.snippet = snippet;
    }
}
