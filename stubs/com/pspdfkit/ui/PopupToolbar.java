/* Stand-in for the PSPDFKit SDK (not served): a small toolbar shown over a page position; keeps its items, position and whether it shows. */
package com.pspdfkit.ui;

import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

public class PopupToolbar {
    public interface OnPopupToolbarItemClickedListener {
        boolean onItemClicked(PopupToolbarMenuItem item);
    }

    private List<PopupToolbarMenuItem> menuItems = new ArrayList<>();
    private OnPopupToolbarItemClickedListener listener;
    private boolean showing;
    private int pageIndex = -1;

    public PopupToolbar(PdfFragment fragment) {
    }

    public List<PopupToolbarMenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<PopupToolbarMenuItem> menuItems) {
        this.menuItems = new ArrayList<>(menuItems);
    }

    public void setOnPopupToolbarItemClickedListener(OnPopupToolbarItemClickedListener listener) {
        this.listener = listener;
    }

    public void show(int pageIndex, float x, float y) {
        this.pageIndex = pageIndex;
        showing = true;
    }

    /** Shows again where it showed last. */
    public void showAgain() {
        showing = pageIndex >= 0;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** A click on one of the items: the listener decides. */
    public boolean performItemClick(PopupToolbarMenuItem item) {
        return listener != null && listener.onItemClicked(item);
    }
}
