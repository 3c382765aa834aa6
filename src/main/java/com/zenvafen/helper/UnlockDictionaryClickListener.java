/*
 * Forwards each click on its view, with that view, to onFirstButtonClick of the held
 * UnlockDictionaryDialog.
 */
package com.zenvafen.helper;

import android.view.View;

public final class UnlockDictionaryClickListener implements View.OnClickListener {
    private final UnlockDictionaryDialog dialog;

    public UnlockDictionaryClickListener(UnlockDictionaryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onFirstButtonClick(view);
    }
}
