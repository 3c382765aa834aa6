/*
 * Tests how a PdfFragment delivers annotation and mode events to registered listeners. setUp
 * writes a one-page blank PDF to a temp file, opens it in a PdfActivity under Robolectric, and
 * keeps the fragment and the document's annotation provider. Each test registers listeners that
 * append strings to events, drives the fragment or the provider, and compares events with the
 * expected sequence, so both the kind and the order of callbacks are checked.
 */
package com.pspdfkit.internal.views.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.graphics.RectF;
import android.net.Uri;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.utils.Size;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's AnnotationListenerDispatcher, as the PdfFragment of an open viewer reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AnnotationListenerDispatcherTest {
    private final List<String> events = new ArrayList<>();
    private PdfFragment fragment;
    private AnnotationProvider provider;

    @Before
    public void setUp() throws Exception {
        File pdf = File.createTempFile("viewer", ".pdf");
        // Writes a single empty page of 595 by 842; the stamps in the tests go on its page index
        // 0.
        PdfProcessor.processDocument(PdfProcessorTask.newPage(NewPage.emptyPage(new Size(595, 842)).build()), pdf);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class,
                PdfActivityIntentBuilder.fromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(pdf)).build()).setup().get();
        fragment = activity.getPdfFragment();
        provider = fragment.getDocument().getAnnotationProvider();
    }

    /**
     * Returns a fresh stamp on page 0 covering a 50 by 50 box, from x 10 to 60 and y 10 to 60.
     */
    private StampAnnotation stamp() {
        return new StampAnnotation(0, new RectF(10, 60, 60, 10), "Picture");
    }

    /**
     * Records a creation with the annotation's type, and updates and removals as plain words;
     * z-order changes are left out, so they never appear in events.
     */
    private final AnnotationProvider.OnAnnotationUpdatedListener updates = new AnnotationProvider.OnAnnotationUpdatedListener() {
        @Override
        public void onAnnotationCreated(Annotation annotation) {
            events.add("created " + annotation.getType());
        }

        @Override
        public void onAnnotationUpdated(Annotation annotation) {
            events.add("updated");
        }

        @Override
        public void onAnnotationRemoved(Annotation annotation) {
            events.add("removed");
        }

        @Override
        public void onAnnotationZOrderChanged(int pageIndex, List<Annotation> oldOrder, List<Annotation> newOrder) {
        }
    };

    @Test
    public void annotationUpdatesReachTheListenerOnlyWhileItIsRegistered() {
        fragment.addOnAnnotationUpdatedListener(updates);
        StampAnnotation stamp = stamp();
        provider.addAnnotationToPage(stamp);
        // Removing the stamp after unregistering must add nothing, so events holds only the
        // creation.
        fragment.removeOnAnnotationUpdatedListener(updates);
        provider.removeAnnotationFromPage(stamp);

        assertEquals(Arrays.asList("created STAMP"), events);
    }

    @Test
    public void anUpdateFromABackgroundThreadIsDeliveredOnTheMainThread() throws Exception {
        fragment.addOnAnnotationUpdatedListener(updates);
        // The add runs on a worker thread. After join, events is still empty, so the callback was
        // queued rather than run on the worker.
        Thread worker = new Thread(() -> provider.addAnnotationToPage(stamp()));
        worker.start();
        worker.join();
        assertEquals(new ArrayList<String>(), events);

        // Running the main looper's queued tasks delivers the creation, which shows that delivery
        // happens on the main thread.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("created STAMP"), events);
    }

    @Test
    public void creationModeEntersThenChangesAndEditingEndsIt() {
        fragment.addOnAnnotationCreationModeChangeListener(new AnnotationManager.OnAnnotationCreationModeChangeListener() {
            @Override
            public void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
                events.add("enter creation " + controller.getActiveAnnotationTool());
            }

            @Override
            public void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
                events.add("change creation " + controller.getActiveAnnotationTool());
            }

            @Override
            public void onExitAnnotationCreationMode(AnnotationCreationController controller) {
                events.add("exit creation");
            }
        });
        fragment.addOnAnnotationEditingModeChangeListener(new AnnotationManager.OnAnnotationEditingModeChangeListener() {
            @Override
            public void onEnterAnnotationEditingMode(AnnotationEditingController controller) {
                events.add("enter editing " + controller.getCurrentlySelectedAnnotation().getType());
            }

            @Override
            public void onChangeAnnotationEditingMode(AnnotationEditingController controller) {
                events.add("change editing");
            }

            @Override
            public void onExitAnnotationEditingMode(AnnotationEditingController controller) {
                events.add("exit editing");
            }
        });

        // Entering with NONE fires enter. Entering again with IMAGE fires change rather than a
        // second enter. Entering editing ends creation mode before editing starts, as the expected
        // order shows.
        fragment.enterAnnotationCreationMode(AnnotationTool.NONE);
        fragment.enterAnnotationCreationMode(AnnotationTool.IMAGE);
        fragment.enterAnnotationEditingMode(stamp());

        assertEquals(Arrays.asList("enter creation NONE", "change creation IMAGE", "exit creation", "enter editing STAMP"), events);
    }

    @Test
    public void aSelectionListenerCanRefuseTheSelection() {
        // An array, so the anonymous listener can read a value the test changes later.
        boolean[] allow = {false};
        fragment.addOnAnnotationSelectedListener(new AnnotationManager.OnAnnotationSelectedListener() {
            @Override
            public boolean onPrepareAnnotationSelection(AnnotationSelectionController controller, Annotation annotation, boolean created) {
                return allow[0];
            }

            @Override
            public void onAnnotationSelected(Annotation annotation, boolean created) {
                events.add("selected");
            }
        });
        StampAnnotation stamp = stamp();

        // With allow false, the prepare callback vetoes the selection, so onAnnotationSelected
        // does not run and no tool is active.
        fragment.setSelectedAnnotation(stamp);
        assertEquals(new ArrayList<String>(), events);
        assertNull(fragment.getActiveAnnotationTool());

        allow[0] = true;
        // The same stamp is accepted once the prepare callback returns true, giving exactly one
        // selected event.
        fragment.setSelectedAnnotation(stamp);
        assertEquals(Arrays.asList("selected"), events);
    }

    @Test
    public void modeEventsOffTheMainThreadAreRefused() throws Exception {
        // The assertion runs on the worker. If no IllegalStateException were thrown, the
        // AssertionError would end only the worker and leave thrown[0] null, and the main thread's
        // assertNotNull would then fail.
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> thrown[0] = assertThrows(IllegalStateException.class,
                () -> fragment.enterAnnotationCreationMode(AnnotationTool.NONE)));
        worker.start();
        worker.join();

        assertNotNull(thrown[0]);
    }
}
