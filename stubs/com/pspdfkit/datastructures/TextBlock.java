/* Stand-in for the PSPDFKit SDK (not served): a run of text on a page with its rectangles (PDF coordinates). */
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import java.util.List;

public class TextBlock {
    public final int pageIndex;
    public final String text;
    public final List<RectF> pageRects;

    public TextBlock(int pageIndex, String text, List<RectF> pageRects) {
        this.pageIndex = pageIndex;
        this.text = text;
        this.pageRects = pageRects;
    }
}
