package com.zenvafen.dialogs;

import android.view.View;

/**
 * Forwards a click to the item holder with the position given at construction. That position is
 * fixed and does not follow later moves of the item.
 */
public final class _$$Lambda$CustomDialogItemsAdapter$CustomDialogItemViewHolder$_VAdpSksfC_n0nHtWZdXu97rEcc implements View.OnClickListener {
    private final CustomDialogItemsAdapter.CustomDialogItemViewHolder f$0;
    private final int f$1;

    public _$$Lambda$CustomDialogItemsAdapter$CustomDialogItemViewHolder$_VAdpSksfC_n0nHtWZdXu97rEcc(CustomDialogItemsAdapter.CustomDialogItemViewHolder customDialogItemViewHolder, int position) {
        this.f$0 = customDialogItemViewHolder;
        this.f$1 = position;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$bind$0$CustomDialogItemsAdapter$CustomDialogItemViewHolder(this.f$1, view);
    }
}
