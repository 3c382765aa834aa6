package com.zenvafen.helper;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to the dialog's second-button handler.
 */
public final class CrossPromoHumanTranslationDialogClickListener1 implements View.OnClickListener {
    private final CrossPromoHumanTranslationDialog dialog;

    public CrossPromoHumanTranslationDialogClickListener1(CrossPromoHumanTranslationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onSecondButtonClick(view);
    }
}
