/*
 * Gives the reading toolbar two standalone buttons, bookmark then document settings, whenever at
 * least four item slots are available, and an empty list otherwise. The list is built once in the
 * static block, and each qualifying call returns that same instance.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zallario.pdf.editor.reader.R;
import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem;
import com.pspdfkit.ui.toolbar.grouping.presets.PresetMenuItemGroupingRule;

import java.util.ArrayList;
import java.util.List;

public class MyCustomGroupingRead extends PresetMenuItemGroupingRule {

    private static final List<MenuItem> TWO_ITEMS_GROUPING = new ArrayList<>(4);

    static {
        TWO_ITEMS_GROUPING.add(
                new MenuItem(R.id.action_bookmark));
        TWO_ITEMS_GROUPING.add(
                new MenuItem(R.id.action_document_settings));
    }

    public MyCustomGroupingRead(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public List<MenuItem> getGroupPreset(int availableItemsWidth, int targetSize) {
        // For example, a width of 3 returns a new empty list, while 4 or any larger width returns
        // TWO_ITEMS_GROUPING.
        if (availableItemsWidth < 4) {
            return new ArrayList<>(0);
        } else {
            return TWO_ITEMS_GROUPING;
        }
    }
}
