/*
 * Adapts MaterialDialog's single-button callback interface: each button press is forwarded, with
 * the dialog and the pressed DialogAction unchanged, to onDialogAction of the
 * DialogWithNativeAdExpress given at construction.
 */
package com.zenvafen.helper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogWithNativeAdExpressActionCallback implements MaterialDialog.SingleButtonCallback {

    private final DialogWithNativeAdExpress express;

    public DialogWithNativeAdExpressActionCallback(DialogWithNativeAdExpress express) {
        this.express = express;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        express.onDialogAction(materialDialog, dialogAction);
    }
}
