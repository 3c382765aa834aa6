package com.pspdfkit.internal.views.document

import com.pspdfkit.R
import com.pspdfkit.internal.DisposableUtils
import com.pspdfkit.internal.SelectionHandles.DragStatus
import com.pspdfkit.internal.SelectionHandles.DragStatusListener
import com.pspdfkit.internal.TextSelectionSpecialModeHandler
import com.pspdfkit.listeners.OnPreparePopupToolbarListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PopupToolbar
import com.pspdfkit.ui.toolbar.popup.PdfTextSelectionPopupToolbar
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Tracks the single popup toolbar currently shown over the page and reacts to selection handle
 * drags.
 */
internal class PopupToolbarController(private val fragment: PdfFragment) : DragStatusListener {

    /** The active toolbar that's visible to the user on top of the selected text or annotation. */
    private var activeToolbar: PopupToolbar? = null

    /** A delay callback that shows the active toolbar again. */
    private var delayedShowDisposable: Disposable? = null

    /** Listener called when we're about to change the text selection toolbar. */
    private var popupToolbarListener: OnPreparePopupToolbarListener? = null

    /** The pdf text selection popup toolbar, may be null if text selection popup is disabled. */
    private val textSelectionPopupToolbar: PdfTextSelectionPopupToolbar? by lazy {
        // Null when disabled in the configuration, so every use through ?.let becomes a no-op.
        if (!fragment.configuration.isTextSelectionPopupToolbarEnabled) {
            return@lazy null
        }

        PdfTextSelectionPopupToolbar(fragment)
    }

    /** The paste popup toolbar, lazy loaded/created. */
    internal val pasteToolbar: PopupToolbar by lazy {
        PopupToolbar(fragment).apply {
            // We always only need a single paste button.
            menuItems = listOf(PopupToolbarMenuItem(R.id.pspdf__text_selection_toolbar_item_paste_annotation, R.string.pspdf__paste))
        }
    }

    /** The status of the dragging of the handles. */
    private var dragStatus = DragStatus.NO_DRAG

    /**
     * Clearing the reference keeps a later hidePopupToolbar or scheduleShowAgain from acting on a
     * dismissed toolbar.
     */
    fun dismissActiveToolbar() {
        activeToolbar?.dismiss()
        activeToolbar = null
    }

    /**
     * Shows the pasting popup toolbar.
     *
     * @param pageIndex The index of the page being displayed.
     * @param x the x coordinate of the position of the pasting location.
     * @param y the y coordinate of the position of the pasting location.
     */
    fun showPasteToolbar(pageIndex: Int, x: Float, y: Float) {
        val pasteManager = fragment.internal.pasteManager
        if (pasteManager != null && pasteManager.canPaste()) {
            // The listener is replaced on every show so it carries this call's page index and
            // coordinates.
            pasteToolbar.setOnPopupToolbarItemClickedListener(PasteItemClickListener(pasteManager, this, x, y, pageIndex))
            // Dismiss whatever was showing first so only one popup toolbar is visible at a time.
            activeToolbar?.dismiss()
            pasteToolbar.show(pageIndex, x, y)
            activeToolbar = pasteToolbar
        }
    }

    /** Dragging listener, we use this to update various things based on the dragging state of handles. */
    override fun onHandleDragStatusChanged(handleDragStatus: DragStatus) {
        textSelectionPopupToolbar?.let {
            // Any status other than dragging a left or right handle counts as no drag and shows
            // the toolbar again.
            dragStatus = when (handleDragStatus) {
                DragStatus.DRAGGING_LEFT -> {
                    it.dismiss()
                    DragStatus.DRAGGING_LEFT
                }
                DragStatus.DRAGGING_RIGHT -> {
                    it.dismiss()
                    DragStatus.DRAGGING_RIGHT
                }
                else -> {
                    it.showForSelectedText()
                    activeToolbar = it
                    DragStatus.NO_DRAG
                }
            }
        }
    }

    /**
     * Binds the text selection controller handler to the internal pdf text selection popup toolbar that's shown to the
     * user.
     *
     * @param textSelectionSpecialModeHandler The controller that handles the interaction with the text selection edges.
     */
    fun bindTextSelectionController(textSelectionSpecialModeHandler: TextSelectionSpecialModeHandler) {
        textSelectionPopupToolbar?.let {
            it.bindController(textSelectionSpecialModeHandler)
            popupToolbarListener?.onPrepareTextSelectionPopupToolbar(it)
            activeToolbar?.dismiss()
            // While a handle is being dragged the toolbar is not shown and activeToolbar keeps its
            // previous value; onHandleDragStatusChanged shows it once the drag ends.
            if (dragStatus == DragStatus.NO_DRAG) {
                it.showForSelectedText()
                activeToolbar = it
            }
        }
    }

    /**
     * Sets a custom listener for popup toolbars.
     *
     * @param popupToolbarListener The listener, may be `null`.
     */
    fun setPopupToolbarListener(popupToolbarListener: OnPreparePopupToolbarListener?) {
        this.popupToolbarListener = popupToolbarListener
    }

    /**
     * Hides a popup toolbar that's being shown and cancels pending show again actions.
     */
    fun hidePopupToolbar() {
        // Cancels a pending scheduleShowAgain so the toolbar does not reappear after being hidden.
        DisposableUtils.safelyDispose(delayedShowDisposable)
        activeToolbar?.let {
            it.dismiss()
            // Only the paste toolbar stops being active; other toolbars stay active so they can be shown again.
            if (it === pasteToolbar) {
                activeToolbar = null
            }
        }
    }

    /**
     * Schedules a show again call on the currently active toolbar.
     */
    fun scheduleShowAgain() {
        // Only the latest scheduled show is kept; an earlier pending one is disposed first.
        DisposableUtils.safelyDispose(delayedShowDisposable)
        delayedShowDisposable = Completable.timer(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(Completable.fromAction {
            // activeToolbar is read when the action runs, not when the show was scheduled.
            activeToolbar?.let { it ->
                // The internal pdf text selection popup toolbar has a different behavior to the other popup toolbars.
                if (it is PdfTextSelectionPopupToolbar) {
                    it.showForSelectedText()
                } else {
                    it.showAgain()
                }
            }
        }).subscribe()
    }
}
