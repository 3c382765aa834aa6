/*
 * Robolectric tests of PdfReaderEditor's editing modes on PDFs from ViewerTestSupport. The viewer
 * opens in annotation creation with no tool active. Selecting an annotation, a long press, reading
 * mode, the page organiser and full screen each change the toolbars, and leaving them returns to
 * creation. Helpers read the contextual toolbar the coordinator currently shows and tap its items,
 * idling the main looper after each tap. The picture tools depend on PrefUtil's static add-picture
 * limit, which tearDown resets to 0 so a limit raised in one test does not carry into the next.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.makePdf;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.menu;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.open;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.toolbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.priridex.premium.zallario.limitReached.ActivityLimitReached;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.DocumentEditingToolbar;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.pspdfkit.utils.Size;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The viewer opened from the home list: its modes, toolbars and menu. */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderEditorModesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PrefUtil.setAddPictureLimit(0);
    }

    /**
     * Returns null when no contextual toolbar is shown, as in reading mode.
     */
    private static ContextualToolbar<?> shownToolbar(PdfReaderEditor viewer) {
        ToolbarCoordinatorLayout coordinator = viewer.findViewById(R.id.pspdf__toolbar_coordinator);
        return coordinator.getCurrentlyDisplayedContextualToolbar();
    }

    private static void tap(ContextualToolbar<?> toolbar, int itemId) {
        toolbar.findItemById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The icon of a selected tool is a GradientDrawable, and its fill colour is compared as an
     * ARGB int.
     */
    private static int colour(ContextualToolbarMenuItem item) {
        return ((GradientDrawable) item.getIcon()).getColor().getDefaultColor();
    }

    @Test
    public void opensTheDocumentInCreationMode() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Report.pdf", "first page", "second page")).get();

        // The title overlay shows the file name without .pdf.
        assertEquals("Report", ((TextView) viewer.findViewById(R.id.pspdf__activity_title_overlay)).getText().toString());
        assertNotNull(toolbar(viewer).getNavigationIcon());
        // Creation mode is shown, but no tool is active until one is tapped.
        assertEquals(AnnotationTool.NONE, viewer.getPdfFragment().getActiveAnnotationTool());
        assertTrue(shownToolbar(viewer) instanceof AnnotationCreationToolbar);
    }

    @Test
    public void groupHeadersToggleSubmenusAndToolsShowTheirSelectedIcon() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Tools.pdf", "text")).get();
        ContextualToolbar<?> tools = shownToolbar(viewer);
        ContextualToolbarMenuItem writing = tools.findItemById(R.id.pspdf__annotation_creation_toolbar_item_writing);
        assertTrue(writing.isGroupItem());

        // Tapping a group header opens its submenu; a second tap closes it and also clears the
        // active tool.
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_writing);
        assertTrue(writing.isSubmenuOpen());
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_squiggly);
        assertEquals(AnnotationTool.SQUIGGLY, viewer.getPdfFragment().getActiveAnnotationTool());
        // Each selected tool's item shows a fill colour of its own; squiggly and strikeout are
        // checked against their expected values.
        assertEquals(0xFFFB8C00, colour(tools.findItemById(R.id.pspdf__annotation_creation_toolbar_item_squiggly)));
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_strikeout);
        assertEquals(0xFFE53935, colour(tools.findItemById(R.id.pspdf__annotation_creation_toolbar_item_strikeout)));
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_writing);
        assertFalse(writing.isSubmenuOpen());
        assertEquals(AnnotationTool.NONE, viewer.getPdfFragment().getActiveAnnotationTool());
    }

    @Test
    public void pictureToolsAreGatedAndEachStampCounts() throws Exception {
        PrefUtil prefUtil = new PrefUtil(context);
        PdfReaderEditor viewer = open(makePdf("Photo.pdf", "text")).get();
        ContextualToolbar<?> tools = shownToolbar(viewer);
        // Opens the multimedia group so that the image and camera items can be tapped.
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_multimedia);

        // At the reset limit of 0 the image tool opens ActivityLimitReached instead of becoming
        // active.
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_image);
        assertEquals(ActivityLimitReached.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AnnotationTool.NONE, viewer.getPdfFragment().getActiveAnnotationTool());

        // A limit of 2 allows two pictures, so the camera tool now becomes active.
        PrefUtil.setAddPictureLimit(2);
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_camera);
        assertEquals(AnnotationTool.CAMERA, viewer.getPdfFragment().getActiveAnnotationTool());
        // A tap on the page with the camera tool adds a picture, raises the use count to 1 and
        // marks the document modified.
        pageView(viewer.getPdfFragment()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefUtil.getAddPictureUseCount(context));
        assertTrue(viewer.getPdfFragment().getDocument().wasModified());
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_image);
        pageView(viewer.getPdfFragment()).performClick();
        assertEquals(2, prefUtil.getAddPictureUseCount(context));

        // Past the limit the panel opens and the tool chosen before is left, so no picture goes uncounted.
        tap(tools, R.id.pspdf__annotation_creation_toolbar_item_image);
        assertEquals(ActivityLimitReached.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AnnotationTool.NONE, viewer.getPdfFragment().getActiveAnnotationTool());
        // The tap after the refused tool adds nothing, so page 0 still holds the two pictures.
        pageView(viewer.getPdfFragment()).performClick();
        assertEquals(2, viewer.getPdfFragment().getDocument().getAnnotationProvider().getAnnotations(0).size());
    }

    /**
     * The fragment's first child is the page view that taps and long presses are sent to.
     */
    private static View pageView(PdfFragment fragment) {
        return ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    @Test
    public void tappingAnAnnotationEditsItAndLeavingReturnsToCreation() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Notes.pdf", "text")).get();
        PdfFragment fragment = viewer.getPdfFragment();
        Annotation stamp = new StampAnnotation(0, new android.graphics.RectF(10, 60, 60, 10), "Stamp");
        fragment.getDocument().getAnnotationProvider().addAnnotationToPage(stamp);

        // Selecting the stamp in code, as a tap on it would, shows the editing toolbar bound to
        // its controller.
        fragment.setSelectedAnnotation(stamp);
        ShadowLooper.idleMainLooper();
        assertTrue(shownToolbar(viewer) instanceof AnnotationEditingToolbar);
        assertTrue(((AnnotationEditingToolbar) shownToolbar(viewer)).isControllerBound());

        fragment.exitCurrentlyActiveMode();
        ShadowLooper.idleMainLooper();
        assertTrue(shownToolbar(viewer) instanceof AnnotationCreationToolbar);
        assertEquals(AnnotationTool.NONE, fragment.getActiveAnnotationTool());
    }

    @Test
    public void longPressSelectsTextWithItsToolbar() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Select.pdf", "text")).get();
        // A long press on the page opens text selection, which has its own toolbar.
        pageView(viewer.getPdfFragment()).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shownToolbar(viewer) instanceof TextSelectionToolbar);

        viewer.getPdfFragment().exitCurrentlyActiveMode();
        ShadowLooper.idleMainLooper();
        assertTrue(shownToolbar(viewer) instanceof AnnotationCreationToolbar);
    }

    @Test
    public void readingModeAndBack() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Read.pdf", "text")).get();
        // Reading mode hides the contextual toolbar, shows the thumbnail bar and swaps the edit
        // menu item for bookmark.
        menu(viewer, R.id.action_read_options);
        assertEquals(null, shownToolbar(viewer));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.pspdf__activity_thumbnail_bar).getVisibility());
        assertTrue(toolbar(viewer).getMenu().findItem(R.id.action_bookmark).isVisible());
        assertFalse(toolbar(viewer).getMenu().findItem(R.id.action_edit).isVisible());

        // Back in reading mode returns to creation instead of closing the viewer.
        viewer.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(viewer.isFinishing());
        assertTrue(shownToolbar(viewer) instanceof AnnotationCreationToolbar);
        assertTrue(toolbar(viewer).getMenu().findItem(R.id.action_edit).isVisible());
    }

    @Test
    public void searchScrollsToEachHitAndWrapsAround() throws Exception {
        // "apple" is on pages 0 and 2, so the toast reports 2 results and the first hit, on page
        // 0, is shown.
        PdfReaderEditor viewer = open(makePdf("Fruit.pdf", "an apple", "a pear", "one more apple")).get();
        menu(viewer, R.id.action_read_options);
        menu(viewer, R.id.action_search);
        toolbar(viewer).getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) toolbar(viewer).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("apple", true);
        ShadowLooper.idleMainLooper();
        PdfFragment fragment = viewer.getPdfFragment();
        assertEquals(0, fragment.getPageIndex());
        assertEquals(context.getString(R.string.search_results, 2), ShadowToast.getTextOfLatestToast());

        // Down moves to page 2 and shows the union of the hit's text rectangles. Down again wraps
        // to page 0, and up from there wraps back to page 2.
        menu(viewer, R.id.search_down_result);
        assertEquals(2, fragment.getPageIndex());
        SearchResult hit = searchHit(viewer);
        assertEquals(2, hit.pageIndex);
        assertEquals(PdfUtils.createPdfRectUnion(hit.textBlock.pageRects), fragment.getVisiblePdfRect());
        menu(viewer, R.id.search_down_result);
        assertEquals(0, fragment.getPageIndex());
        menu(viewer, R.id.search_up_result);
        assertEquals(2, fragment.getPageIndex());
    }

    private static SearchResult searchHit(PdfReaderEditor viewer) throws Exception {
        // The private highlighter field holds the selected search result and is read by
        // reflection.
        java.lang.reflect.Field field = PdfReaderEditor.class.getDeclaredField("highlighter");
        field.setAccessible(true);
        return ((com.pspdfkit.ui.search.SearchResultHighlighter) field.get(viewer)).getSelectedSearchResult();
    }

    @Test
    public void pageOrganiserAddsAPageSavesAndReturnsToEditing() throws Exception {
        File pdf = makePdf("Pages.pdf", "one", "two");
        PdfReaderEditor viewer = open(pdf).get();
        // The page organiser shows the thumbnail grid with the document-editing toolbar.
        menu(viewer, R.id.action_document_edit);
        PdfThumbnailGrid grid = viewer.findViewById(R.id.pspdf__activity_thumbnail_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        ContextualToolbar<?> pages = shownToolbar(viewer);
        assertTrue(pages instanceof DocumentEditingToolbar);

        // The toolbar's bound controller adds an empty page of Size(595, 842) and saves. The grid
        // then hides, creation returns, and the file on disk has 3 pages.
        DocumentEditingController controller = (DocumentEditingController) boundController(pages);
        controller.addPage(NewPage.emptyPage(new Size(595, 842)).build());
        controller.saveDocument();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, grid.getVisibility());
        assertTrue(shownToolbar(viewer) instanceof AnnotationCreationToolbar);
        assertEquals(3, com.pspdfkit.document.PdfDocumentLoader.openDocument(context, android.net.Uri.fromFile(pdf)).getPageCount());
    }

    private static Object boundController(ContextualToolbar<?> toolbar) throws Exception {
        // getController is read through getDeclaredMethod and setAccessible, which reach it
        // regardless of its access level.
        java.lang.reflect.Method method = ContextualToolbar.class.getDeclaredMethod("getController");
        method.setAccessible(true);
        return method.invoke(toolbar);
    }

    @Test
    public void fullScreenHidesTheToolbarsUntilBack() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Full.pdf", "text")).get();
        // Full screen makes the main toolbar INVISIBLE and the toolbar coordinator GONE; back
        // restores the toolbar without finishing the viewer.
        menu(viewer, R.id.action_document_full);
        assertEquals(View.INVISIBLE, toolbar(viewer).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.pspdf__toolbar_coordinator).getVisibility());

        viewer.onBackPressed();
        assertEquals(View.VISIBLE, toolbar(viewer).getVisibility());
        assertFalse(viewer.isFinishing());
    }
}
