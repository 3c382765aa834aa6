package com.zenvafen.helper;

import android.view.View;

/**
 * Forwards every click, with the clicked view, to the dialog's first-button handler.
 */
public final class CrossPromoHumanTranslationDialogClickListener0 implements View.OnClickListener {
    private final CrossPromoHumanTranslationDialog dialog;

    public CrossPromoHumanTranslationDialogClickListener0(CrossPromoHumanTranslationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onFirstButtonClick(view);
    }
}
