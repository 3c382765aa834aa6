/* Stand-in for the PSPDFKit SDK (not served): how the thumbnail bar shows. */
package com.pspdfkit.configuration.activity;

public enum ThumbnailBarMode {
    THUMBNAIL_BAR_MODE_DEFAULT, THUMBNAIL_BAR_MODE_PINNED, THUMBNAIL_BAR_MODE_SCROLLABLE, THUMBNAIL_BAR_MODE_NONE
}
