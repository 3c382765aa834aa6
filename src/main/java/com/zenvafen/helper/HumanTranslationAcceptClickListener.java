/*
 * Forwards each click on the view it is attached to, with that view, to onFirstButtonClick of the
 * held CrossPromoHumanTranslationDialog.
 */
package com.zenvafen.helper;

import android.view.View;

public final class HumanTranslationAcceptClickListener implements View.OnClickListener {
    private final CrossPromoHumanTranslationDialog dialog;

    public HumanTranslationAcceptClickListener(CrossPromoHumanTranslationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onFirstButtonClick(view);
    }
}
