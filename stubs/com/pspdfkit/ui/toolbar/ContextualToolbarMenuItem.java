/* Stand-in for the PSPDFKit SDK (not served): an item of a contextual toolbar: an icon button (its placeholder icon shows its
 * title), or a group header whose sub-items open below it. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContextualToolbarMenuItem extends ImageButton {
    private final List<ContextualToolbarMenuItem> subMenuItems;
    private final String title;
    private boolean closeSubmenuOnItemClick = true;
    private boolean submenuOpen;

    public ContextualToolbarMenuItem(Context context, int id, String title) {
        this(context, id, title, Collections.emptyList());
    }

    ContextualToolbarMenuItem(Context context, int id, String title, List<ContextualToolbarMenuItem> subMenuItems) {
        super(context);
        setId(id);
        this.title = title;
        this.subMenuItems = new ArrayList<>(subMenuItems);
        setContentDescription(title);
        setImageDrawable(new WordIcon(context, title));
    }

    /** A group header holding the given items; it shows the first one's icon. */
    public static ContextualToolbarMenuItem createGroupItem(Context context, int id, List<ContextualToolbarMenuItem> subMenuItems) {
        ContextualToolbarMenuItem group = new ContextualToolbarMenuItem(context, id, subMenuItems.get(0).title, subMenuItems);
        group.setIcon(subMenuItems.get(0).getIcon());
        return group;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return getDrawable();
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    public boolean isGroupItem() {
        return !subMenuItems.isEmpty();
    }

    public List<ContextualToolbarMenuItem> getSubMenuItems() {
        return Collections.unmodifiableList(subMenuItems);
    }

    public void setCloseSubmenuOnItemClick(boolean close) {
        this.closeSubmenuOnItemClick = close;
    }

    public boolean isCloseSubmenuOnItemClick() {
        return closeSubmenuOnItemClick;
    }

    public boolean isSubmenuOpen() {
        return submenuOpen;
    }

    /** Shows or hides the sub-items of a group header. */
    void setSubmenuOpen(boolean open) {
        submenuOpen = open;
        for (ContextualToolbarMenuItem item : subMenuItems) {
            item.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
