/* Stand-in for the PSPDFKit SDK (not served): controls document (page) editing mode. */
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;

public interface DocumentEditingController extends SpecialModeController {
}
