/* Stand-in for the PSPDFKit SDK (not served): controls the selection of annotations. */
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;

public interface AnnotationSelectionController extends SpecialModeController {
}
