/* Stand-in for the PSPDFKit SDK (not served): groups a toolbar's items by a preset list of entries. */
package com.pspdfkit.ui.toolbar.grouping.presets;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.grouping.MenuItemGroupingRule;

import java.util.ArrayList;
import java.util.List;

public abstract class PresetMenuItemGroupingRule implements MenuItemGroupingRule {
    private final Context context;

    public PresetMenuItemGroupingRule(Context context) {
        this.context = context;
    }

    public abstract List<MenuItem> getGroupPreset(int capacity, int itemsCount);

    /**
     * Entries in preset order: a plain entry takes the item with its id, a group entry becomes a
     * group header with that id over the items it names. An empty preset keeps the items as they
     * are; items no entry names come last.
     */
    @Override
    public List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> items, int capacity) {
        List<MenuItem> preset = getGroupPreset(capacity, items.size());
        if (preset.isEmpty()) {
            return new ArrayList<>(items);
        }
        List<ContextualToolbarMenuItem> left = new ArrayList<>(items);
        List<ContextualToolbarMenuItem> grouped = new ArrayList<>();
        for (MenuItem entry : preset) {
            if (entry.subMenuItems == null) {
                ContextualToolbarMenuItem item = take(left, entry.id);
                if (item != null) {
                    grouped.add(item);
                }
                continue;
            }
            List<ContextualToolbarMenuItem> members = new ArrayList<>();
            for (int id : entry.subMenuItems) {
                ContextualToolbarMenuItem item = take(left, id);
                if (item != null) {
                    members.add(item);
                }
            }
            if (!members.isEmpty()) {
                grouped.add(ContextualToolbarMenuItem.createGroupItem(context, entry.id, members));
            }
        }
        grouped.addAll(left);
        return grouped;
    }

    private static ContextualToolbarMenuItem take(List<ContextualToolbarMenuItem> items, int id) {
        for (ContextualToolbarMenuItem item : items) {
            if (item.getId() == id) {
                items.remove(item);
                return item;
            }
        }
        return null;
    }
}
