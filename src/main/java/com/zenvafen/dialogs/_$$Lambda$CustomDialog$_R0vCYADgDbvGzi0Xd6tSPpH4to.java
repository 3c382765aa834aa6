package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click to the CustomDialog passed in at construction, along with the view.
 */
public final class _$$Lambda$CustomDialog$_R0vCYADgDbvGzi0Xd6tSPpH4to implements View.OnClickListener {
    private final CustomDialog f$0;

    public _$$Lambda$CustomDialog$_R0vCYADgDbvGzi0Xd6tSPpH4to(CustomDialog customDialog) {
        this.f$0 = customDialog;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$onCreateView$2$CustomDialog(view);
    }
}
