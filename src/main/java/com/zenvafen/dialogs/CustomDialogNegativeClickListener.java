package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click on the negative button to the CustomDialog passed in at construction, along
 * with the view.
 */
public final class CustomDialogNegativeClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public CustomDialogNegativeClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onNegativeClick(view);
    }
}
