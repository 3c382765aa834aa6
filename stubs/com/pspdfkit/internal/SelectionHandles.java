/* Stand-in for the PSPDFKit SDK (not served): the handles at the ends of a text selection (shell). */
package com.pspdfkit.internal;

public final class SelectionHandles {
    private SelectionHandles() {
    }

    public enum DragStatus {
        NO_DRAG, DRAGGING_LEFT, DRAGGING_RIGHT
    }

    public interface DragStatusListener {
        void onHandleDragStatusChanged(DragStatus status);
    }
}
