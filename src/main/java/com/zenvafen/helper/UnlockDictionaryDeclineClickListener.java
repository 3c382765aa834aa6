/*
 * Forwards each click on its view, with that view, to onSecondButtonClick of the held
 * UnlockDictionaryDialog.
 */
package com.zenvafen.helper;

import android.view.View;

public final class UnlockDictionaryDeclineClickListener implements View.OnClickListener {
    private final UnlockDictionaryDialog dialog;

    public UnlockDictionaryDeclineClickListener(UnlockDictionaryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onSecondButtonClick(view);
    }
}
