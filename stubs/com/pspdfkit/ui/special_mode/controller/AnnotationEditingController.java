/* Stand-in for the PSPDFKit SDK (not served): controls annotation editing mode. */
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;

public interface AnnotationEditingController extends SpecialModeController {
    Annotation getCurrentlySelectedAnnotation();

    void toggleAnnotationInspector();

    boolean isAnnotationInspectorVisible();
}
