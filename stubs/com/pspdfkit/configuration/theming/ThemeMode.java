/* Stand-in for the PSPDFKit SDK (not served): day or night colours. */
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT
}
