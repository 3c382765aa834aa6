/* Stand-in for the PSPDFKit SDK (not served): an entry of a grouping preset: one item, or a group of items. */
package com.pspdfkit.ui.toolbar.grouping.presets;

public class MenuItem {
    public final int id;
    public final int[] subMenuItems;

    public MenuItem(int id) {
        this(id, null);
    }

    public MenuItem(int id, int[] subMenuItems) {
        this.id = id;
        this.subMenuItems = subMenuItems;
    }
}
