/* Stand-in for the PSPDFKit SDK (not served): how annotations in an overlay are drawn. */
package com.pspdfkit.ui.rendering;

public interface AnnotationOverlayRenderStrategy {
    enum Strategy {
        AP_STREAM_RENDERING, PLATFORM_RENDERING
    }
}
