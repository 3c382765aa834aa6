package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click on the positive button, along with the clicked view, to the
 * ReturnToApplicationDialog passed in at construction.
 */
public final class ReturnToApplicationDialogPositiveClickListener implements View.OnClickListener {
    private final ReturnToApplicationDialog dialog;

    public ReturnToApplicationDialogPositiveClickListener(ReturnToApplicationDialog returnToApplicationDialog) {
        this.dialog = returnToApplicationDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onPositiveClick(view);
    }
}
