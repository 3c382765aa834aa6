/* Stand-in for the PSPDFKit SDK (not served): controls document (page) editing mode: pages are added,
 * removed and turned in the document, and saved to its file. */
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;

public interface DocumentEditingController extends SpecialModeController {
    /** Adds the blank page after the current one. */
    void addPage(NewPage newPage);

    void removePage(int pageIndex);

    void rotatePage(int pageIndex, int degrees);

    /** Writes the edited document to its file. */
    void saveDocument();
}
