/* Stand-in for the PSPDFKit SDK (not served): how the thumbnail bar shows. */
package com.pspdfkit.configuration.activity;

public enum ThumbnailBarMode {
    THUMBNAIL_BAR_MODE_PINNED
}
