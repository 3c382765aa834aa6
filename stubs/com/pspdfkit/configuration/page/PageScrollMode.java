/* Stand-in for the PSPDFKit SDK (not served): page by page or continuous scrolling. */
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
