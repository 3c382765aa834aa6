/*
 * Forwards each click on the view it is attached to, with that view, to onSecondButtonClick of the
 * held CrossPromoHumanTranslationDialog.
 */
package com.zenvafen.helper;

import android.view.View;

public final class HumanTranslationDeclineClickListener implements View.OnClickListener {
    private final CrossPromoHumanTranslationDialog dialog;

    public HumanTranslationDeclineClickListener(CrossPromoHumanTranslationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onSecondButtonClick(view);
    }
}
