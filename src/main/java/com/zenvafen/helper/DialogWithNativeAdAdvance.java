/*
 * Builds a three-button native-ad dialog on top of NativeAdDialog, which calls addButtons while
 * building and takes care of showing and the ad. Each button gets its own callback object that
 * forwards to one of the package-private handlers, and each handler calls the matching listener
 * method, ignoring the dialog and action it is given.
 */
package com.zenvafen.helper;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenvafen.dialogs.CustomDialog;

/**
 * A dialog with three buttons (positive, negative, neutral) over a native "advanced" ad. Each
 * button closes the dialog and calls its own listener method.
 */
public class DialogWithNativeAdAdvance extends NativeAdDialog {

    public interface DialogWithNativeAdAdvanceListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }

    private final int firstRes;
    private final int secondRes;
    private final int thirdRes;
    private final DialogWithNativeAdAdvanceListener listener;

    /**
     * The three resource ids are kept until show builds the dialog; adProvider may be null, in
     * which case NativeAdDialog shows no ad.
     */
    public DialogWithNativeAdAdvance(Context context, int titleRes, int contentRes, int firstRes, int secondRes, int thirdRes,
                                     CustomDialog.ProvideNativeAdDelegateListener adProvider,
                                     DialogWithNativeAdAdvanceListener listener) {
        super(context, titleRes, contentRes, adProvider);
        this.firstRes = firstRes;
        this.secondRes = secondRes;
        this.thirdRes = thirdRes;
        this.listener = listener;
    }

    @Override
    void addButtons(MaterialDialog.Builder builder) {
        // Positive maps to the first listener method, negative to the second and neutral to the
        // third.
        builder.positiveText(firstRes).onPositive(new DialogWithNativeAdAdvanceFirstActionCallback(this))
                .negativeText(secondRes).onNegative(new DialogWithNativeAdAdvanceSecondActionCallback(this))
                .neutralText(thirdRes).onNeutral(new DialogWithNativeAdAdvanceThirdActionCallback(this));
    }

    void onFirstDialogAction(MaterialDialog dialog, DialogAction action) {
        listener.onFirstAction();
    }

    void onSecondDialogAction(MaterialDialog dialog, DialogAction action) {
        listener.onSecondAction();
    }

    void onThirdDialogAction(MaterialDialog dialog, DialogAction action) {
        listener.onThirdAction();
    }
}
