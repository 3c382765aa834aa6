/* Stand-in for the PSPDFKit SDK (not served): the toolbar of document (page) editing mode. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;

public class DocumentEditingToolbar extends ContextualToolbar<DocumentEditingController> {
    public DocumentEditingToolbar(Context context) {
        super(context);
    }
}
