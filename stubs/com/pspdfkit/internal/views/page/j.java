/* Stand-in for the PSPDFKit SDK (not served): a page render (shell). */
package com.pspdfkit.internal.views.page;

public abstract class j {
    /** The outcome of a render. */
    public enum h {
        RENDERED, CANCELLED
    }
}
