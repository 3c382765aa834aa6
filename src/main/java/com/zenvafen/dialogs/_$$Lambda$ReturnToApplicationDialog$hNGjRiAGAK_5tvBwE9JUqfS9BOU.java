package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click, along with the clicked view, to the ReturnToApplicationDialog passed in at
 * construction.
 */
public final class _$$Lambda$ReturnToApplicationDialog$hNGjRiAGAK_5tvBwE9JUqfS9BOU implements View.OnClickListener {
    private final ReturnToApplicationDialog f$0;

    public _$$Lambda$ReturnToApplicationDialog$hNGjRiAGAK_5tvBwE9JUqfS9BOU(ReturnToApplicationDialog returnToApplicationDialog) {
        this.f$0 = returnToApplicationDialog;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$onCreateView$0$ReturnToApplicationDialog(view);
    }
}
