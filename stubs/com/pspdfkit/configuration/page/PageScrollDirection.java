/* Stand-in for the PSPDFKit SDK (not served): the direction pages scroll in. */
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
