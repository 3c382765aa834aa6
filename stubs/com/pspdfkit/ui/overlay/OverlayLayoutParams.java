/* Stand-in for the PSPDFKit SDK (not served): layout parameters of a view laid over a page, in PDF coordinates. */
package com.pspdfkit.ui.overlay;

import android.graphics.RectF;
import android.view.ViewGroup;

public class OverlayLayoutParams extends ViewGroup.LayoutParams {
    public enum SizingMode {
        NONE, LAYOUT, SCALE
    }

    public final RectF pageRect;
    public final SizingMode sizingMode;

    public OverlayLayoutParams(RectF pageRect, SizingMode sizingMode) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.pageRect = pageRect;
        this.sizingMode = sizingMode;
    }
}
