/* Stand-in for the PSPDFKit SDK (not served): a toolbar bound to a viewer mode: a row of items (grouped by a rule) and a
 * close button that leaves the mode. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.pspdfkit.R;
import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;
import com.pspdfkit.ui.toolbar.grouping.MenuItemGroupingRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ContextualToolbar<T extends SpecialModeController> extends LinearLayout {
    public interface OnMenuItemClickListener {
        /** Returns true when it handled the click; false lets the toolbar handle it. */
        boolean onToolbarMenuItemClick(ContextualToolbar toolbar, ContextualToolbarMenuItem item);
    }

    private static final int ITEM_WIDTH_DP = 48;

    private final ImageButton closeButton;
    private List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();
    private List<ContextualToolbarMenuItem> shownItems = new ArrayList<>();
    private MenuItemGroupingRule groupingRule;
    private OnMenuItemClickListener onMenuItemClickListener;
    private T controller;

    public ContextualToolbar(Context context) {
        this(context, null);
    }

    public ContextualToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContextualToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        closeButton = new ImageButton(context);
        closeButton.setId(R.id.pspdf__toolbar_close);
        closeButton.setContentDescription(context.getString(R.string.pspdf__close));
        // The close button shows the word for close as placeholder art in this stub, where
        // PSPDFKit draws a close icon.
        closeButton.setImageDrawable(new WordIcon(context, context.getString(R.string.pspdf__close)));
        closeButton.setOnClickListener(v -> onCloseButtonClick());
        layoutItems();
    }

    public void bindController(T controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }

    public boolean isControllerBound() {
        return controller != null;
    }

    protected T getController() {
        return controller;
    }

    /** What an item click does when the click listener leaves it to the toolbar. */
    protected void handleMenuItemClick(ContextualToolbarMenuItem item) {
    }

    /** The close button leaves the bound mode. */
    private void onCloseButtonClick() {
        if (controller != null) {
            controller.getFragment().exitCurrentlyActiveMode();
        }
    }

    public View getCloseButton() {
        return closeButton;
    }

    public void setMenuItems(List<ContextualToolbarMenuItem> items) {
        menuItems = new ArrayList<>(items);
        layoutItems();
    }

    public List<ContextualToolbarMenuItem> getMenuItems() {
        return Collections.unmodifiableList(shownItems);
    }

    public void setMenuItemGroupingRule(MenuItemGroupingRule rule) {
        groupingRule = rule;
        layoutItems();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /** The shown item with this id, group headers and the items inside groups included. */
    public ContextualToolbarMenuItem findItemById(int id) {
        for (ContextualToolbarMenuItem item : shownItems) {
            if (item.getId() == id) {
                return item;
            }
            for (ContextualToolbarMenuItem subItem : item.getSubMenuItems()) {
                if (subItem.getId() == id) {
                    return subItem;
                }
            }
        }
        return null;
    }

    private void layoutItems() {
        removeAllViews();
        float itemWidth = ITEM_WIDTH_DP * getResources().getDisplayMetrics().density;
        int capacity = (int) (getResources().getDisplayMetrics().widthPixels / itemWidth);
        shownItems = groupingRule == null ? new ArrayList<>(menuItems) : groupingRule.groupMenuItems(menuItems, capacity);
        for (ContextualToolbarMenuItem item : shownItems) {
            addItem(item, null);
            for (ContextualToolbarMenuItem subItem : item.getSubMenuItems()) {
                addItem(subItem, item);
            }
            item.setSubmenuOpen(false);
        }
        addView(closeButton);
    }

    private void addItem(ContextualToolbarMenuItem item, ContextualToolbarMenuItem group) {
        if (item.getParent() != null) {
            ((android.view.ViewGroup) item.getParent()).removeView(item);
        }
        addView(item);
        item.setOnClickListener(v -> onItemClick(item, group));
        item.setOnLongClickListener(v -> {
            if (item.isGroupItem()) {
                item.setSubmenuOpen(!item.isSubmenuOpen());
            }
            return true;
        });
    }

    private void onItemClick(ContextualToolbarMenuItem item, ContextualToolbarMenuItem group) {
        if (onMenuItemClickListener != null && onMenuItemClickListener.onToolbarMenuItemClick(this, item)) {
            return;
        }
        if (item.isGroupItem()) {
            item.setSubmenuOpen(!item.isSubmenuOpen());
            return;
        }
        handleMenuItemClick(item);
        if (group != null && group.isCloseSubmenuOnItemClick()) {
            group.setSubmenuOpen(false);
        }
    }
}
