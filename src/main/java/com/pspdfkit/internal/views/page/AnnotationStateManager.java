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
  private enum b_2 {
    USER, INTERNAL
  }

  /**
   * Callback invoked once an operation has finished.
   */
  public interface a {
    void a();
  }

  /**
   * Annotations that are manually excluded from the page rendering.
   *
   * @see #j(Annotation)
   * @see #i(Annotation)
   */
  private final List<Annotation> e_2 = new ArrayList<>();

  private final AnnotationViewFactory c;

  /**
   * A view layer that displays the annotations that are not drawn into the page rendering.
   */
  final AnnotationOverlayLayer n;

  /**
   * Annotation views handed out by this manager. Views don't necessarily reside in the overlay
   * layer.
   */
  private List<ManagedAnnotationView> g = new ArrayList<>();

  /**
   * Annotation types that will always be drawn by the overlay layer.
   */
  private final EnumSet<AnnotationType> h_2 = EnumSet.noneOf(AnnotationType.class);

  /**
   * Overlay annotations grouped by their origin.
   */
  private final Map<b_2, List<Annotation>> i = new HashMap<>();

  private final PageLayout a;
  private final EnumSet<AnnotationType> d;

  /**
   * Annotations that are currently displayed by their own view instead of the overlay.
   */
  private final List<Annotation> j = new ArrayList<>();

  private final CompositeDisposable k = new CompositeDisposable();

  //region Observables
  private Disposable l;

  private boolean o = false;

  /**
   * Changed overlay annotations whose update is delayed to batch several changes.
   *
   * @see #h(Annotation)
   * @see #d()
   */
  private final List<Annotation> p = new ArrayList<>();
  private Disposable q;

  private PageReflowListener m;

  /**
   * State of the bound page.
   */
  private PageLayout.PageState b_3;

  /**
   * Whether the next update has to refresh the page rendering.
   */
  private boolean f;

  //endregion

  AnnotationStateManager(PageLayout pageLayout, PdfConfiguration configuration, AnnotationViewFactory viewFactory) {
    this.a = pageLayout;
    this.d = HiddenAnnotationTypes.of(configuration);
    this.c = viewFactory;
    this.h_2.addAll(OverlayAnnotations.DEFAULT_TYPES);
    n = new AnnotationOverlayLayer(pageLayout, this);
  }

  /**
   * Creates the list on first use, so lists taken from i are never null.
   */
  private List<Annotation> a(b_2 source) {
    List<Annotation> annotations = i.get(source);
    if (annotations == null) {
      annotations = new ArrayList<>();
      i.put(source, annotations);
    }
    return annotations;
  }

  private static void a(CompletableEmitter observer, j page, j.h status) {
    observer.onComplete();
  }

  private void a(boolean enabled) throws Exception {
    if (enabled) {
      // On reflow, the listener gets the bound page index.
      m.onPageReflow(c().getPageIndex());
    }
  }

  private void a(boolean enabled, CompletableEmitter observer) throws Exception {
    try {
      // A visible page is always refreshed. A page that is not visible is refreshed only for
      // synchronous refreshes; otherwise the step completes at once.
      if (a.isPageVisibleToUser()) {
        a.refreshRendering((page, status) -> a(observer, page, status));
      } else {
        if (enabled) {
          a.refreshRendering(true, (page, status) -> b(observer, page, status));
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
  private Consumer<? super List<Annotation>> b() {
    return this::b;
  }

  private Consumer<? super List<Annotation>> g() {
    return this::c;
  }

  private void a(b_2 kind, List<? extends Annotation> annotations,
      boolean async, boolean updateRenderer, a completion) {
    List<Annotation> existing = a(kind);
    // Adding to the same list while iterating it would throw ConcurrentModificationException, and
    // every element is already contained anyway.
    if (existing == annotations) {
      // Same list instance, nothing to add.
      return;
    }
    List<Annotation> added = new ArrayList<>();
    for (Annotation annotation : annotations) {
      if (!existing.contains(annotation)) {
        // f() is checked before the add, so only annotations that were not yet overlays (by type
        // or another source) count as newly added.
        if (!f(annotation)) {
          added.add(annotation);
        }
        existing.add(annotation);
      }
    }

    if (!added.isEmpty()) {
      for (Annotation annotation : added) {
        c().excludeAnnotation(annotation);
      }

      n.updateAnnotations(added, async);

      if (updateRenderer) {
        // The page is refreshed only once o is set; before that, only the overlay work runs.
        a(o, false, true, completion);
      }
    }
  }

  private void d(
      List<? extends Annotation> annotations, a completion) {
    a(annotations, false, false, true, completion);
  }

  private void a(List<? extends Annotation> annotations, boolean needsReload,
      boolean reloadAnnotations, boolean synchronousRefresh, a completion) {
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
      final boolean isOverlay = f(annotation);
      // A non-overlay annotation forces a refresh if an earlier exclusion change is pending (f) or
      // it is rendered into the page.
      hasChanges = hasChanges | (!isOverlay && (f || g(annotation)));

      // On reloads, non-overlay annotations accepted by OverlayAnnotations.a go to n.updateAnnotations before the refresh and back
      // through n.removeAnnotations in the completion.
      if (needsReload && !isOverlay) {
        if (OverlayAnnotations.a(annotation)) {
          overlayAnnotations.add(annotation);
        }
      }
    }

    if (!overlayAnnotations.isEmpty()) {
      n.updateAnnotations(overlayAnnotations, true);
    }

    final a updateCompletion;
    if (overlayAnnotations.isEmpty()) {
      updateCompletion = completion;
    } else {
      // Hand the annotations back to the overlay once the page has been refreshed.
      updateCompletion = () -> c(overlayAnnotations, completion);
    }

    a(hasChanges, isReflow, synchronousRefresh, updateCompletion);
  }

  private void c(List<Annotation> annotations) throws Exception {
    for (Annotation annotation : annotations) {
      if (f(annotation)) {
        final ManagedAnnotationView annotationView = n.findAnnotationView(annotation);
        if (annotationView != null && !(annotationView instanceof TopManagedAnnotationView)) {
          annotationView.asView().bringToFront();
        }
      }
    }
  }

  private void c(List<? extends Annotation> annotations, a completion) {
    n.removeAnnotations(annotations, true);

    if (completion != null) {
      completion.a();
    }
  }

  /**
   * Flushes the changed overlay annotations collected in {@link #h(Annotation)}.
   */
  private void d() throws Exception {
    // p is cleared only in the completion, after the refresh has run.
    d(p, p::clear);
  }

  private void a(b_2 kind,
      List<? extends Annotation> annotationsToRemove, boolean updateRenderer,
      a completion) {
    final List<Annotation> existing = a(kind);

    List<Annotation> updatedAnnotations = new ArrayList<>();
    // When the stored list itself is passed in, it is copied and cleared before iterating, because
    // removing from a list while iterating it throws ConcurrentModificationException. Clearing
    // first also means f() no longer counts these annotations as overlays through source
    // membership.
    if (existing == annotationsToRemove) {
      List<Annotation> toRemove = new ArrayList<>(existing);
      existing.clear();

      for (Annotation annotation : toRemove) {
        if (!f(annotation)) {
          updatedAnnotations.add(annotation);
        }
      }
    } else {
      for (Annotation annotation : annotationsToRemove) {
        if (existing.contains(annotation)) {
          // Removed before f() is checked, so only annotations that stay overlays by type or
          // another source are skipped.
          existing.remove(annotation);
          if (!f(annotation)) {
            updatedAnnotations.add(annotation);
          }
        }
      }
    }

    if (!updatedAnnotations.isEmpty()) {
      for (Annotation annotation : updatedAnnotations) {
        c().includeAnnotation(annotation);
      }

      n.removeAnnotations(updatedAnnotations, false);

      if (updateRenderer) {
        a(true, false, true, completion);
      }
    }
  }

  private void a(boolean needsUpdate, boolean isReflow, boolean synchronousRefresh,
      a completion) {
    // Order matters: n.recycleAsync() runs first on the main thread. The document call runs on f0.q().a() and
    // returns to the main thread before a(isReflow). The page refresh comes last, and the
    // completion runs only after n.resetAnnotationViews().
    Completable pipeline = n.recycleAsync().subscribeOn(AndroidSchedulers.mainThread());

    if (needsUpdate || isReflow) {
      pipeline = pipeline.subscribeOn(AndroidSchedulers.mainThread())
          .andThen(f0.g()
              .a(c().getDocument(), c().getPageIndex())
              .subscribeOn(f0.q().a())
              .observeOn(AndroidSchedulers.mainThread()))
          .andThen(Completable.fromAction(() -> a(isReflow)));
    }

    if (needsUpdate) {
      pipeline = pipeline
          .andThen(Completable.create(observer -> a(synchronousRefresh, observer)))
          .doFinally(this::e);
    }

    // Subscriptions live in k, so recycle() disposes pending work; the completion then never runs.
    k.add(pipeline.subscribe(() -> a(completion)));
  }

  private void a(a completion) throws Exception {
    n.resetAnnotationViews();

    if (completion != null) {
      completion.a();
    }
  }

  private void b(ManagedAnnotationView annotationView) throws Exception {
    a(annotationView);
  }

  /**
   * Excludes the annotation from the page rendering if it is excluded or drawn by the overlay, and
   * includes it again otherwise.
   *
   * @param annotation Annotation change to apply.
   * @return Whether the render state changed.
   */
  private boolean j(Annotation annotation) {
    PageLayout.PageState state = c();

    // Excluded or overlay annotations must be kept out of the page rendering; all others must be
    // in it.
    if ((i(annotation)) || (f(annotation))) {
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

  private static void b(CompletableEmitter observer, j page, j.h status) {
    observer.onComplete();
  }

  private void b(List annotations) throws Exception {
    for (Annotation annotation : (List<Annotation>) annotations) {
      j(annotation);
    }

    List<Annotation> overlays = n.getAnnotations();
    List<Annotation> newOverlays = new ArrayList<>();

    boolean overlayAnnotationsChanged = false;

    for (Annotation annotation : (List<Annotation>) annotations) {
      if (f(annotation)) {
        newOverlays.add(annotation);
        overlayAnnotationsChanged |= !overlays.contains(annotation);
      }
    }

    // There are no new overlays and the counts match, so the overlay set is unchanged and no
    // refresh is needed.
    if (!overlayAnnotationsChanged && (newOverlays.size() == overlays.size())) {
      a.onAnnotationOverlayReady();
    } else {
      boolean firstTime = !o;
      n.replaceAnnotations(newOverlays, firstTime);

      // The page is refreshed only once o is set; before that, only the overlay work runs.
      a(o, false, true, a::onAnnotationOverlayReady);
    }
  }

  private PageLayout.PageState c() {
    // Throws until a(PageLayout.PageState, PageReflowListener) has bound a page.
    if (b_3 == null) {
      throw new IllegalStateException(
          "State can only be accessed after the page has been bound using bindPage().");
    }
    return b_3;
  }

  private void e() throws Exception {
    f = false;
  }

  /**
   * Loads the annotations of the bound page and delivers them on the main thread.
   */
  private Observable<List<Annotation>> f() {
    // A failed load ends as an empty stream, so nothing is delivered instead of an error.
    return c()
        .getDocument()
        .getAnnotationProvider()
        .getAnnotationsAsync(c().getPageIndex())
        .onErrorResumeNext(Observable.empty())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Rebuilds which annotation types are excluded from the page rendering and reloads which
   * annotations are drawn as overlays.
   */
  private void h() {
    // Removing from k also disposes the previous load, so only the latest result is applied.
    if (l != null) {
      k.remove(l);
    }

    EnumSet<AnnotationType> typesInNewDocument =
        EnumSet.noneOf(AnnotationType.class);
    for (Annotation annotation : j) {
      typesInNewDocument.add(annotation.getType());
    }

    PageLayout.PageState state = c();

    // Exclude hidden types and types that are drawn by the overlay from the page rendering.
    for (AnnotationType type : EnumSet.allOf(AnnotationType.class)) {
      // A type is excluded from the page if it is hidden, or if it is always drawn by the overlay
      // and no annotation of that type currently has its own view.
      if (d.contains(type)
          || (a(type) && !typesInNewDocument.contains(type))) {
        state.excludeAnnotationType(type);
      } else {
        state.includeAnnotationType(type);
      }
    }

    l = f()
        .doOnNext(b())
        .subscribe();
    k.add(l);
  }

  /**
   * Whether the given annotation is excluded from rendering.
   *
   * @param annotation The annotation to check.
   * @return True, if the annotation type or the annotation itself is excluded. False,
   * otherwise.
   */
  private boolean i(Annotation annotation) {
    return d.contains(annotation.getType()) || e_2.contains(annotation);
  }

  /**
   * Takes the given annotation out of the overlay so that it can be displayed by its own view.
   *
   * @param annotation The annotation that gets its own view.
   */
  ManagedAnnotationView a(Annotation annotation) {
    if (((CachingAnnotationViewFactory) c).hasAnnotationView(annotation)) {
      return ((CachingAnnotationViewFactory) c).getAnnotationView(annotation);
    }
    if (f(annotation)) {
      if (!j.contains(annotation)) {
        j.add(annotation);
      }

      // Exclusion for always-overlay types is per type, so the type state is rebuilt. Other
      // annotations are included per annotation, with a refresh only if their state changed.
      if (h_2.contains(annotation.getType())) {
        o = true;
        h();
      } else {
        n.removeAnnotations(Collections.singletonList(annotation), false);
        if (j(annotation)) {
          a(true, false, true, null);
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
  void a(ManagedAnnotationView annotationView) {
    c.releaseAnnotationView(annotationView);

    g.remove(annotationView);

    Annotation toReattach = null;
    if (!j.isEmpty()) {
      for (Annotation candidate : j) {
        if (!((CachingAnnotationViewFactory) c).hasAnnotationView(candidate)) {
          toReattach = candidate;
          break;
        }
      }
    }

    if (toReattach != null) {
      // Removing the annotation from j makes it eligible for the overlay again, and j()
      // re-excludes it from the page if needed.
      if (!f(toReattach)) {
        if (j.contains(toReattach)) {
          j.remove(toReattach);

          n.updateAnnotations(Collections.singletonList(toReattach), false);

          if (j(toReattach)) {
            a(true, false, true, null);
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
  void a(PageLayout.PageState state, PageReflowListener listener) {
    this.m = listener;
    this.b_3 = state;

    // The overlay is hidden and detached from any previous parent, since a view can have only one
    // parent; a() shows it again.
    n.setVisibility(View.INVISIBLE);
    if (n.getParent() instanceof ViewGroup) {
      ((ViewGroup) n.getParent()).removeView(n);
    }
    a.addView(n);

    h();
  }

  /**
   * Update types of annotations that are always displayed through the overlay.
   *
   * @param renderedTypes List of types to display through the overlay.
   */
  public void a(EnumSet<AnnotationType> renderedTypes) {
    // The types are normalized before the comparison, so an unchanged set skips the rebuild.
    renderedTypes = OverlayAnnotations.normalizeTypes(renderedTypes);
    if (h_2.equals(renderedTypes)) {
      return;
    }
    h_2.clear();
    h_2.addAll(renderedTypes);

    h();
  }

  /**
   * Applies changes of the given annotations and brings their overlay views to the front.
   *
   * @param annotations The changed annotations.
   */
  public void a(List annotations) {
    // The Single has no scheduler, so the views are brought to the front on the calling thread
    // before the update starts.
    k.add(Single.just((List<Annotation>) annotations)
        .doOnSuccess(g())
        .subscribe());

    a(annotations, false, true, true, null);
  }

  /**
   * Excludes the given annotations from rendering and refreshes the page.
   *
   * @param annotations The annotations to exclude.
   * @param completion Completion notification.
   */
  public void a(
      List<? extends Annotation> annotations, a completion) {
    for (Annotation annotation : annotations) {
      b(annotation);
    }

    d(annotations, completion);
  }

  /**
   * Removes all the given views from their parents and hands their annotations back to the
   * overlay where possible.
   *
   * @param annotationViews Views to remove
   * @param overlayManagedByViews If true, the views are released without handing their annotations
   * back to the overlay.
   */
  void a(List<ManagedAnnotationView> annotationViews, boolean overlayManagedByViews) {
    boolean annotationsChanged = false;

    for (ManagedAnnotationView currentView : annotationViews) {
      ViewGroup parent = (ViewGroup) currentView.asView().getParent();
      if (parent != null) {
        parent.removeView(currentView.asView());
      }

      g.remove(currentView);

      boolean overlayAnnotation = false;

      final Annotation annotation = currentView.getAnnotation();
      if ((annotation != null)
          && annotation.isAttached()) {
        // A view is handed back to the overlay only for an attached annotation that is rendered
        // into the page and drawn by the overlay, and only if the caller did not ask otherwise.
        if (g(annotation) && f(annotation) && !overlayManagedByViews) {
          overlayAnnotation = n.addAnnotationView(currentView);
          // The replacement view is added first; the old view is released only after n.recycleAsync()
          // completes.
          if (!c.b(currentView)) {
            n.addView(
                ((CachingAnnotationViewFactory) c).getAnnotationView(annotation).asView());
            k.add(n.recycleAsync()
                .subscribe(() -> b(currentView)));
          }
        }
      }

      // Views that are not handed back are released at once.
      if (!overlayAnnotation) {
        a(currentView);
      }

      annotationsChanged |= overlayAnnotation;
    }

    // Once annotations are handed back, the page annotations are reloaded and their overlay views
    // are brought to the front.
    if (annotationsChanged) {
      k.add(f()
          .doOnNext(g())
          .subscribe());
    }
  }

  /**
   * Update a list of annotations in the annotation state manager.
   *
   * @param annotations The annotations to update.
   * @param synchronous Whether the overlay annotations should be reloaded around the refresh.
   */
  public void a(
      List<? extends Annotation> annotations, boolean synchronous, a completion) {
    a(annotations, synchronous, true, false, completion);
  }

  /**
   * Returns whether a given annotation type will always be rendered through the overlays.
   *
   * @param type Type to check.
   */
  boolean a(AnnotationType type) {
    return h_2.contains(type);
  }

  /**
   * Excludes the annotation from rendering.
   *
   * @see #c(Annotation)
   * @param annotation Annotation to exclude.
   */
  public void b(Annotation annotation) {
    // Repeated calls do nothing. Overlay annotations go to the overlay; others change the page
    // state and set f so the next update refreshes.
    if (e_2.contains(annotation)) {
      return;
    }

    e_2.add(annotation);
    if (f(annotation)) {
      n.addAnnotation(annotation);
    } else {
      c().excludeAnnotation(annotation);
      f = true;
    }
  }

  /**
   * Includes the given, previously excluded annotations in rendering again and refreshes the
   * page.
   *
   * @param annotations The annotations to include again.
   * @param completion Completion notification callback.
   */
  public void b(List<? extends Annotation> annotations, a completion) {
    for (Annotation annotation : annotations) {
      c(annotation);
    }

    d(annotations, completion);
  }

  /**
   * Sets the list of all (user-created) annotations residing on a page. Any previously added user
   * annotations are invalidated and replaced by the provided ones.
   */
  public void b(List<Annotation> annotations, boolean updateRenderer) {
    final List<Annotation> existing = a(b_2.USER);
    final List<Annotation> filtered = OverlayAnnotations.a(annotations);

    // List equality depends on order, so a reordered list counts as a change.
    if (existing.equals(filtered)) {
      // Nothing changed.
      return;
    }

    // Old user annotations are removed without a refresh; a single refresh follows below if
    // requested.
    if (!existing.isEmpty()) {
      a(b_2.USER, existing, false, null);
    }

    a(b_2.USER, filtered, !o, false, null);

    if (updateRenderer) {
      a(o, false, true, null);
    }
  }

  /**
   * Includes a previously excluded annotation in rendering again.
   *
   * @param annotation Annotation to include again.
   */
  public void c(Annotation annotation) {
    // Repeated calls do nothing, matching b(Annotation).
    if (!e_2.contains(annotation)) {
      return;
    }

    e_2.remove(annotation);
    if (f(annotation)) {
      n.removeAnnotation(annotation);
    } else {
      c().includeAnnotation(annotation);
      f = true;
    }
  }

  /**
   * Get or create the view for an annotation. The view is not attached to any parent; callers
   * must handle this if they want the view to show up.
   */
  ManagedAnnotationView d(Annotation annotation) {
    ManagedAnnotationView newView = n.detachAnnotationView(annotation);
    if ((newView == null)
        || !newView.j()) {
      if (newView != null) {
        a(newView);
      }

      newView = c.createAnnotationView(
          annotation,
          AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING);
    }

    if (!g.contains(newView)) {
      g.add(newView);
    }

    // Moving the annotation to the front makes it the first candidate checked when a view is
    // released.
    if (j.contains(annotation)) {
      j.remove(annotation);
      j.add(0, annotation);
    }

    return newView;
  }

  /**
   * @param annotation The annotation for which to get the rendered view.
   * @return A view for this annotation if one is known to this manager, otherwise null.
   */
  public ManagedAnnotationView e(Annotation annotation) {
    ManagedAnnotationView view = n.findAnnotationView(annotation);
    if (view != null) {
      return view;
    }
    for (ManagedAnnotationView currentView : g) {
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
  public boolean f(Annotation annotation) {
    // An annotation that has its own view is never an overlay, even if its type is always drawn by
    // the overlay or it sits in a source list; zero-width or zero-height boxes are never overlays
    // either.
    if (j.contains(annotation)) {
      return false;
    }

    final RectF annotationRect = annotation.getBoundingBox();
    if ((annotationRect.width() == 0) || (annotationRect.height() == 0)) {
      return false;
    }
    if (AnnotationPredicates.n(annotation)) {
      return false;
    }
    if (a(annotation.getType())) {
      return true;
    }
    for (final List<Annotation> annotationsForSource : i.values()) {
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
  public boolean g(Annotation annotation) {
    return !i(annotation) && AnnotationPredicates.isPageRenderable(annotation);
  }

  /**
   * Removes the annotation from the internally added overlay annotations.
   *
   * @param annotation Annotation to remove.
   */
  public void a(Annotation annotation, a completion) {
    a(b_2.INTERNAL, Collections.singletonList(annotation), true,
        completion);
  }

  /**
   * Adds the annotation to the internally added overlay annotations.
   *
   * @param annotation Annotation to add.
   * @param forceOverlay If true, the page rendering is updated once the annotation was added.
   * @param completion Completion notification (can be null).
   */
  public void a(
      Annotation annotation, boolean forceOverlay, a completion) {
    // A forced overlay adds the annotation synchronously and updates the page.
    a(b_2.INTERNAL, Collections.singletonList(annotation),
        !forceOverlay, forceOverlay, completion);
  }

  @Override
  public void recycle() {
    // clear internal stuff
    o = false;
    // Disposes pending loads, flush timers and pipelines.
    k.clear();
    p.clear();
    e_2.clear();
    f = false;
    j.clear();
    h_2.clear();
    // Restores the default overlay types set in the constructor.
    h_2.addAll(OverlayAnnotations.DEFAULT_TYPES);

    i.clear();

    n.recycle();
    a.removeView(n);

    // release views to the view factory
    for (ManagedAnnotationView annotationView : g) {
      c.releaseAnnotationView(annotationView);
    }
    g.clear();
  }

  /**
   * Callback to be called when an annotation changed.
   *
   * @param annotation The annotation that changed.
   */
  void h(Annotation annotation) {
    // Changes for other pages are ignored.
    if (annotation.getPageIndex() != c().getPageIndex()) {
      return;
    }

    if (a.getPageEditor().d().contains(annotation) && h.d(annotation)) {
      // Annotations being edited are handled by the page editor.
      a.getPageEditor().b(annotation);
    } else if (f(annotation)) {
      // While the load is still running, the state is rebuilt instead of patched.
      if ((l == null)
          || l.isDisposed()) {
        // The annotation is excluded from the page before the overlay handles it.
        if (!c().isAnnotationExcluded(annotation)) {
          c().excludeAnnotation(annotation);
        }
        if (n.showAnnotation(annotation, false)) {
          // Collect the change and flush shortly after to batch several changes.
          p.add(annotation);

          // Restart a pending flush.
          com.pspdfkit.internal.e.a(q);
          q = null;
          q = Completable.timer(100, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::d);
          k.add(q);
        }
      } else {
        // Annotations are still loading; rebuild the state.
        h();
      }
    } else {
      a.refreshRendering(null);
    }
  }

  void a() {
    o = true;
    n.setVisibility(View.VISIBLE);
    n.requestLayout();
  }
}
