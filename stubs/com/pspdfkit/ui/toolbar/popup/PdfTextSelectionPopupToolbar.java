/* Stand-in for the PSPDFKit SDK (not served): the popup toolbar over selected text. */
package com.pspdfkit.ui.toolbar.popup;

import com.pspdfkit.internal.TextSelectionSpecialModeHandler;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PopupToolbar;

public class PdfTextSelectionPopupToolbar extends PopupToolbar {
    private TextSelectionSpecialModeHandler controller;

    public PdfTextSelectionPopupToolbar(PdfFragment fragment) {
        super(fragment);
    }

    public void bindController(TextSelectionSpecialModeHandler controller) {
        this.controller = controller;
    }

    /** Shows over the selected text, when a selection is bound. */
    public void showForSelectedText() {
        if (controller != null) {
            show(0, 0, 0);
        }
    }
}
