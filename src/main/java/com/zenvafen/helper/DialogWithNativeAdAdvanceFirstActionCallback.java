/*
 * Adapts MaterialDialog's single-button callback interface: each button press is forwarded, with
 * the dialog and the pressed DialogAction unchanged, to onFirstDialogAction of the
 * DialogWithNativeAdAdvance passed to the constructor.
 */
package com.zenvafen.helper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogWithNativeAdAdvanceFirstActionCallback implements MaterialDialog.SingleButtonCallback {

    private final DialogWithNativeAdAdvance advance;

    public DialogWithNativeAdAdvanceFirstActionCallback(DialogWithNativeAdAdvance advance) {
        this.advance = advance;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        advance.onFirstDialogAction(materialDialog, dialogAction);
    }
}
