/*
 * Manages media playback for one page's screen, rich media and link annotations. When the page
 * loads, it queries those annotations and registers a MediaContent entry for each. MediaView
 * overlays are created lazily, only when a document is set and video playback is enabled.
 * Rendition and rich media execute actions resolve their target annotation asynchronously, then
 * play, pause, stop or seek the matching media on the main thread. Saved states are restored only
 * after attach, after annotation loading completes and after a state list arrives, and at most
 * once per attach cycle. A nested gesture handler runs link actions on tap, or pauses the tapped
 * media.
 */
package com.pspdfkit.internal.views.page;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionResolver;
import com.pspdfkit.annotations.actions.RenditionAction;
import com.pspdfkit.annotations.actions.RichMediaExecuteAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.AnnotationHitTester;
import com.pspdfkit.internal.DocumentSession;
import com.pspdfkit.internal.GestureHandler;
import com.pspdfkit.internal.HitTestSource;
import com.pspdfkit.internal.MediaContent;
import com.pspdfkit.internal.Recyclable;
import com.pspdfkit.internal.PendingState;
import com.pspdfkit.internal.StateProxy;
import com.pspdfkit.internal.ViewHitUtils;
import com.pspdfkit.internal.Disposables;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles logic for playing external media inside of a PDF page.
 */
public final class PageMediaManager implements Recyclable {

    /**
     * These are the types queried for each page and accepted by loadAnnotations; link annotations
     * are included alongside screen and rich media ones.
     */
    private static final EnumSet<AnnotationType> videoAnnotationTypes =
            EnumSet.of(AnnotationType.SCREEN, AnnotationType.RICHMEDIA, AnnotationType.LINK);

    // Key: Media content
    // Value: Media view or null (until it becomes available)
    private final Map<MediaContent, MediaView> mediaViews = new HashMap<>();
    private final PageLayout pageLayout;
    private final AnnotationHitTester hitTester;
    private final PdfConfiguration configuration;
    private final ActionResolver actionResolver;
    /**
     * Set by subscribeAnnotations and disposed in unsubscribeAnnotations, which also clears
     * annotationsLoaded.
     */
    private Disposable annotationSubscription;
    private PdfDocument document;
    private StateProxy stateProxy;
    private MediaView.PlaybackChangeListener playbackChangeListener;
    /**
     * applyPendingStates requires all of attached (via attach), annotationsLoaded and
     * listReceived.
     */
    private boolean attached = false;
    private boolean annotationsLoaded = false;
    private boolean listReceived = false;
    /**
     * Stays true until applyPendingStates completes a pass, and detach sets it back, so states are
     * restored at most once per attach; onAnnotationAdded acts only after this pass.
     */
    private boolean initialPass = true;
    /**
     * Either null or a non-empty list, because setPendingStates ignores empty lists.
     */
    private List<PendingState> pendingStates = null;

    PageMediaManager(final PageLayout pageLayout,
                     final PdfDocument document,
                     final PdfConfiguration configuration,
                     final ActionResolver actionResolver,
                     final HitTestSource hitTestSource) {
        this.pageLayout = pageLayout;
        this.configuration = configuration;
        this.actionResolver = actionResolver;
        this.stateProxy = new TouchHandler();
        this.hitTester = new AnnotationHitTester(hitTestSource);
        // The filter accepts only LinkAnnotation instances.
        hitTester.setAnnotationFilter(PageMediaManager::isLinkAnnotation);
        this.document = document;
    }

    /**
     * Returns the existing key whose source annotation equals the given one; otherwise it builds a
     * new entry and registers it with a null view, so later passes over the keys see it. If
     * fromAnnotation yields null, nothing is stored and null is returned.
     */
    private MediaContent getOrCreateMedia(final Annotation annotation) {
        final MediaContent mediaFromExistingViews = findMediaEntry(annotation);
        if (mediaFromExistingViews != null) {
            return mediaFromExistingViews;
        }
        final MediaContent mediaContent = MediaContent.fromAnnotation(annotation);
        if (mediaContent != null) {
            mediaViews.put(mediaContent, null);
        }
        return mediaContent;
    }

    /**
     * Matches by reference, so a MediaContent that is equal but a different instance (such as one
     * built by findMedia's fallback) is not found here.
     */
    private MediaView findMediaView(final MediaContent mediaContent) {
        // Use the identity operator here to look up the exact MediaContent instance.
        for (final MediaContent content : mediaViews.keySet()) {
            if (content == mediaContent) {
                return mediaViews.get(mediaContent);  // returns null if none available
            }
        }
        return null;
    }

    /**
     * Compares getSourceAnnotation with equals, whereas findMedia compares getAnnotation by
     * reference.
     */
    private MediaContent findMediaEntry(final Annotation annotation) {
        for (final MediaContent key : mediaViews.keySet()) {
            if (key.getSourceAnnotation().equals(annotation)) {
                return key;
            }
        }
        return null;
    }

    /**
     * If no key holds this exact annotation instance, it returns a freshly built MediaContent that
     * is not added to mediaViews; this can still be null.
     */
    private MediaContent findMedia(final Annotation annotation) {
        for (final MediaContent key : mediaViews.keySet()) {
            if (key != null) {
                if (key.getAnnotation() == annotation) {
                    return key;
                }
            }
        }

        return MediaContent.fromAnnotation(annotation);
    }

    private static boolean isLinkAnnotation(Annotation annotation) {
        return annotation instanceof LinkAnnotation;
    }

    /**
     * Each media-type annotation is handed to onAnnotationAdded, which ignores it until the first
     * restore pass has run.
     */
    void loadAnnotations(final List<Annotation> annotations) {
        Observable.fromIterable(annotations)
                .filter(PageMediaManager::isMediaAnnotation)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnnotationAdded);
    }

    /**
     * Returns the registered view if there is one. Otherwise it creates one only when a document
     * is present and playback is enabled, and returns null in any other case; every caller checks
     * for null. A new view is sized to the annotation's bounding box, gets the current playback
     * listener, is stored under this key and is added to the page layout.
     */
    private MediaView getOrCreateMediaView(MediaContent mediaContent) {
        final MediaView mediaView = findMediaView(mediaContent);
        if (mediaView != null) {
            return mediaView;
        } else if (document != null && configuration.isVideoPlaybackEnabled()) {
            // Create a new view if none exists yet and video playback is enabled.
            final MediaView newMediaView = new MediaView(pageLayout.getContext(), document);
            newMediaView.setLayoutParams(new OverlayLayoutParams(
                    mediaContent.getAnnotation().getBoundingBox(),
                    OverlayLayoutParams.SizingMode.LAYOUT));
            newMediaView.setOnMediaPlaybackChangeListener(playbackChangeListener);
            newMediaView.setMediaContent(mediaContent);
            mediaViews.put(mediaContent, newMediaView);
            pageLayout.addView(newMediaView);
            return newMediaView;
        }
        return null;
    }

    private void removeAllMediaViews() {
        // The subscription is disposed first so no new entries arrive while views are torn down.
        unsubscribeAnnotations();
        for (final MediaContent content : mediaViews.keySet()) {
            final MediaView mediaView = mediaViews.get(content);
            if (mediaView != null) {
                mediaView.stop();
                mediaView.setMediaContent(null);
                // Replacing the value of an existing key is not a structural change to the
                // HashMap, so it is allowed during keySet iteration; the keys themselves are kept.
                mediaViews.put(content, null);
                pageLayout.removeView(mediaView);
            }
        }
    }

    void attach() {
        attached = true;

        // If annotations are already loaded, states are restored here; otherwise
        // markAnnotationsLoaded restores them when loading completes.
        applyPendingStates();
    }

    void detach() {
        if (attached) {
            removeAllMediaViews();
            attached = false;
            // Resetting this lets the next attach restore states again; the map keys survive
            // detach.
            initialPass = true;
        }
    }

    @Override
    public void recycle() {
        removeAllMediaViews();
        // Unlike detach, this also drops every key.
        mediaViews.clear();
    }

    /**
     * Gives access to a {@link StateProxy} that handles external media links by pausing the media
     * when tapped.
     */
    StateProxy getStateProxy() {
        return stateProxy;
    }

    public void onRenditionAction(RenditionAction renditionAction) {
        if (document == null) {
            return;
        }

        // The target annotation is resolved asynchronously, and the result is handled on the main
        // thread.
        renditionAction.getScreenAnnotationAsync(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screenAnnotation -> handleRenditionAction(renditionAction, screenAnnotation));
    }

    public void onRichMediaExecuteAction(RichMediaExecuteAction richMediaExecuteAction) {
        if (document == null) {
            return;
        }

        richMediaExecuteAction.getRichMediaAnnotationAsync(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(richMediaAnnotation -> handleRichMediaAction(
                        richMediaExecuteAction,
                        richMediaAnnotation));
    }

    public void onPageLoaded(PageLayout.LoadState info) {
        // Uses the document passed to the constructor; the method does not check for null.
        subscribeAnnotations(document, info);
    }

    private void handleRenditionAction(RenditionAction action,
                                       ScreenAnnotation annotation) throws Exception {
        // findMedia may return an entry that is not in mediaViews, in which case the view lookups
        // below treat it as having no view.
        final MediaContent media = findMedia(annotation);
        if (media == null) {return;}

        // Dispatch on the declaration order of the rendition action types.
        switch (action.getRenditionActionType().ordinal()) {
            // This case toggles: a paused view is removed through removeMedia (torn down for
            // NONE-mode content, only stopped otherwise), and a playing view is paused.
            case 0:
                final MediaView mediaView = getOrCreateMediaView(media);
                if (mediaView != null) {
                    if (mediaView.isPaused()) {
                        removeMedia(media);
                    } else {
                        pauseMedia(media);
                    }
                }
                break;
            case 1:
                removeMedia(media);
                break;
            case 2:
                playMedia(media);
                break;
            case 3:
            // Ordinals 3 and 4 both pause.
            case 4:
                pauseMedia(media);
                break;
            default:
                break;
        }
    }

    private void handleRichMediaAction(RichMediaExecuteAction action,
                                       RichMediaAnnotation annotation)
            throws Exception {
        final MediaContent media = findMedia(annotation);
        if (media == null) {return;}

        MediaView mediaView;
        int position;

        // Dispatch on the declaration order of the rich media action types.
        switch (action.getRichMediaExecuteActionType().ordinal()) {
            case 1:
                playMedia(media);
                break;
            case 2:
                // For example, a position of 12000 seeks to 17000. The sum is passed to seekTo
                // unchanged, and when no view exists the position is 0 and no seek happens.
                position = getMediaPosition(media) + 5000;
                mediaView = getOrCreateMediaView(media);
                if (mediaView != null) {
                    mediaView.seekTo(position);
                }
                break;
            case 3:
                // For example, a position of 12000 seeks to 7000.
                position = getMediaPosition(media) - 5000;
                mediaView = getOrCreateMediaView(media);
                if (mediaView != null) {
                    mediaView.seekTo(position);
                }
                break;
            default:
                pauseMedia(media);
                break;
        }
    }

    private void subscribeAnnotations(PdfDocument document, final PageLayout.LoadState state) {
        // Also disposes any previous subscription, so only the latest page query feeds the map.
        removeAllMediaViews();
        mediaViews.clear();

        // Each emitted annotation only registers an entry through getOrCreateMedia, without
        // creating a view. On completion, annotationsLoaded is set and states may be restored;
        // errors are logged.
        annotationSubscription = document
                .getAnnotationProvider()
                .getAllAnnotationsOfTypeAsync(videoAnnotationTypes, state.getPageIndex(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::markAnnotationsLoaded)
                .subscribe(
                        this::getOrCreateMedia,
                        PageMediaManager::logRetrievalError);
    }

    private void unsubscribeAnnotations() {
        // markAnnotationsUnloaded is passed along with the subscription so the loaded flag is
        // cleared together with disposal.
        Disposables.dispose(annotationSubscription, this::markAnnotationsUnloaded);
        annotationSubscription = null;
    }

    private static void logRetrievalError(Throwable e) throws Exception {
        PdfLog.e("PSPDFKit.MediaAnnotation", e, "Error while retrieving video annotations.");
    }

    private void markAnnotationsLoaded() throws Exception {
        annotationsLoaded = true;
        if (attached) {
            applyPendingStates();
        }
    }

    private void markAnnotationsUnloaded() throws Exception {
        annotationsLoaded = false;
    }

    private void showMediaView(MediaContent mediaContent) {
        // NONE-mode content never gets a view through this path.
        if (mediaContent.getMode() != MediaContent.Mode.NONE) { getOrCreateMediaView(mediaContent); }
    }

    public void removeMedia(MediaContent mediaContent) {
        // For NONE-mode content, the view of this exact instance is stopped, detached and removed
        // while the key is kept. For other modes, the view is only stopped and stays in the
        // layout.
        if (mediaContent.getMode() == MediaContent.Mode.NONE) {
            // Use the identity operator here to look up the exact MediaContent instance.
            for (final MediaContent content : mediaViews.keySet()) {
                if (content == mediaContent) {
                    final MediaView mediaView = mediaViews.get(mediaContent);  // returns null if none available
                    if (mediaView != null) {
                        mediaView.stop();
                        mediaView.setMediaContent(null);
                        mediaViews.put(content, null);
                        pageLayout.removeView(mediaView);
                        break;
                    }
                }
            }
        } else {
            final MediaView mediaView = getOrCreateMediaView(mediaContent);
            if (mediaView != null) {
                mediaView.stop();
            }
        }
    }

    public void pauseMedia(MediaContent media) {
        // This can create the view as a side effect; the isPaused check avoids a redundant pause.
        final MediaView view = getOrCreateMediaView(media);
        if (view != null && !view.isPaused()) {
            view.pause();
        }
    }

    public void playMedia(MediaContent media) {
        // This can create the view; play is called only when the view is currently paused.
        final MediaView view = getOrCreateMediaView(media);
        if (view != null && view.isPaused()) {
            view.play();
        }
    }

    public int getMediaPosition(MediaContent media) {
        // Returns 0 when no view can be obtained, for example when playback is disabled.
        final MediaView view = getOrCreateMediaView(media);
        if (view != null) {
            return view.getPosition();
        }
        return 0;
    }

    /**
     * Stores the media states to restore. They are applied once the page is attached and its
     * annotations are loaded.
     *
     * @param pendingStates List of media states to restore.
     */
    public void setPendingStates(List<PendingState> pendingStates) {
        listReceived = true;
        // listReceived is set even for an empty list, so the restore can still run with default
        // pausing; an empty list leaves any earlier list in place.
        if (!pendingStates.isEmpty()) this.pendingStates = pendingStates;
    }

    public int getCurrentState() {
        // Despite its name, this returns the page index of the layout's current state.
        return pageLayout.getState().getPageIndex();
    }

    private void applyPendingStates() {
        // When there are no states, media whose content asks to pause is paused. Otherwise each
        // state is matched to media by page index and object number, and the media is played or
        // paused, then seeked to the saved position.
        if (listReceived && initialPass && annotationsLoaded) {
            if (pendingStates == null || pendingStates.isEmpty()) {
                // if there are no pending states, pause the media that asks for it.
                for (MediaContent mediaContent : mediaViews.keySet()) {
                    if (mediaContent.shouldPause()) {
                        pauseMedia(mediaContent);
                    }
                }
            } else if (pendingStates != null && !pendingStates.isEmpty()){
                for (final PendingState state : pendingStates) {
                    for (final MediaContent mediaContent : mediaViews.keySet()) {
                        final Annotation annotation = mediaContent.getAnnotation();
                        if (annotation.getPageIndex() == state.getPageIndex() && annotation.getObjectNumber() == state.getObjectNumber()) {
                            if (state.isPaused()) {
                                pauseMedia(mediaContent);
                            } else {
                                playMedia(mediaContent);
                            }
                            final int position = state.getPosition();
                            final MediaView view = getOrCreateMediaView(mediaContent);
                            if (view != null) { view.seekTo(position); }
                            // Clearing the field does not stop the outer loop, which keeps
                            // iterating the list it began with, so later states in that list still
                            // apply.
                            pendingStates = null;
                        }
                    }
                }
            }

            // Runs after either branch: each visible, non-NONE entry gets its view shown (created
            // if missing).
            for (MediaContent mediaContent : mediaViews.keySet()) {
                if (mediaContent.getMode() != MediaContent.Mode.NONE && !mediaContent.isHidden()) {
                    showMediaView(mediaContent);
                }
            }
            initialPass = false;
        }
    }

    private void onAnnotationAdded(Annotation annotation) throws Exception {
        // After the first pass, this handles only annotations with no existing entry: media that
        // asks to pause is paused (which creates its view), and other non-NONE media gets a view.
        if (!initialPass && findMediaEntry(annotation) == null) {
            final MediaContent media = getOrCreateMedia(annotation);
            if (media != null) {
                if (media.shouldPause()) {
                    pauseMedia(media);
                } else if (media.getMode() != MediaContent.Mode.NONE) {
                    getOrCreateMediaView(media);
                }
            }
        }
    }

    private static boolean isMediaAnnotation(Annotation annotation) throws Exception {
        return videoAnnotationTypes.contains(annotation.getType());
    }

    /**
     * The listener is stored for views created later and is also pushed to every existing view.
     */
    public void setPlaybackChangeListener(MediaView.PlaybackChangeListener listener) {
        playbackChangeListener = listener;
        for (final MediaView mediaView : mediaViews.values()) {
            if (mediaView != null) {
                mediaView.setOnMediaPlaybackChangeListener(playbackChangeListener);
            }
        }
    }

    /**
     * Returns true if any existing view has the event both inside its bounds and on its content;
     * once a match is found, the remaining views are not checked.
     */
    boolean isTouchOnMedia(MotionEvent event) {
        boolean include = false;
        for (final MediaView mediaView : mediaViews.values()) {
            if (mediaView != null) {
                include = include || (
                    ViewHitUtils.isEventInView(mediaView, event) && ViewHitUtils.isEventOnContent(mediaView, event)
                );
            }
        }
        return include;
    }

    /**
     * Gesture handler that uses an {@link AnnotationHitTester} to intercept touches starting on a
     * hit annotation. Tapping a link annotation executes its action; tapping a hit annotation
     * without one pauses its media.
     */
    private class TouchHandler extends GestureHandler implements StateProxy {
        /**
         * Filled by getPdfToViewTransformation in onDown and reused in onTap, so onTap relies on
         * onDown having run for the same gesture.
         */
        private final Matrix pdfMatrix = new Matrix();
        private boolean tapStarted;

        @Override
        public void onDown(MotionEvent event) {
            // A tap counts as started only when the hit test at the down position returns an
            // annotation.
            tapStarted = hitTester
                    .hitTest(event, pageLayout.getPdfToViewTransformation(pdfMatrix), true) != null;
        }

        @Override
        public boolean isInterceptingTouches(MotionEvent event) {
            // Intercept all subsequent events if our handling tap should start.
            return tapStarted;
        }

        @Override
        public boolean onTap(MotionEvent event) {
            // A link annotation with an action runs it and consumes the tap. Any other hit pauses
            // the annotation's media and leaves the tap unconsumed.
            final Annotation annotation = hitTester.hitTest(event, pdfMatrix, true);
            if (annotation instanceof LinkAnnotation) {
                final Action action = ((LinkAnnotation) annotation).getAction();
                if (action != null) {
                    actionResolver.executeAction(action);
                    return true;
                }
            }
            if (annotation != null) {
                final MediaContent media = findMedia(annotation);
                if (media != null) {
                    pauseMedia(media);
                }
            }

            return false;
        }
    }
}
