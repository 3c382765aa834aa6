/* Stand-in for the PSPDFKit SDK (not served): the fragment's internal parts. */
package com.pspdfkit.internal;

public class PdfFragmentInternal {
    /** There is no annotation clipboard here. */
    public PasteManager getPasteManager() {
        return null;
    }
}
