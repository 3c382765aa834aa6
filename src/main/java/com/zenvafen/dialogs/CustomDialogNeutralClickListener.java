package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click on the neutral button to the CustomDialog passed in at construction, along
 * with the view.
 */
public final class CustomDialogNeutralClickListener implements View.OnClickListener {
    private final CustomDialog dialog;

    public CustomDialogNeutralClickListener(CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onNeutralClick(view);
    }
}
