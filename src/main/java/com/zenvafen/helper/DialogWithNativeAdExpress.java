/*
 * Builds a two-button native-ad dialog on top of NativeAdDialog, which calls addButtons while
 * building. A single callback registered with onAny forwards every press to onDialogAction, which
 * passes only the DialogAction on to the listener.
 */
package com.zenvafen.helper;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenvafen.dialogs.CustomDialog;

/**
 * A dialog with a positive and a negative button over a native "express" ad. Either button closes
 * the dialog; one listener method hears which was pressed.
 */
public class DialogWithNativeAdExpress extends NativeAdDialog {

    public interface DialogWithNativeAdExpressListener {
        void onDialogAction(DialogAction action);
    }

    private final int positiveRes;
    private final int negativeRes;
    private final DialogWithNativeAdExpressListener listener;

    public DialogWithNativeAdExpress(Context context, int titleRes, int contentRes, int positiveRes, int negativeRes,
                                     CustomDialog.ProvideNativeAdDelegateListener adProvider,
                                     DialogWithNativeAdExpressListener listener) {
        super(context, titleRes, contentRes, adProvider);
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.listener = listener;
    }

    @Override
    void addButtons(MaterialDialog.Builder builder) {
        // Only positive and negative texts are set, so the listener sees DialogAction.POSITIVE or
        // DialogAction.NEGATIVE and must tell them apart itself.
        builder.positiveText(positiveRes).negativeText(negativeRes).onAny(new DialogWithNativeAdExpressActionCallback(this));
    }

    /**
     * The dialog argument is dropped; a listener that needs the dialog cannot get it here.
     */
    void onDialogAction(MaterialDialog dialog, DialogAction action) {
        listener.onDialogAction(action);
    }
}
