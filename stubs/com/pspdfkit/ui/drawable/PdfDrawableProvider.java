/* Stand-in for the PSPDFKit SDK (not served): supplies drawables laid over the pages (the stand-in viewer draws none). */
package com.pspdfkit.ui.drawable;

public abstract class PdfDrawableProvider {
}
