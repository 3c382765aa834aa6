/* Stand-in for the PSPDFKit SDK (not served): the bar of page thumbnails: shown or hidden. */
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PdfThumbnailBar extends FrameLayout {
    public PdfThumbnailBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }
}
