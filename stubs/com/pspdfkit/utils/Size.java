/* Stand-in for the PSPDFKit SDK (not served): a width and height, in PDF points for pages. */
package com.pspdfkit.utils;

public final class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
