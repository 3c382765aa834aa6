/* Stand-in for the PSPDFKit SDK (not served): hands out the pages the user asks to add. */
package com.pspdfkit.document.editor.page;

import com.pspdfkit.document.processor.NewPage;

public interface NewPageFactory {
    interface OnNewPageReadyListener {
        void onNewPageReady(NewPage newPage);

        void onCancelled();
    }
}
