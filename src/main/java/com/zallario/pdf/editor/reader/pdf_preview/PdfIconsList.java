/*
 * Maps toolbar item ids to the drawable shown when that tool is selected, falling back to a
 * general selected icon for any id not in the map. initPdfIconsList fills a static map shared by
 * all callers. It must run before getSelectedIcon can return anything other than the fallback. The
 * mapped ids are the tools nested under the groups in MyCustomGroupingEdit; the group buttons
 * themselves and the picker are not mapped and get the fallback.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.zallario.pdf.editor.reader.R;

import java.util.HashMap;

public class PdfIconsList {
    /**
     * Keyed by resource id. Because the map is static, entries live as long as the class, and
     * every lookup of an id returns the same Drawable instance.
     */
    private static HashMap<Integer, Drawable> icons = new HashMap<>();

    /**
     * The fallback is loaded from resources on every call, even when a mapped icon then replaces
     * it. The check uses containsKey rather than the value, so a key stored with a null drawable
     * returns null instead of the fallback. A null itemId is not a key, so it gets the fallback.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getSelectedIcon(Context context, Integer itemId) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_pdf_general_selected);
        if (icons.containsKey(itemId)) {
            drawable = icons.get(itemId);
        }

        return drawable;
    }

    /**
     * Calling this again overwrites each entry with a freshly loaded drawable for the given
     * context. These 20 ids are the only ones getSelectedIcon resolves to a specific icon.
     */
    public static void initPdfIconsList(Context context) {
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_ink_pen, AppCompatResources.getDrawable(context, R.drawable.ic_pdf_ink_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_eraser,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_erase_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_line,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_line_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_circle,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_circle_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_square,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_square_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_polygon,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_polygon_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_polyline,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_polyline_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_highlight,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_marker_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_squiggly,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_squiggly_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_strikeout,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_strikeout_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_underline,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_underline_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_note,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_note_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_freetext,  AppCompatResources.getDrawable(context, R.drawable.ic_free_text_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_freetext_callout,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_free_text_callout_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_stamp,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_stamp_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_signature,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_signature_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_image,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_image_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_camera,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_camera_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_undo,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_undo_selected));
        icons.put(R.id.pspdf__annotation_creation_toolbar_item_redo,  AppCompatResources.getDrawable(context, R.drawable.ic_pdf_redo_selected));
    }
}
