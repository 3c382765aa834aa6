/* Stand-in for the PSPDFKit SDK (not served): the grid of page thumbnails where pages are edited. Showing it
 * enters document editing mode (its listeners get the controller), hiding it leaves that mode. */
package com.pspdfkit.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.editor.page.NewPageFactory;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;
import com.pspdfkit.ui.special_mode.manager.DocumentEditingManager.OnDocumentEditingModeChangeListener;
import com.pspdfkit.utils.PdfLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PdfThumbnailGrid extends FrameLayout {
    public interface OnDocumentSavedListener {
        void onDocumentSaved();

        /**
         * This stub never calls onDocumentExported, while in PSPDFKit it reports the Uri where
         * exported pages were written.
         */
        void onDocumentExported(Uri uri);
    }

    private final List<OnDocumentEditingModeChangeListener> editingModeListeners = new CopyOnWriteArrayList<>();
    private final Controller controller = new Controller();
    private OnDocumentSavedListener onDocumentSavedListener;
    private NewPageFactory.OnNewPageReadyListener onNewPageReadyListener;
    private PdfFragment fragment;
    private boolean editing;

    public PdfThumbnailGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The viewer whose document the grid edits (the activity binds it). */
    public void setFragment(PdfFragment fragment) {
        this.fragment = fragment;
    }

    public void addOnDocumentEditingModeChangeListener(OnDocumentEditingModeChangeListener listener) {
        if (!editingModeListeners.contains(listener)) {
            editingModeListeners.add(listener);
        }
    }

    public void setOnDocumentSavedListener(OnDocumentSavedListener listener) {
        onDocumentSavedListener = listener;
    }

    /** Hears of each blank page the grid adds. */
    public void setOnNewPageReadyListener(NewPageFactory.OnNewPageReadyListener listener) {
        onNewPageReadyListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (editing) {
            return;
        }
        if (fragment != null) {
            fragment.exitCurrentlyActiveMode();
        }
        editing = true;
        for (OnDocumentEditingModeChangeListener listener : editingModeListeners) {
            listener.onEnterDocumentEditingMode(controller);
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (!editing) {
            return;
        }
        editing = false;
        for (OnDocumentEditingModeChangeListener listener : editingModeListeners) {
            listener.onExitDocumentEditingMode(controller);
        }
    }

    private PdfDocument document() {
        return fragment == null ? null : fragment.getDocument();
    }

    private class Controller implements DocumentEditingController {
        @Override
        public PdfFragment getFragment() {
            return fragment;
        }

        @Override
        public void addPage(NewPage newPage) {
            if (document() == null) {
                return;
            }
            if (onNewPageReadyListener != null) {
                onNewPageReadyListener.onNewPageReady(newPage);
            }
            document().insertPage(fragment.getPageIndex() + 1, newPage);
        }

        @Override
        public void removePage(int pageIndex) {
            if (document() != null && document().getPageCount() > 1) {
                document().removePage(pageIndex);
            }
        }

        @Override
        public void rotatePage(int pageIndex, int degrees) {
            if (document() != null) {
                document().rotatePage(pageIndex, degrees);
            }
        }

        @Override
        public void saveDocument() {
            if (document() == null) {
                return;
            }
            try {
                document().save();
            } catch (IOException e) {
                PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Could not save the document");
                return;
            }
            if (onDocumentSavedListener != null) {
                onDocumentSavedListener.onDocumentSaved();
            }
        }
    }
}
