package com.zenvafen.helper;

import android.view.View;

/**
 * Forwards every click, with its view, to the dialog's first-button handler.
 */
public final class UnlockDictionaryDialogClickListener0 implements View.OnClickListener {
    private final UnlockDictionaryDialog dialog;

    public UnlockDictionaryDialogClickListener0(UnlockDictionaryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onFirstButtonClick(view);
    }
}
