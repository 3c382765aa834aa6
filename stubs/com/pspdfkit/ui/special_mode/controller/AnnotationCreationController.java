/* Stand-in for the PSPDFKit SDK (not served): controls annotation creation mode. */
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;

public interface AnnotationCreationController extends SpecialModeController {
    AnnotationTool getActiveAnnotationTool();
}
