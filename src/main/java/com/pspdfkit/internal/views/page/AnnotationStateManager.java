package com.pspdfkit.internal.views.page;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.AnnotationPredicates;
import com.pspdfkit.internal.AnnotationReflow;
import com.pspdfkit.internal.AnnotationViewFactory;
import com.pspdfkit.internal.CachingAnnotationViewFactory;
import com.pspdfkit.internal.HiddenAnnotationTypes;
import com.pspdfkit.internal.ManagedAnnotationView;
import com.pspdfkit.internal.OverlayAnnotations;
import com.pspdfkit.internal.Recyclable;
import com.pspdfkit.internal.TopManagedAnnotationView;
import com.pspdfkit.internal.f0;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Manages annotations for a PageLayout.
 */
public class AnnotationStateManager implements Recyclable {

  /**
   * Origin of the annotations that are drawn by the overlay.
   */
  private enum OverlaySource {
    USER, INTERNAL
  }

  /**
   * Callback invoked once an operation has finished.
   */
  public interface CompletionCallback {
    void onComplete();
  }

  /**
   * Annotations that are manually excluded from the page rendering.
   *
   * @see #applyRenderExclusion(Annotation)
   * @see #isExcluded(Annotation)
   */
  private final List<Annotation> excludedAnnotations = new ArrayList<>();

  private final AnnotationViewFactory viewFactory;

  /**
   * A view layer that displays the annotations that are not drawn into the page rendering.
   */
  final AnnotationOverlayLayer overlayLayer;

  /**
   * Annotation views handed out by this manager. Views don't necessarily reside in the overlay
   * layer.
   */
  private List<ManagedAnnotationView> handedOutViews = new ArrayList<>();

  /**
   * Annotation types that will always be drawn by the overlay layer.
   */
  private final EnumSet<AnnotationType> alwaysOverlayTypes = EnumSet.noneOf(AnnotationType.class);

  /**
   * Overlay annotations grouped by their origin.
   */
  private final Map<OverlaySource, List<Annotation>> overlayAnnotationsBySource = new HashMap<>();

  private final PageLayout pageLayout;
  private final EnumSet<AnnotationType> hiddenTypes;

  /**
   * Annotations that are currently displayed by their own view instead of the overlay.
   */
  private final List<Annotation> annotationsWithOwnView = new ArrayList<>();

  private final CompositeDisposable disposables = new CompositeDisposable();

  //region Observables
  private Disposable loadDisposable;

  private boolean overlayShown = false;

  /**
   * Changed overlay annotations whose update is delayed to batch several changes.
   *
   * @see #onAnnotationChanged(Annotation)
   * @see #flushPendingChanges()
   */
  private final List<Annotation> pendingChanges = new ArrayList<>();
  private Disposable pendingFlush;

  private PageReflowListener reflowListener;

  /**
   * State of the bound page.
   */
  private PageLayout.PageState pageState;

  /**
   * Whether the next update has to refresh the page rendering.
   */
  private boolean refreshPending;

  //endregion

  AnnotationStateManager(PageLayout pageLayout, PdfConfiguration configuration, AnnotationViewFactory viewFactory) {
    this.pageLayout = pageLayout;
    this.hiddenTypes = HiddenAnnotationTypes.of(configuration);
    this.viewFactory = viewFactory;
    this.alwaysOverlayTypes.addAll(OverlayAnnotations.DEFAULT_TYPES);
    overlayLayer = new AnnotationOverlayLayer(pageLayout, this);
  }

  /**
   * Creates the list on first use, so lists taken from overlayAnnotationsBySource are never
   * null.
   */
  private List<Annotation> getOverlayAnnotations(OverlaySource source) {
    List<Annotation> annotations = overlayAnnotationsBySource.get(source);
    if (annotations == null) {
      annotations = new ArrayList<>();
      overlayAnnotationsBySource.put(source, annotations);
    }
    return annotations;
  }

  private static void onVisiblePageRendered(CompletableEmitter observer, j page, j.h status) {
    observer.onComplete();
  }

  private void notifyReflow(boolean isReflow) throws Exception {
    if (isReflow) {
      // On reflow, the listener gets the bound page index.
      reflowListener.onPageReflow(getPageState().getPageIndex());
    }
  }

  private void refreshPage(boolean synchronous, CompletableEmitter observer) throws Exception {
    try {
      // A visible page is always refreshed. A page that is not visible is refreshed only for
      // synchronous refreshes; otherwise the step completes at once.
      if (pageLayout.isPageVisibleToUser()) {
        pageLayout.refreshRendering(
            (page, status) -> onVisiblePageRendered(observer, page, status));
      } else {
        if (synchronous) {
          pageLayout.refreshRendering(true,
              (page, status) -> onForcedRefreshRendered(observer, page, status));
        } else {
          observer.onComplete();
        }
      }
    } catch (IllegalStateException e) {
      // This can happen if the view was rebound before we got a chance to
      // flush the updates.
      PdfLog.w("PSPDFKit.PdfView", "Attempted to refresh page render after rebinding...");
      // Completing here keeps the pipeline running, so doFinally and the completion still run
      // after a rebind.
      observer.onComplete();
    }
  }

  /**
   * Create an annotation acceptor that displays new overlay annotations.
   */
  private Consumer<? super List<Annotation>> overlayAnnotationsAcceptor() {
    return this::applyLoadedAnnotations;
  }

  private Consumer<? super List<Annotation>> bringToFrontAcceptor() {
    return this::bringOverlayViewsToFront;
  }

  private void addOverlayAnnotations(OverlaySource kind, List<? extends Annotation> annotations,
      boolean async, boolean updateRenderer, CompletionCallback completion) {
    List<Annotation> existing = getOverlayAnnotations(kind);
    // Adding to the same list while iterating it would throw ConcurrentModificationException, and
    // every element is already contained anyway.
    if (existing == annotations) {
      // Same list instance, nothing to add.
      return;
    }
    List<Annotation> added = new ArrayList<>();
    for (Annotation annotation : annotations) {
      if (!existing.contains(annotation)) {
        // isOverlayAnnotation() is checked before the add, so only annotations that were not yet
        // overlays (by type or another source) count as newly added.
        if (!isOverlayAnnotation(annotation)) {
          added.add(annotation);
        }
        existing.add(annotation);
      }
    }

    if (!added.isEmpty()) {
      for (Annotation annotation : added) {
        getPageState().excludeAnnotation(annotation);
      }

      overlayLayer.updateAnnotations(added, async);

      if (updateRenderer) {
        // The page is refreshed only once overlayShown is set; before that, only the overlay work
        // runs.
        updateRendering(overlayShown, false, true, completion);
      }
    }
  }

  private void applyRenderChanges(
      List<? extends Annotation> annotations, CompletionCallback completion) {
    updateAnnotations(annotations, false, false, true, completion);
  }

  private void updateAnnotations(List<? extends Annotation> annotations, boolean needsReload,
      boolean reloadAnnotations, boolean synchronousRefresh, CompletionCallback completion) {
    // Capacity is 0 when nothing can be collected.
    List<Annotation> overlayAnnotations =
        new ArrayList<>(needsReload ? annotations.size() : 0);

    boolean isReflow = false;
    boolean hasChanges = false;

    for (Annotation annotation : annotations) {
      annotation.getInternal().synchronizeToNativeObjectIfAttached();

      if (reloadAnnotations) {
        // Reflow is considered only on reloads, for attached annotations whose type is not in
        // AnnotationReflow.NON_REFLOWING_TYPES.
        if (!AnnotationReflow.NON_REFLOWING_TYPES.contains(annotation.getType())) {
          isReflow = isReflow | annotation.isAttached();
        }
      }
      final boolean isOverlay = isOverlayAnnotation(annotation);
      // A non-overlay annotation forces a refresh if an earlier exclusion change is pending
      // (refreshPending) or it is rendered into the page.
      hasChanges = hasChanges | (!isOverlay && (refreshPending || isRenderedIntoPage(annotation)));

      // On reloads, non-overlay annotations accepted by OverlayAnnotations.a go to
      // overlayLayer.updateAnnotations before the refresh and back through
      // overlayLayer.removeAnnotations in the completion.
      if (needsReload && !isOverlay) {
        if (OverlayAnnotations.a(annotation)) {
          overlayAnnotations.add(annotation);
        }
      }
    }

    if (!overlayAnnotations.isEmpty()) {
      overlayLayer.updateAnnotations(overlayAnnotations, true);
    }

    final CompletionCallback updateCompletion;
    if (overlayAnnotations.isEmpty()) {
      updateCompletion = completion;
    } else {
      // Hand the annotations back to the overlay once the page has been refreshed.
      updateCompletion = () -> handBackToOverlay(overlayAnnotations, completion);
    }

    updateRendering(hasChanges, isReflow, synchronousRefresh, updateCompletion);
  }

  private void bringOverlayViewsToFront(List<Annotation> annotations) throws Exception {
    for (Annotation annotation : annotations) {
      if (isOverlayAnnotation(annotation)) {
        final ManagedAnnotationView annotationView = overlayLayer.findAnnotationView(annotation);
        if (annotationView != null && !(annotationView instanceof TopManagedAnnotationView)) {
          annotationView.asView().bringToFront();
        }
      }
    }
  }

  private void handBackToOverlay(List<? extends Annotation> annotations, CompletionCallback completion) {
    overlayLayer.removeAnnotations(annotations, true);

    if (completion != null) {
      completion.onComplete();
    }
  }

  /**
   * Flushes the changed overlay annotations collected in {@link #onAnnotationChanged(Annotation)}.
   */
  private void flushPendingChanges() throws Exception {
    // pendingChanges is cleared only in the completion, after the refresh has run.
    applyRenderChanges(pendingChanges, pendingChanges::clear);
  }

  private void removeOverlayAnnotations(OverlaySource kind,
      List<? extends Annotation> annotationsToRemove, boolean updateRenderer,
      CompletionCallback completion) {
    final List<Annotation> existing = getOverlayAnnotations(kind);

    List<Annotation> updatedAnnotations = new ArrayList<>();
    // When the stored list itself is passed in, it is copied and cleared before iterating, because
    // removing from a list while iterating it throws ConcurrentModificationException. Clearing
    // first also means isOverlayAnnotation() no longer counts these annotations as overlays
    // through source membership.
    if (existing == annotationsToRemove) {
      List<Annotation> toRemove = new ArrayList<>(existing);
      existing.clear();

      for (Annotation annotation : toRemove) {
        if (!isOverlayAnnotation(annotation)) {
          updatedAnnotations.add(annotation);
        }
      }
    } else {
      for (Annotation annotation : annotationsToRemove) {
        if (existing.contains(annotation)) {
          // Removed before isOverlayAnnotation() is checked, so only annotations that stay
          // overlays by type or another source are skipped.
          existing.remove(annotation);
          if (!isOverlayAnnotation(annotation)) {
            updatedAnnotations.add(annotation);
          }
        }
      }
    }

    if (!updatedAnnotations.isEmpty()) {
      for (Annotation annotation : updatedAnnotations) {
        getPageState().includeAnnotation(annotation);
      }

      overlayLayer.removeAnnotations(updatedAnnotations, false);

      if (updateRenderer) {
        updateRendering(true, false, true, completion);
      }
    }
  }

  private void updateRendering(boolean needsUpdate, boolean isReflow, boolean synchronousRefresh,
      CompletionCallback completion) {
    // Order matters: overlayLayer.recycleAsync() runs first on the main thread. The document call
    // runs on f0.q().a() and returns to the main thread before notifyReflow(isReflow). The page
    // refresh comes last, and the completion runs only after overlayLayer.resetAnnotationViews().
    Completable pipeline = overlayLayer.recycleAsync().subscribeOn(AndroidSchedulers.mainThread());

    if (needsUpdate || isReflow) {
      pipeline = pipeline.subscribeOn(AndroidSchedulers.mainThread())
          .andThen(f0.g()
              .a(getPageState().getDocument(), getPageState().getPageIndex())
              .subscribeOn(f0.q().a())
              .observeOn(AndroidSchedulers.mainThread()))
          .andThen(Completable.fromAction(() -> notifyReflow(isReflow)));
    }

    if (needsUpdate) {
      pipeline = pipeline
          .andThen(Completable.create(observer -> refreshPage(synchronousRefresh, observer)))
          .doFinally(this::clearRefreshPending);
    }

    // Subscriptions live in disposables, so recycle() disposes pending work; the completion then
    // never runs.
    disposables.add(pipeline.subscribe(() -> finishUpdate(completion)));
  }

  private void finishUpdate(CompletionCallback completion) throws Exception {
    overlayLayer.resetAnnotationViews();

    if (completion != null) {
      completion.onComplete();
    }
  }

  private void releaseReplacedView(ManagedAnnotationView annotationView) throws Exception {
    releaseAnnotationView(annotationView);
  }

  /**
   * Excludes the annotation from the page rendering if it is excluded or drawn by the overlay, and
   * includes it again otherwise.
   *
   * @param annotation Annotation change to apply.
   * @return Whether the render state changed.
   */
  private boolean applyRenderExclusion(Annotation annotation) {
    PageLayout.PageState state = getPageState();

    // Excluded or overlay annotations must be kept out of the page rendering; all others must be
    // in it.
    if ((isExcluded(annotation)) || (isOverlayAnnotation(annotation))) {
      if (!state.isAnnotationExcluded(annotation)) {
        state.excludeAnnotation(annotation);
        return true;
      }
    } else {
      if (state.isAnnotationExcluded(annotation)) {
        state.includeAnnotation(annotation);
        return true;
      }
    }

    return false;
  }

  private static void onForcedRefreshRendered(CompletableEmitter observer, j page, j.h status) {
    observer.onComplete();
  }

  private void applyLoadedAnnotations(List<Annotation> annotations) throws Exception {
    for (Annotation annotation : annotations) {
      applyRenderExclusion(annotation);
    }

    List<Annotation> overlays = overlayLayer.getAnnotations();
    List<Annotation> newOverlays = new ArrayList<>();

    boolean overlayAnnotationsChanged = false;

    for (Annotation annotation : annotations) {
      if (isOverlayAnnotation(annotation)) {
        newOverlays.add(annotation);
        overlayAnnotationsChanged |= !overlays.contains(annotation);
      }
    }

    // There are no new overlays and the counts match, so the overlay set is unchanged and no
    // refresh is needed.
    if (!overlayAnnotationsChanged && (newOverlays.size() == overlays.size())) {
      pageLayout.onAnnotationOverlayReady();
    } else {
      boolean firstTime = !overlayShown;
      overlayLayer.replaceAnnotations(newOverlays, firstTime);

      // The page is refreshed only once overlayShown is set; before that, only the overlay work
      // runs.
      updateRendering(overlayShown, false, true, pageLayout::onAnnotationOverlayReady);
    }
  }

  private PageLayout.PageState getPageState() {
    // Throws until bindPage(PageLayout.PageState, PageReflowListener) has bound a page.
    if (pageState == null) {
      throw new IllegalStateException(
          "State can only be accessed after the page has been bound using bindPage().");
    }
    return pageState;
  }

  private void clearRefreshPending() throws Exception {
    refreshPending = false;
  }

  /**
   * Loads the annotations of the bound page and delivers them on the main thread.
   */
  private Observable<List<Annotation>> loadAnnotations() {
    // A failed load ends as an empty stream, so nothing is delivered instead of an error.
    return getPageState()
        .getDocument()
        .getAnnotationProvider()
        .getAnnotationsAsync(getPageState().getPageIndex())
        .onErrorResumeNext(Observable.empty())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Rebuilds which annotation types are excluded from the page rendering and reloads which
   * annotations are drawn as overlays.
   */
  private void rebuildOverlayState() {
    // Removing from disposables also disposes the previous load, so only the latest result is
    // applied.
    if (loadDisposable != null) {
      disposables.remove(loadDisposable);
    }

    EnumSet<AnnotationType> typesInNewDocument =
        EnumSet.noneOf(AnnotationType.class);
    for (Annotation annotation : annotationsWithOwnView) {
      typesInNewDocument.add(annotation.getType());
    }

    PageLayout.PageState state = getPageState();

    // Exclude hidden types and types that are drawn by the overlay from the page rendering.
    for (AnnotationType type : EnumSet.allOf(AnnotationType.class)) {
      // A type is excluded from the page if it is hidden, or if it is always drawn by the overlay
      // and no annotation of that type currently has its own view.
      if (hiddenTypes.contains(type)
          || (isAlwaysOverlayType(type) && !typesInNewDocument.contains(type))) {
        state.excludeAnnotationType(type);
      } else {
        state.includeAnnotationType(type);
      }
    }

    loadDisposable = loadAnnotations()
        .doOnNext(overlayAnnotationsAcceptor())
        .subscribe();
    disposables.add(loadDisposable);
  }

  /**
   * Whether the given annotation is excluded from rendering.
   *
   * @param annotation The annotation to check.
   * @return True, if the annotation type or the annotation itself is excluded. False,
   * otherwise.
   */
  private boolean isExcluded(Annotation annotation) {
    return hiddenTypes.contains(annotation.getType()) || excludedAnnotations.contains(annotation);
  }

  /**
   * Takes the given annotation out of the overlay so that it can be displayed by its own view.
   *
   * @param annotation The annotation that gets its own view.
   */
  ManagedAnnotationView detachFromOverlay(Annotation annotation) {
    if (((CachingAnnotationViewFactory) viewFactory).hasAnnotationView(annotation)) {
      return ((CachingAnnotationViewFactory) viewFactory).getAnnotationView(annotation);
    }
    if (isOverlayAnnotation(annotation)) {
      if (!annotationsWithOwnView.contains(annotation)) {
        annotationsWithOwnView.add(annotation);
      }

      // Exclusion for always-overlay types is per type, so the type state is rebuilt. Other
      // annotations are included per annotation, with a refresh only if their state changed.
      if (alwaysOverlayTypes.contains(annotation.getType())) {
        overlayShown = true;
        rebuildOverlayState();
      } else {
        overlayLayer.removeAnnotations(Collections.singletonList(annotation), false);
        if (applyRenderExclusion(annotation)) {
          updateRendering(true, false, true, null);
        }
      }
    }

    return null;
  }

  /**
   * Releases the given annotation view and returns an annotation that was displayed by its own
   * view to the overlay.
   *
   * @param annotationView View to release.
   */
  void releaseAnnotationView(ManagedAnnotationView annotationView) {
    viewFactory.releaseAnnotationView(annotationView);

    handedOutViews.remove(annotationView);

    Annotation toReattach = null;
    if (!annotationsWithOwnView.isEmpty()) {
      for (Annotation candidate : annotationsWithOwnView) {
        if (!((CachingAnnotationViewFactory) viewFactory).hasAnnotationView(candidate)) {
          toReattach = candidate;
          break;
        }
      }
    }

    if (toReattach != null) {
      // Removing the annotation from annotationsWithOwnView makes it eligible for the overlay
      // again, and applyRenderExclusion() re-excludes it from the page if needed.
      if (!isOverlayAnnotation(toReattach)) {
        if (annotationsWithOwnView.contains(toReattach)) {
          annotationsWithOwnView.remove(toReattach);

          overlayLayer.updateAnnotations(Collections.singletonList(toReattach), false);

          if (applyRenderExclusion(toReattach)) {
            updateRendering(true, false, true, null);
          }
        }
      }
    }
  }

  /**
   * Binds a page to the annotation state manager.
   *
   * @param state The state record to bind to.
   * @param listener Notification dispatch to use.
   */
  void bindPage(PageLayout.PageState state, PageReflowListener listener) {
    this.reflowListener = listener;
    this.pageState = state;

    // The overlay is hidden and detached from any previous parent, since a view can have only one
    // parent; showOverlay() shows it again.
    overlayLayer.setVisibility(View.INVISIBLE);
    if (overlayLayer.getParent() instanceof ViewGroup) {
      ((ViewGroup) overlayLayer.getParent()).removeView(overlayLayer);
    }
    pageLayout.addView(overlayLayer);

    rebuildOverlayState();
  }

  /**
   * Update types of annotations that are always displayed through the overlay.
   *
   * @param renderedTypes List of types to display through the overlay.
   */
  public void setAlwaysOverlayTypes(EnumSet<AnnotationType> renderedTypes) {
    // The types are normalized before the comparison, so an unchanged set skips the rebuild.
    renderedTypes = OverlayAnnotations.normalizeTypes(renderedTypes);
    if (alwaysOverlayTypes.equals(renderedTypes)) {
      return;
    }
    alwaysOverlayTypes.clear();
    alwaysOverlayTypes.addAll(renderedTypes);

    rebuildOverlayState();
  }

  /**
   * Applies changes of the given annotations and brings their overlay views to the front.
   *
   * @param annotations The changed annotations.
   */
  public void applyAnnotationChanges(List<Annotation> annotations) {
    // The Single has no scheduler, so the views are brought to the front on the calling thread
    // before the update starts.
    disposables.add(Single.just(annotations)
        .doOnSuccess(bringToFrontAcceptor())
        .subscribe());

    updateAnnotations(annotations, false, true, true, null);
  }

  /**
   * Excludes the given annotations from rendering and refreshes the page.
   *
   * @param annotations The annotations to exclude.
   * @param completion Completion notification.
   */
  public void excludeAnnotations(
      List<? extends Annotation> annotations, CompletionCallback completion) {
    for (Annotation annotation : annotations) {
      excludeAnnotation(annotation);
    }

    applyRenderChanges(annotations, completion);
  }

  /**
   * Removes all the given views from their parents and hands their annotations back to the
   * overlay where possible.
   *
   * @param annotationViews Views to remove
   * @param overlayManagedByViews If true, the views are released without handing their annotations
   * back to the overlay.
   */
  void removeAnnotationViews(List<ManagedAnnotationView> annotationViews, boolean overlayManagedByViews) {
    boolean annotationsChanged = false;

    for (ManagedAnnotationView currentView : annotationViews) {
      ViewGroup parent = (ViewGroup) currentView.asView().getParent();
      if (parent != null) {
        parent.removeView(currentView.asView());
      }

      handedOutViews.remove(currentView);

      boolean overlayAnnotation = false;

      final Annotation annotation = currentView.getAnnotation();
      if ((annotation != null)
          && annotation.isAttached()) {
        // A view is handed back to the overlay only for an attached annotation that is rendered
        // into the page and drawn by the overlay, and only if the caller did not ask otherwise.
        if (isRenderedIntoPage(annotation) && isOverlayAnnotation(annotation) && !overlayManagedByViews) {
          overlayAnnotation = overlayLayer.addAnnotationView(currentView);
          // The replacement view is added first; the old view is released only after
          // overlayLayer.recycleAsync() completes.
          if (!viewFactory.b(currentView)) {
            overlayLayer.addView(
                ((CachingAnnotationViewFactory) viewFactory).getAnnotationView(annotation).asView());
            disposables.add(overlayLayer.recycleAsync()
                .subscribe(() -> releaseReplacedView(currentView)));
          }
        }
      }

      // Views that are not handed back are released at once.
      if (!overlayAnnotation) {
        releaseAnnotationView(currentView);
      }

      annotationsChanged |= overlayAnnotation;
    }

    // Once annotations are handed back, the page annotations are reloaded and their overlay views
    // are brought to the front.
    if (annotationsChanged) {
      disposables.add(loadAnnotations()
          .doOnNext(bringToFrontAcceptor())
          .subscribe());
    }
  }

  /**
   * Update a list of annotations in the annotation state manager.
   *
   * @param annotations The annotations to update.
   * @param synchronous Whether the overlay annotations should be reloaded around the refresh.
   */
  public void updateAnnotations(
      List<? extends Annotation> annotations, boolean synchronous, CompletionCallback completion) {
    updateAnnotations(annotations, synchronous, true, false, completion);
  }

  /**
   * Returns whether a given annotation type will always be rendered through the overlays.
   *
   * @param type Type to check.
   */
  boolean isAlwaysOverlayType(AnnotationType type) {
    return alwaysOverlayTypes.contains(type);
  }

  /**
   * Excludes the annotation from rendering.
   *
   * @see #includeAnnotation(Annotation)
   * @param annotation Annotation to exclude.
   */
  public void excludeAnnotation(Annotation annotation) {
    // Repeated calls do nothing. Overlay annotations go to the overlay; others change the page
    // state and set refreshPending so the next update refreshes.
    if (excludedAnnotations.contains(annotation)) {
      return;
    }

    excludedAnnotations.add(annotation);
    if (isOverlayAnnotation(annotation)) {
      overlayLayer.addAnnotation(annotation);
    } else {
      getPageState().excludeAnnotation(annotation);
      refreshPending = true;
    }
  }

  /**
   * Includes the given, previously excluded annotations in rendering again and refreshes the
   * page.
   *
   * @param annotations The annotations to include again.
   * @param completion Completion notification callback.
   */
  public void includeAnnotations(List<? extends Annotation> annotations, CompletionCallback completion) {
    for (Annotation annotation : annotations) {
      includeAnnotation(annotation);
    }

    applyRenderChanges(annotations, completion);
  }

  /**
   * Sets the list of all (user-created) annotations residing on a page. Any previously added user
   * annotations are invalidated and replaced by the provided ones.
   */
  public void setUserAnnotations(List<Annotation> annotations, boolean updateRenderer) {
    final List<Annotation> existing = getOverlayAnnotations(OverlaySource.USER);
    final List<Annotation> filtered = OverlayAnnotations.a(annotations);

    // List equality depends on order, so a reordered list counts as a change.
    if (existing.equals(filtered)) {
      // Nothing changed.
      return;
    }

    // Old user annotations are removed without a refresh; a single refresh follows below if
    // requested.
    if (!existing.isEmpty()) {
      removeOverlayAnnotations(OverlaySource.USER, existing, false, null);
    }

    addOverlayAnnotations(OverlaySource.USER, filtered, !overlayShown, false, null);

    if (updateRenderer) {
      updateRendering(overlayShown, false, true, null);
    }
  }

  /**
   * Includes a previously excluded annotation in rendering again.
   *
   * @param annotation Annotation to include again.
   */
  public void includeAnnotation(Annotation annotation) {
    // Repeated calls do nothing, matching excludeAnnotation(Annotation).
    if (!excludedAnnotations.contains(annotation)) {
      return;
    }

    excludedAnnotations.remove(annotation);
    if (isOverlayAnnotation(annotation)) {
      overlayLayer.removeAnnotation(annotation);
    } else {
      getPageState().includeAnnotation(annotation);
      refreshPending = true;
    }
  }

  /**
   * Get or create the view for an annotation. The view is not attached to any parent; callers
   * must handle this if they want the view to show up.
   */
  ManagedAnnotationView getOrCreateAnnotationView(Annotation annotation) {
    ManagedAnnotationView newView = overlayLayer.detachAnnotationView(annotation);
    if ((newView == null)
        || !newView.j()) {
      if (newView != null) {
        releaseAnnotationView(newView);
      }

      newView = viewFactory.createAnnotationView(
          annotation,
          AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING);
    }

    if (!handedOutViews.contains(newView)) {
      handedOutViews.add(newView);
    }

    // Moving the annotation to the front makes it the first candidate checked when a view is
    // released.
    if (annotationsWithOwnView.contains(annotation)) {
      annotationsWithOwnView.remove(annotation);
      annotationsWithOwnView.add(0, annotation);
    }

    return newView;
  }

  /**
   * @param annotation The annotation for which to get the rendered view.
   * @return A view for this annotation if one is known to this manager, otherwise null.
   */
  public ManagedAnnotationView findAnnotationView(Annotation annotation) {
    ManagedAnnotationView view = overlayLayer.findAnnotationView(annotation);
    if (view != null) {
      return view;
    }
    for (ManagedAnnotationView currentView : handedOutViews) {
      if (annotation == currentView.getAnnotation()) {
        return currentView;
      }
    }
    return null;
  }

  /**
   * @param annotation The annotation to check.
   * @return True, if the annotation should be displayed by the overlay. False, otherwise.
   */
  public boolean isOverlayAnnotation(Annotation annotation) {
    // An annotation that has its own view is never an overlay, even if its type is always drawn by
    // the overlay or it sits in a source list; zero-width or zero-height boxes are never overlays
    // either.
    if (annotationsWithOwnView.contains(annotation)) {
      return false;
    }

    final RectF annotationRect = annotation.getBoundingBox();
    if ((annotationRect.width() == 0) || (annotationRect.height() == 0)) {
      return false;
    }
    if (AnnotationPredicates.n(annotation)) {
      return false;
    }
    if (isAlwaysOverlayType(annotation.getType())) {
      return true;
    }
    for (final List<Annotation> annotationsForSource : overlayAnnotationsBySource.values()) {
      if ((annotationsForSource != null) && annotationsForSource.contains(annotation)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Whether this annotation is rendered into the page.
   *
   * @param annotation Annotation to check.
   * @return True if the annotation is not excluded and can be drawn by the page rendering.
   */
  public boolean isRenderedIntoPage(Annotation annotation) {
    return !isExcluded(annotation) && AnnotationPredicates.isPageRenderable(annotation);
  }

  /**
   * Removes the annotation from the internally added overlay annotations.
   *
   * @param annotation Annotation to remove.
   */
  public void removeInternalOverlayAnnotation(Annotation annotation, CompletionCallback completion) {
    removeOverlayAnnotations(OverlaySource.INTERNAL, Collections.singletonList(annotation), true,
        completion);
  }

  /**
   * Adds the annotation to the internally added overlay annotations.
   *
   * @param annotation Annotation to add.
   * @param forceOverlay If true, the page rendering is updated once the annotation was added.
   * @param completion Completion notification (can be null).
   */
  public void addInternalOverlayAnnotation(
      Annotation annotation, boolean forceOverlay, CompletionCallback completion) {
    // A forced overlay adds the annotation synchronously and updates the page.
    addOverlayAnnotations(OverlaySource.INTERNAL, Collections.singletonList(annotation),
        !forceOverlay, forceOverlay, completion);
  }

  @Override
  public void recycle() {
    // clear internal stuff
    overlayShown = false;
    // Disposes pending loads, flush timers and pipelines.
    disposables.clear();
    pendingChanges.clear();
    excludedAnnotations.clear();
    refreshPending = false;
    annotationsWithOwnView.clear();
    alwaysOverlayTypes.clear();
    // Restores the default overlay types set in the constructor.
    alwaysOverlayTypes.addAll(OverlayAnnotations.DEFAULT_TYPES);

    overlayAnnotationsBySource.clear();

    overlayLayer.recycle();
    pageLayout.removeView(overlayLayer);

    // release views to the view factory
    for (ManagedAnnotationView annotationView : handedOutViews) {
      viewFactory.releaseAnnotationView(annotationView);
    }
    handedOutViews.clear();
  }

  /**
   * Callback to be called when an annotation changed.
   *
   * @param annotation The annotation that changed.
   */
  void onAnnotationChanged(Annotation annotation) {
    // Changes for other pages are ignored.
    if (annotation.getPageIndex() != getPageState().getPageIndex()) {
      return;
    }

    if (pageLayout.getPageEditor().d().contains(annotation) && h.d(annotation)) {
      // Annotations being edited are handled by the page editor.
      pageLayout.getPageEditor().b(annotation);
    } else if (isOverlayAnnotation(annotation)) {
      // While the load is still running, the state is rebuilt instead of patched.
      if ((loadDisposable == null)
          || loadDisposable.isDisposed()) {
        // The annotation is excluded from the page before the overlay handles it.
        if (!getPageState().isAnnotationExcluded(annotation)) {
          getPageState().excludeAnnotation(annotation);
        }
        if (overlayLayer.showAnnotation(annotation, false)) {
          // Collect the change and flush shortly after to batch several changes.
          pendingChanges.add(annotation);

          // Restart a pending flush.
          com.pspdfkit.internal.e.a(pendingFlush);
          pendingFlush = null;
          pendingFlush = Completable.timer(100, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::flushPendingChanges);
          disposables.add(pendingFlush);
        }
      } else {
        // Annotations are still loading; rebuild the state.
        rebuildOverlayState();
      }
    } else {
      pageLayout.refreshRendering(null);
    }
  }

  void showOverlay() {
    overlayShown = true;
    overlayLayer.setVisibility(View.VISIBLE);
    overlayLayer.requestLayout();
  }
}
