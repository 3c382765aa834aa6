/*
 * Forwards each click on the view it is attached to, with that view, to onButtonClick of the held
 * ReturnToApplicationDialog.
 */
package com.zenvafen.helper;

import android.view.View;

public final class ReturnToApplicationDialogClickListener implements View.OnClickListener {
    private final ReturnToApplicationDialog dialog;

    public ReturnToApplicationDialogClickListener(ReturnToApplicationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onButtonClick(view);
    }
}
