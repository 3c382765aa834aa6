/*
 * Stand-in for com.kennyc.bottomsheet.BottomSheet (kennyc BottomSheet, which no registry serves): a
 * Material BottomSheetDialog listing a menu resource's visible items under a title; tapping an item
 * hands it to the listener and closes the sheet.
 */
package com.kennyc.bottomsheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builds a BottomSheetDialog from the Builder's menu resource: an optional title, then one row per
 * visible menu item, wrapped in a ScrollView. A tap on a row marks the dismiss event as
 * item-selected, reports the item to the listener and dismisses the sheet, and every listener
 * callback receives null as its object.
 */
public class BottomSheet extends BottomSheetDialog {

    /** The dismiss event passed on after an item was chosen; any other dismissal passes 0. */
    private static final int DISMISS_EVENT_ITEM_SELECTED = 1;

    private int dismissEvent;

    protected BottomSheet(Builder builder) {
        super(builder.context, builder.style);
        Context context = getContext();
        int padding = dp(context, 16);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, padding / 2, 0, padding / 2);
        if (builder.title != null) {
            TextView title = new TextView(context);
            TextViewCompat.setTextAppearance(title, androidx.appcompat.R.style.TextAppearance_AppCompat_Title);
            title.setPadding(padding, padding, padding, padding);
            title.setText(builder.title);
            list.addView(title);
        }

        // The menu is inflated through a PopupMenu that is never shown, only to get a Menu.
        PopupMenu popupMenu = new PopupMenu(context, new View(context));
        popupMenu.inflate(builder.sheet);
        Menu menu = popupMenu.getMenu();
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            TextViewCompat.setTextAppearance(row, androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(context, 48));
            row.setPadding(padding, 0, padding, 0);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding * 2);
            row.setBackgroundResource(background.resourceId);
            row.setText(item.getTitle());
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                if (builder.listener != null) {
                    builder.listener.onSheetItemSelected(this, item, null);
                }
                dismiss();
            });
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        setContentView(scrollView);

        if (builder.listener != null) {
            setOnShowListener(dialog -> builder.listener.onSheetShown(this, null));
            setOnDismissListener(dialog -> builder.listener.onSheetDismissed(this, null, dismissEvent));
        }
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        protected final Context context;
        protected final int style;
        protected int sheet;
        protected CharSequence title;
        protected BottomSheetListener listener;

        public Builder(@NonNull Context context) {
            this(context, 0);
        }

        /** style is the sheet's dialog theme (a BottomSheetDialog theme); 0 takes the context's. */
        public Builder(@NonNull Context context, @StyleRes int style) {
            this.context = context;
            this.style = style;
        }

        public Builder setSheet(@MenuRes int sheetItems) {
            this.sheet = sheetItems;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(this);
        }

        public BottomSheet show() {
            BottomSheet bottomSheet = create();
            bottomSheet.show();
            return bottomSheet;
        }
    }
}
