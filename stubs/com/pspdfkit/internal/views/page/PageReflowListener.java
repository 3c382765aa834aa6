/* Stand-in for the PSPDFKit SDK (not served): hears when a page needs reflowing (shell). */
package com.pspdfkit.internal.views.page;

public interface PageReflowListener {
    void onPageReflow(int pageIndex);
}
