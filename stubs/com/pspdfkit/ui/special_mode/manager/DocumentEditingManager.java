/* Stand-in for the PSPDFKit SDK (not served): the document editing mode listener type. */
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;

public interface DocumentEditingManager {
    interface OnDocumentEditingModeChangeListener {
        void onEnterDocumentEditingMode(DocumentEditingController controller);

        void onExitDocumentEditingMode(DocumentEditingController controller);
    }
}
