/* Stand-in for the PSPDFKit SDK (not served): the controller of a viewer mode. */
package com.pspdfkit.ui.special_mode.controller.base;

import com.pspdfkit.ui.PdfFragment;

public interface SpecialModeController {
    PdfFragment getFragment();
}
