/*
 * Collects annotation UI listeners by event kind and relays events to them, moving document
 * annotation changes onto the Android main thread. The class is itself an
 * OnAnnotationUpdatedListener on the current document's annotation provider. That registration
 * follows whether the annotation-updated list is empty, and is rechecked in setDocument and from
 * that list's change callback. Provider events that arrive on the main thread go straight to
 * listeners; events from other threads are posted to a main-looper Handler and delivered later by
 * the private dispatch helpers. Selection, creation-mode, settings and editing-mode relays are
 * called directly by UI code and check the thread before looping.
 */
package com.pspdfkit.internal.views.document;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider.OnAnnotationUpdatedListener;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.AnnotationListenerRegistry;
import com.pspdfkit.internal.ListenerList;
import com.pspdfkit.internal.ThreadUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeSettingsChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationDeselectedListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationEditingModeChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationSelectedListener;

import java.util.List;

/**
 * Dispatches listener notifications on the ui thread.
 * The external event listener relay methods should be called only on the main thread.
 */
public class AnnotationListenerDispatcher implements AnnotationListenerRegistry, OnAnnotationUpdatedListener {

    /**
     * Each event family has its own list, so adding or removing a listener of one kind never
     * affects the others.
     */
    private final ListenerList<OnAnnotationSelectedListener> selectedListeners = new ListenerList<>();
    private final ListenerList<OnAnnotationDeselectedListener> deselectedListeners = new ListenerList<>();
    private final ListenerList<OnAnnotationCreationModeChangeListener> creationModeListeners = new ListenerList<>();
    private final ListenerList<OnAnnotationCreationModeSettingsChangeListener> creationModeSettingsListeners = new ListenerList<>();
    private final ListenerList<OnAnnotationEditingModeChangeListener> editingModeListeners = new ListenerList<>();
    /**
     * Only this list gets a change callback, because its emptiness alone decides whether this
     * dispatcher stays registered with the document's annotation provider.
     */
    private final ListenerList<OnAnnotationUpdatedListener> annotationUpdatedListeners = new ListenerList<>(this::onListenersChanged);
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread whichever
     * thread posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The document whose annotation provider this dispatcher may be registered with; null means no
     * provider registration is kept.
     */
    @Nullable private PdfDocument document;

    /**
     * Sets currently shown document.
     *
     * @param document A document to be shown to the user.
     */
    public void setDocument(@Nullable PdfDocument document) {
        // Detaches from the previous document before switching, so the old document stops sending
        // events here. When the same document is passed again it is left attached, and
        // updateDocumentRegistration below decides.
        if (this.document != null && this.document != document) {
            this.document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        }

        this.document = document;
        // Registers with the new document only if update listeners already exist. If the new
        // document is null, this returns early and nothing is registered.
        updateDocumentRegistration();
    }

    /**
     * Removes all registered listeners.
     * Clears all pending runnables.
     */
    public void clearAllListeners() {
        // Lists are cleared first, so no listener is notified by anything still running after this
        // point.
        annotationUpdatedListeners.clear();
        creationModeListeners.clear();
        creationModeSettingsListeners.clear();
        editingModeListeners.clear();
        selectedListeners.clear();
        deselectedListeners.clear();
        // A null token removes every pending runnable on this handler, so events queued from
        // background threads but not yet delivered are dropped instead of reaching listeners after
        // the clear.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called when listener list is changed.
     * We register to document updates if there is a need.
     */
    private void onListenersChanged(@NonNull ListenerList listenerList) {
        updateDocumentRegistration();
    }

    /**
     * Registers this dispatcher at the document's annotation provider while there are annotation update listeners,
     * and unregisters it otherwise.
     */
    private void updateDocumentRegistration() {
        // With no document there is no provider to attach to. The registration is applied later
        // when setDocument supplies one.
        if (document == null) {
            return;
        }

        // For example, after removing the last update listener the list is empty, so the
        // dispatcher detaches; adding one back re-attaches it.
        if (annotationUpdatedListeners.isEmpty()) {
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnAnnotationSelectedListener(@NonNull OnAnnotationSelectedListener listener) {
        selectedListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnAnnotationSelectedListener(@NonNull OnAnnotationSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnAnnotationDeselectedListener(@NonNull OnAnnotationDeselectedListener listener) {
        deselectedListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnAnnotationDeselectedListener(@NonNull OnAnnotationDeselectedListener listener) {
        deselectedListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnAnnotationCreationModeChangeListener(@NonNull OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnAnnotationCreationModeChangeListener(@NonNull OnAnnotationCreationModeChangeListener listener) {
        creationModeListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(@NonNull OnAnnotationCreationModeSettingsChangeListener listener) {
        this.creationModeSettingsListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(@NonNull OnAnnotationCreationModeSettingsChangeListener listener) {
        this.creationModeSettingsListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnAnnotationEditingModeChangeListener(@NonNull OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnAnnotationEditingModeChangeListener(@NonNull OnAnnotationEditingModeChangeListener listener) {
        editingModeListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
        // On the main thread listeners run synchronously, in list order, before this call returns.
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationCreated(annotation);
            }
        } else {
            // From any other thread the event is queued on the main looper. dispatchCreated reads
            // the listener list when it runs, not when it was posted, so listeners added or
            // removed in between are respected.
            mainHandler.post(() -> dispatchCreated(annotation));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationUpdated(annotation);
            }
        } else {
            // Same hand-off as for creation: the annotation reference is captured and the fan-out
            // happens later on the main thread.
            mainHandler.post(() -> dispatchUpdated(annotation));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationRemoved(annotation);
            }
        } else {
            // Same hand-off as for creation; a removal reported from a worker thread reaches
            // listeners only after the main looper runs the posted task.
            mainHandler.post(() -> dispatchRemoved(annotation));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnnotationZOrderChanged(final int pageIndex, @NonNull final List<Annotation> oldOrder, @NonNull final List<Annotation> newOrder) {
        // The page index and both order lists are passed through unchanged to each listener.
        if (ThreadUtils.isMainThread()) {
            for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
            }
        } else {
            // The lambda holds the very list objects it was given, so listeners see them as they
            // are when the posted task runs.
            mainHandler.post(() -> dispatchZOrderChanged(pageIndex, oldOrder, newOrder));
        }
    }

    /**
     * Notifies listeners about finished (or cancelled) selection.
     */
    public void notifyDeselected(@NonNull Annotation annotation, boolean hasUserSelection) {
        // Unlike provider events, these UI relays are not moved to the main thread; callers must
        // already be on it.
        assertUiThread();
        for (OnAnnotationDeselectedListener listener : deselectedListeners) {
            listener.onAnnotationDeselected(annotation, hasUserSelection);
        }
    }

    /**
     * Dispatched from UI thread. It is done immediately.
     * Called before a new annotation is selected; returns {@code false} if any listener rejects the selection.
     */
    public boolean dispatchPrepareSelection(@NonNull final AnnotationSelectionController controller, @NonNull final Annotation annotation, boolean wasSelectedByUser) {
        // An empty listener list allows the selection and returns true.
        assertUiThread();
        for (OnAnnotationSelectedListener listener : selectedListeners) {
            // Short-circuits on the first veto. With three listeners where the second returns
            // false, the third is never asked and the method returns false.
            if (!listener.onPrepareAnnotationSelection(controller, annotation, wasSelectedByUser)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called when the annotation selection was decided.
     * Called in the UI thread. It is done immediately.
     */
    public void notifySelected(@NonNull final Annotation annotation, boolean wasSelectedByUser) {
        // Every selected listener is notified; return values play no part here, unlike
        // dispatchPrepareSelection.
        assertUiThread();
        for (OnAnnotationSelectedListener listener : selectedListeners) {
            listener.onAnnotationSelected(annotation, wasSelectedByUser);
        }
    }

    /**
     * Notify listeners on creation mode enter.
     */
    public void dispatchEnterCreationMode(@NonNull final AnnotationCreationController controller) {
        // Sent to the same list as the change and exit relays, so one listener gets all three mode
        // transitions.
        assertUiThread();
        for (OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onEnterAnnotationCreationMode(controller);
        }
    }

    /**
     * Notify listeners on creation mode change.
     */
    public void dispatchChangeCreationMode(@NonNull final AnnotationCreationController controller) {
        assertUiThread();
        for (OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    /**
     * Notify listeners on creation mode exit.
     */
    public void dispatchExitCreationMode(@NonNull final AnnotationCreationController controller) {
        assertUiThread();
        for (OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    /**
     * Notify listeners on creation mode settings change.
     */
    public void dispatchCreationModeSettingsChange(@NonNull final AnnotationCreationController controller) {
        // Uses its own list, separate from the mode-change listeners, so settings changes reach
        // only listeners registered for them.
        assertUiThread();
        for (OnAnnotationCreationModeSettingsChangeListener listener : creationModeSettingsListeners) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }


    /**
     * Notify listeners on editing mode enter.
     */
    public void dispatchEnterEditingMode(@NonNull final AnnotationEditingController controller) {
        // Editing-mode transitions share one list across enter, exit and change.
        assertUiThread();
        for (OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onEnterAnnotationEditingMode(controller);
        }
    }

    /**
     * Notify listeners on editing mode exit.
     */
    public void dispatchExitEditingMode(@NonNull final AnnotationEditingController controller) {
        assertUiThread();
        for (OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onExitAnnotationEditingMode(controller);
        }
    }

    /**
     * Notify listeners on editing mode change.
     */
    public void dispatchChangeEditingMode(@NonNull final AnnotationEditingController controller) {
        assertUiThread();
        for (OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onChangeAnnotationEditingMode(controller);
        }
    }

    /**
     * Runs on the main thread through mainHandler. This and the three helpers below mirror the
     * main-thread branches of the matching provider callbacks.
     */
    private void dispatchCreated(Annotation annotation) {
        for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationCreated(annotation);
        }
    }

    private void dispatchUpdated(Annotation annotation) {
        for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationUpdated(annotation);
        }
    }

    private void dispatchRemoved(Annotation annotation) {
        for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationRemoved(annotation);
        }
    }

    /**
     * Receives the captured arguments from the posted lambda in onAnnotationZOrderChanged.
     */
    private void dispatchZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        for (OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
            listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
        }
    }

    private void assertUiThread() {
        // Shared guard for all public UI relay methods; the message names the listener access that
        // happened off the UI thread.
        ThreadUtils.ensureUiThread("Annotation listeners touched on non ui thread.");
    }
}
