/* Stand-in for the PSPDFKit SDK (not served): how many pages show side by side. */
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    SINGLE, DOUBLE, AUTO
}
