/*
 * Passes a click on a list row to that row's view holder through onItemClick, along with the row's
 * position and the clicked view.
 */
package com.zenvafen.dialogs;

import android.view.View;

public final class CustomDialogItemClickListener implements View.OnClickListener {
    private final CustomDialogItemsAdapter.CustomDialogItemViewHolder holder;
    /**
     * Fixed when the listener is made, so a holder bound to another row needs a new listener to
     * report the new position.
     */
    private final int position;

    public CustomDialogItemClickListener(CustomDialogItemsAdapter.CustomDialogItemViewHolder customDialogItemViewHolder, int position) {
        this.holder = customDialogItemViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onItemClick(this.position, view);
    }
}
