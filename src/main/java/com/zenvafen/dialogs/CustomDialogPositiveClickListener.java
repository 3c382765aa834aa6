package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click on the positive button to the CustomDialog passed in at construction, along
 * with the view.
 */
public final class CustomDialogPositiveClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public CustomDialogPositiveClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onPositiveClick(view);
    }
}
