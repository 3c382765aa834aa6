/* Stand-in for the PSPDFKit SDK (not served): controls text selection mode. */
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;

public interface TextSelectionController extends SpecialModeController {
    int getPageIndex();
}
