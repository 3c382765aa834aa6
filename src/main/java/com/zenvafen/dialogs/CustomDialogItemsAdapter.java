/*
 * Shows a list of CustomDialogItem entries as radio buttons and keeps a single selection. The
 * index is stored in the adapter and shared with its inner view holders. A click stores the
 * clicked position, then redraws every row, so only that row is checked. Callers read the result
 * through getItemSelected or getSelectedIndex.
 */
package com.zenvafen.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CustomDialogItemsAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the same list object the caller passed, so changes the caller makes to that list
     * show up at the next rebind.
     */
    private ArrayList<CustomDialogItem> items;

    /**
     * The one checked position: onItemClick writes it and bind reads it for every row.
     */
    private int selectedIndex;



    CustomDialogItemsAdapter(ArrayList<CustomDialogItem> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ArrayList.get throws if selectedIndex is outside the list, for example on an empty list or a
     * negative start index.
     */
    CustomDialogItem getItemSelected() {
        return items.get(selectedIndex);
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CustomDialogItemViewHolder.
        CustomDialogItemViewHolder itemHolder = (CustomDialogItemViewHolder)holder;
        itemHolder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_dialog, parent, false);
        return new CustomDialogItemViewHolder(view);
    }



    public class CustomDialogItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.radioButton_title)
        RadioButton radioButtonTitle;

        CustomDialogItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CustomDialogItem item, int position) {
            radioButtonTitle.setText(item.getTitle());
            // Checked state is worked out again on each bind because holders are recycled; without
            // this, a reused row could keep another row's check.
            radioButtonTitle.setChecked(position == selectedIndex);
            // A new listener is made on each bind so it holds this holder and the position bound
            // right now, not a stale one.
            radioButtonTitle.setOnClickListener(new CustomDialogItemClickListener(this, position));
        }

        void onItemClick(int position, View v) {
            selectedIndex = position;
            // Every row is refreshed, not just the clicked one, so the row that was checked before
            // loses its check.
            notifyDataSetChanged();
        }
    }

}
