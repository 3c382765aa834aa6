/* Stand-in for the PSPDFKit SDK (not served): hears before a popup toolbar shows. */
package com.pspdfkit.listeners;

import com.pspdfkit.ui.toolbar.popup.PdfTextSelectionPopupToolbar;

public interface OnPreparePopupToolbarListener {
    void onPrepareTextSelectionPopupToolbar(PdfTextSelectionPopupToolbar toolbar);
}
