/* Stand-in for the PSPDFKit SDK (not served): drives text selection mode (shell). */
package com.pspdfkit.internal;

public interface TextSelectionSpecialModeHandler {
}
