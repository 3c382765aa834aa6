/* Stand-in for the PSPDFKit SDK (not served): decides how a contextual toolbar groups its items. */
package com.pspdfkit.ui.toolbar.grouping;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

public interface MenuItemGroupingRule {
    /** The items to show for a toolbar with room for capacity items. */
    List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> items, int capacity);
}
