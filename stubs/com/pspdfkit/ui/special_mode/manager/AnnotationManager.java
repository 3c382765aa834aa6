/* Stand-in for the PSPDFKit SDK (not served): the annotation mode listener types. */
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

public interface AnnotationManager {
    interface OnAnnotationCreationModeChangeListener {
        void onEnterAnnotationCreationMode(AnnotationCreationController controller);

        void onChangeAnnotationCreationMode(AnnotationCreationController controller);

        void onExitAnnotationCreationMode(AnnotationCreationController controller);
    }

    interface OnAnnotationCreationModeSettingsChangeListener {
        void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller);
    }

    interface OnAnnotationEditingModeChangeListener {
        void onEnterAnnotationEditingMode(AnnotationEditingController controller);

        void onChangeAnnotationEditingMode(AnnotationEditingController controller);

        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }

    interface OnAnnotationSelectedListener {
        boolean onPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation, boolean annotationCreated);

        void onAnnotationSelected(Annotation annotation, boolean annotationCreated);
    }

    interface OnAnnotationDeselectedListener {
        void onAnnotationDeselected(Annotation annotation, boolean reselected);
    }
}
