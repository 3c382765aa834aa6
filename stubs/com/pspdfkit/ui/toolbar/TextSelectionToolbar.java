/* Stand-in for the PSPDFKit SDK (not served): the toolbar of text selection mode. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {
    public TextSelectionToolbar(Context context) {
        super(context);
    }
}
