/*
 * Supplies the annotation-creation toolbar with a fixed arrangement of grouped tool buttons,
 * chosen by how many item slots the toolbar reports. Two static lists are built once in the class
 * initializer and then handed out by getGroupPreset. Fewer than four slots yields an empty list,
 * four to seven yields FOUR_ITEMS_GROUPING, and eight or more yields SEVEN_ITEMS_GROUPING. Each
 * MenuItem pairs a visible group button id with the ids of the tools folded under it, and a
 * MenuItem with no array stays a single button.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zallario.pdf.editor.reader.R;
import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem;
import com.pspdfkit.ui.toolbar.grouping.presets.PresetMenuItemGroupingRule;

import java.util.ArrayList;
import java.util.List;

public class MyCustomGroupingEdit extends PresetMenuItemGroupingRule {

    /**
     * After the static block runs, this list holds five top-level entries: drawing, writing,
     * undo/redo, picker and multimedia. The 6 is only an initial capacity hint and does not cap
     * the size.
     */
    private static final List<MenuItem> FOUR_ITEMS_GROUPING = new ArrayList<>(6);
    /**
     * Declared final without an initializer, so the static block must assign it exactly once,
     * before any instance can reach getGroupPreset.
     */
    private static final List<MenuItem> SEVEN_ITEMS_GROUPING;

    static {
        // The drawing group takes one toolbar slot. The first id is the button shown on the
        // toolbar, and the seven freehand and shape tools in the array open from it.
        FOUR_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                                R.id.pspdf__annotation_creation_toolbar_item_eraser,
                                R.id.pspdf__annotation_creation_toolbar_item_line,
                                R.id.pspdf__annotation_creation_toolbar_item_circle,
                                R.id.pspdf__annotation_creation_toolbar_item_square,
                                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                                R.id.pspdf__annotation_creation_toolbar_item_polyline}));

        FOUR_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_writing,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                                R.id.pspdf__annotation_creation_toolbar_item_underline
                        }));

        // Undo and redo share a single slot, so both actions sit behind one group button rather
        // than taking two slots.
        FOUR_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_undo,
                                R.id.pspdf__annotation_creation_toolbar_item_redo
                        }));

        // Picker is added with no child array, so it stays a standalone button rather than a
        // group.
        FOUR_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));

        FOUR_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_multimedia,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                                R.id.pspdf__annotation_creation_toolbar_item_note,
                                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                                R.id.pspdf__annotation_creation_toolbar_item_signature,
                                R.id.pspdf__annotation_creation_toolbar_item_image,
                                R.id.pspdf__annotation_creation_toolbar_item_camera,
                                R.id.pspdf__annotation_creation_toolbar_item_stamp}));

        // This list is filled with the same five groups in the same order as FOUR_ITEMS_GROUPING,
        // but with its own MenuItem objects. A change to one list's layout therefore has to be
        // repeated here for wide toolbars to match.
        SEVEN_ITEMS_GROUPING = new ArrayList<>(7);

        SEVEN_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_drawing,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_ink_pen,
                                R.id.pspdf__annotation_creation_toolbar_item_eraser,
                                R.id.pspdf__annotation_creation_toolbar_item_line,
                                R.id.pspdf__annotation_creation_toolbar_item_circle,
                                R.id.pspdf__annotation_creation_toolbar_item_square,
                                R.id.pspdf__annotation_creation_toolbar_item_polygon,
                                R.id.pspdf__annotation_creation_toolbar_item_polyline}));

        SEVEN_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_writing,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_highlight,
                                R.id.pspdf__annotation_creation_toolbar_item_squiggly,
                                R.id.pspdf__annotation_creation_toolbar_item_strikeout,
                                R.id.pspdf__annotation_creation_toolbar_item_underline
                        }));

        SEVEN_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_undo_redo,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_undo,
                                R.id.pspdf__annotation_creation_toolbar_item_redo
                        }));

        SEVEN_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker));

        SEVEN_ITEMS_GROUPING.add(
                new MenuItem(R.id.pspdf__annotation_creation_toolbar_item_multimedia,
                        new int[]{
                                R.id.pspdf__annotation_creation_toolbar_item_freetext,
                                R.id.pspdf__annotation_creation_toolbar_item_note,
                                R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
                                R.id.pspdf__annotation_creation_toolbar_item_signature,
                                R.id.pspdf__annotation_creation_toolbar_item_image,
                                R.id.pspdf__annotation_creation_toolbar_item_camera,
                                R.id.pspdf__annotation_creation_toolbar_item_stamp}));

    }

    /**
     * Only passes the context to the preset rule base class; the groupings are static and need no
     * per-instance setup.
     */
    public MyCustomGroupingEdit(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public List<MenuItem> getGroupPreset(int availableItemsWidth, int targetSize) {
        // The choice depends only on availableItemsWidth. For example, 3 returns a fresh empty
        // list, 4 or 7 return FOUR_ITEMS_GROUPING, and 8 or more return SEVEN_ITEMS_GROUPING.
        if (availableItemsWidth < 4) {
            return new ArrayList<>(0);
        } else {
            if (availableItemsWidth <= 7) {
                // The static list itself is returned, so every caller in this width band gets the
                // same List instance.
                return FOUR_ITEMS_GROUPING;
            } else {
                return SEVEN_ITEMS_GROUPING;
            }
        }
    }
}
