/*
 * Reacts to a click on the paste toolbar: it pastes an annotation on the stored page at the stored
 * point, then dismisses the controller's paste toolbar.
 */
package com.pspdfkit.internal.views.document

import android.graphics.PointF
import com.pspdfkit.R
import com.pspdfkit.internal.PasteManager
import com.pspdfkit.ui.PopupToolbar
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem

internal class PasteItemClickListener(
    private val pasteManager: PasteManager,
    private val controller: PopupToolbarController,
    private val x: Float,
    private val y: Float,
    private val pageIndex: Int,
) : PopupToolbar.OnPopupToolbarItemClickedListener {
    override fun onItemClicked(
        popupToolbarMenuItem: PopupToolbarMenuItem,
    ): Boolean {
        if (popupToolbarMenuItem.id == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
            // Checked again at click time; if nothing can be pasted now, the toolbar is still
            // dismissed.
            if (pasteManager.canPaste()) {
                pasteManager.pasteAnnotation(
                    pageIndex,
                    PointF(x, y),
                ).subscribe()
            }
            // The popup toolbar only shows a single option.
            controller.pasteToolbar.dismiss()
        }
        // Every item, matching or not, is reported as handled.
        return true
    }
}
