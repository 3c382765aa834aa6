/* Stand-in for the PSPDFKit SDK (not served): the toolbar of annotation creation mode: one item per tool, plus undo, redo and picker. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.SparseArray;

import com.pspdfkit.R;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.List;

public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> {
    private static final int[] ITEM_IDS = {
            R.id.pspdf__annotation_creation_toolbar_item_highlight, R.id.pspdf__annotation_creation_toolbar_item_squiggly,
            R.id.pspdf__annotation_creation_toolbar_item_strikeout, R.id.pspdf__annotation_creation_toolbar_item_underline,
            R.id.pspdf__annotation_creation_toolbar_item_freetext, R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,
            R.id.pspdf__annotation_creation_toolbar_item_note, R.id.pspdf__annotation_creation_toolbar_item_signature,
            R.id.pspdf__annotation_creation_toolbar_item_ink_pen, R.id.pspdf__annotation_creation_toolbar_item_eraser,
            R.id.pspdf__annotation_creation_toolbar_item_line, R.id.pspdf__annotation_creation_toolbar_item_square,
            R.id.pspdf__annotation_creation_toolbar_item_circle, R.id.pspdf__annotation_creation_toolbar_item_polygon,
            R.id.pspdf__annotation_creation_toolbar_item_polyline, R.id.pspdf__annotation_creation_toolbar_item_stamp,
            R.id.pspdf__annotation_creation_toolbar_item_image, R.id.pspdf__annotation_creation_toolbar_item_camera,
            R.id.pspdf__annotation_creation_toolbar_item_undo, R.id.pspdf__annotation_creation_toolbar_item_redo,
            R.id.pspdf__annotation_creation_toolbar_item_picker};
    private static final AnnotationTool[] ITEM_TOOLS = {
            AnnotationTool.HIGHLIGHT, AnnotationTool.SQUIGGLY, AnnotationTool.STRIKEOUT, AnnotationTool.UNDERLINE,
            AnnotationTool.FREETEXT, AnnotationTool.FREETEXT_CALLOUT, AnnotationTool.NOTE, AnnotationTool.SIGNATURE,
            AnnotationTool.INK, AnnotationTool.ERASER, AnnotationTool.LINE, AnnotationTool.SQUARE,
            AnnotationTool.CIRCLE, AnnotationTool.POLYGON, AnnotationTool.POLYLINE, AnnotationTool.STAMP,
            AnnotationTool.IMAGE, AnnotationTool.CAMERA, null, null, null};
    /**
     * The titles are fixed English words in this stub, while the SDK takes its item titles from
     * its localized string resources.
     */
    private static final String[] ITEM_TITLES = {
            "Highlight", "Squiggly", "Strikeout", "Underline", "Text", "Callout", "Note", "Signature", "Pen",
            "Eraser", "Line", "Square", "Circle", "Polygon", "Polyline", "Stamp", "Image", "Camera", "Undo",
            "Redo", "Style"};

    private final SparseArray<AnnotationTool> tools = new SparseArray<>();

    public AnnotationCreationToolbar(Context context) {
        super(context);
        List<ContextualToolbarMenuItem> items = new ArrayList<>();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            items.add(new ContextualToolbarMenuItem(context, ITEM_IDS[i], ITEM_TITLES[i]));
            tools.put(ITEM_IDS[i], ITEM_TOOLS[i]);
        }
        setMenuItems(items);
    }

    /** A tool item switches the creation mode to its tool; undo, redo and the picker change nothing here. */
    @Override
    protected void handleMenuItemClick(ContextualToolbarMenuItem item) {
        AnnotationTool tool = tools.get(item.getId());
        if (getController() != null && tool != null) {
            getController().getFragment().enterAnnotationCreationMode(tool);
        }
    }
}
