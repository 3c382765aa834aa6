/*
 * Robolectric tests that open PdfReaderEditor on PDFs made by ViewerTestSupport and check what it
 * hands back. They cover the result code and file Uri after a save, the save, discard or cancel
 * dialog on back, password entry, the bookmarks and settings dialogs, and the scanner-app path. On
 * that path LoadingActivity records the incoming extras in PrefUtil, and the viewer later exports
 * page images and starts the scanner app. Dialogs are found by fragment tag after idling, and each
 * click idles the looper so its effects are in place for the next assertion.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.makePdf;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.menu;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.open;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.toolbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.ui.PdfFragment;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.LoadingActivity;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogBookmarks;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.tutorial.TutorialActivity;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The viewer's document jobs: save, unsaved changes, bookmarks, settings and the scanner-app round trip. */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderEditorDocumentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefUtil prefUtil = new PrefUtil(context);

    @After
    public void tearDown() {
        // A scanner flag left true would send later viewers down the scanner path on open and on
        // save.
        prefUtil.setPdfFromCamScanner(context, false);
    }

    /**
     * Adds one stamp to page 0 of the open document, which marks it modified; the save and back
     * tests rely on this for their changed-document branch. In RectF(10, 60, 60, 10) the top, 60,
     * is larger than the bottom, 10.
     */
    private static void addStamp(PdfReaderEditor viewer) {
        viewer.getPdfFragment().getDocument().getAnnotationProvider()
                .addAnnotationToPage(new StampAnnotation(0, new RectF(10, 60, 60, 10), "Stamp"));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles first so a dialog shown with a plain commit has been added, and fails with the tag as
     * the message if it is absent. It uses the fragment's own view when there is one, else the
     * dialog window's decor view.
     */
    private static View dialogView(PdfReaderEditor viewer, String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withoutADocumentTheViewerClosesCancelled() {
        // Only create runs, so the test shows the viewer finishes with RESULT_CANCELED inside
        // onCreate when the path names no existing file.
        PdfReaderEditor viewer = Robolectric.buildActivity(PdfReaderEditor.class,
                new Intent(context, PdfReaderEditor.class).putExtra("path", "missing.pdf")).create().get();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
    }

    @Test
    public void saveReturnsTheFileWhenModifiedAndCancelsOtherwise() throws Exception {
        File pdf = makePdf("Saved.pdf", "text");
        PdfReaderEditor viewer = open(pdf).get();
        // Without the stamp the document is unmodified and save cancels, as the second half shows.
        addStamp(viewer);
        menu(viewer, R.id.action_document_save);

        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // The result carries the file's Uri under PDF_EDITOR_RESULT_KEY. Reopening the file from
        // disk with a fresh loader shows that the single stamp was written.
        assertEquals(Uri.fromFile(pdf), shadowOf(viewer).getResultIntent().getParcelableExtra(PdfReaderEditor.PDF_EDITOR_RESULT_KEY));
        assertEquals(1, PdfDocumentLoader.openDocument(context, Uri.fromFile(pdf)).getAnnotationProvider().getAnnotations(0).size());

        // The stamp is already on disk, so this new viewer starts unmodified and its save finishes
        // with RESULT_CANCELED.
        PdfReaderEditor unchanged = open(pdf).get();
        menu(unchanged, R.id.action_document_save);
        assertTrue(unchanged.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
    }

    @Test
    public void backWithChangesAsksToSaveDiscardOrCancelAndShowsTheViewersAd() throws Exception {
        File pdf = makePdf("Back.pdf", "text");
        PdfReaderEditor viewer = open(pdf).get();
        addStamp(viewer);

        viewer.onBackPressed();
        // CUSTOM_DIALOG is the unsaved-changes dialog, and its native ad container must hold at
        // least one child view.
        View dialog = dialogView(viewer, "CUSTOM_DIALOG");
        ViewGroup ad = dialog.findViewById(R.id.dialog_custom_relativeLayout_nativeAd);
        assertTrue(ad.getChildCount() > 0);
        // Neutral keeps the viewer open; negative discards and finishes cancelled; positive,
        // below, saves and returns RESULT_OK.
        click(dialog, R.id.dialog_custom_linearLayout_neutral);
        assertFalse(viewer.isFinishing());

        viewer.onBackPressed();
        click(dialogView(viewer, "CUSTOM_DIALOG"), R.id.dialog_custom_linearLayout_negative);
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());

        // A new viewer is needed because the first one has finished.
        PdfReaderEditor again = open(pdf).get();
        addStamp(again);
        again.onBackPressed();
        click(dialogView(again, "CUSTOM_DIALOG"), R.id.dialog_custom_linearLayout_positive);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void aLockedDocumentAsksForItsPasswordUntilTheRightOneShowsThePage() throws Exception {
        File pdf = makePdf("Locked.pdf", "secret text");
        // PDFBox encrypts the file in place, with "owner" as the owner password and "open sesame"
        // as the user password the viewer must ask for.
        try (PDDocument locked = Loader.loadPDF(pdf)) {
            locked.protect(new StandardProtectionPolicy("owner", "open sesame", new AccessPermission()));
            locked.save(pdf);
        }
        PdfReaderEditor viewer = open(pdf).get();
        PdfFragment fragment = viewer.getPdfFragment();
        EditText password = fragment.requireView().findViewById(R.id.pspdf__password_field);
        // Until the right password is entered the fragment holds no document and shows the
        // password view.
        assertNull(fragment.getDocument());

        password.setText("wrong");
        click(fragment.requireView(), R.id.pspdf__password_ok);
        assertNull(fragment.getDocument());
        // A wrong password keeps the document unloaded and puts the wrong-password string on the
        // field's error.
        assertEquals(context.getString(R.string.pspdf__wrong_password), password.getError().toString());

        password.setText("open sesame");
        click(fragment.requireView(), R.id.pspdf__password_ok);
        // Once unlocked, the password field leaves the view tree and the fragment's first child
        // holds a rendered page drawable.
        assertNull(fragment.requireView().findViewById(R.id.pspdf__password_field));
        assertEquals(1, fragment.getDocument().getPageCount());
        assertNotNull(((ImageView) ((ViewGroup) fragment.requireView()).getChildAt(0)).getDrawable());

        // The activity itself opened no document, so its search finds nothing.
        menu(viewer, R.id.action_read_options);
        // Search is reached from reading mode, so read options comes first; expanding the action
        // view and calling setQuery with submit true runs the query.
        menu(viewer, R.id.action_search);
        toolbar(viewer).getMenu().findItem(R.id.action_search).expandActionView();
        ((SearchView) toolbar(viewer).getMenu().findItem(R.id.action_search).getActionView()).setQuery("secret", true);
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.search_no_results), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksAreAddedSortedOpenedDeletedAndKeptBySaves() throws Exception {
        File pdf = makePdf("Marks.pdf", "one", "two", "three");
        PdfReaderEditor viewer = open(pdf).get();
        menu(viewer, R.id.action_read_options);
        // Page index 2 is the third page, so the first bookmark is named Page 3; index 0 then
        // gives Page 1.
        viewer.getPdfFragment().setPageIndex(2);
        menu(viewer, R.id.action_bookmark);
        View dialog = dialogView(viewer, "CUSTOM_DIALOG_BOOKMARKS");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_ad_layout).getVisibility());
        click(dialog, R.id.add_new_bookmark_button);
        viewer.getPdfFragment().setPageIndex(0);
        click(dialog, R.id.add_new_bookmark_button);

        RecyclerView list = dialog.findViewById(R.id.recycler_bookmarks);
        // The dialog's list is laid out by hand so that its rows exist as children for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        // names reads the file from disk, so each bookmark is written as soon as it is added, and
        // the file lists the bookmarks in the order they were added.
        assertEquals(Arrays.asList("Page 3", "Page 1"), names(pdf));

        // The list shows them sorted by page: row 1 is Page 3, and opening it moves to index 2;
        // row 0, Page 1, is then deleted.
        list.getChildAt(1).findViewById(R.id.bookmark_open).performClick();
        assertEquals(2, viewer.getPdfFragment().getPageIndex());
        list.getChildAt(0).findViewById(R.id.bookmark_delete).performClick();
        assertEquals(1, viewer.getPdfFragment().getDocument().getBookmarkProvider().getBookmarks().size());

        // an annotation saved through the viewer keeps the bookmark saved before it
        addStamp(viewer);
        // After the delete and a stamp, a save through the fragment leaves only Page 3 on disk.
        viewer.getPdfFragment().save();
        assertEquals(Arrays.asList("Page 3"), names(pdf));
    }

    /**
     * Opens the file afresh with PdfDocumentLoader, so it sees what was written rather than the
     * viewer's document in memory.
     */
    private List<String> names(File pdf) throws Exception {
        List<String> names = new ArrayList<>();
        for (Bookmark bookmark : PdfDocumentLoader.openDocument(context, Uri.fromFile(pdf)).getBookmarkProvider().getBookmarks()) {
            names.add(bookmark.getName());
        }
        return names;
    }

    @Test
    public void settingsAreKeptAndAppliedToTheViewer() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Settings.pdf", "text")).get();
        menu(viewer, R.id.action_read_options);
        menu(viewer, R.id.action_document_settings);
        // The settings dialog is looked up under the same CUSTOM_DIALOG_BOOKMARKS tag as the
        // bookmarks dialog.
        View dialog = dialogView(viewer, "CUSTOM_DIALOG_BOOKMARKS");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_ad_layout).getVisibility());
        click(dialog, R.id.transition_continuous);
        click(dialog, R.id.layout_double);
        click(dialog, R.id.scroll_vertical);
        click(dialog, R.id.theme_night);
        // Apply stores each choice in PrefUtil, where each is kept as 1, and the viewer's
        // configuration then shows CONTINUOUS, DOUBLE, VERTICAL and NIGHT.
        click(dialog, R.id.apply_button);

        assertEquals(1, prefUtil.getPdfPageTransition(context));
        assertEquals(1, prefUtil.getPdfPageLayout(context));
        assertEquals(1, prefUtil.getPdfScrollDirection(context));
        assertEquals(1, prefUtil.getPdfThemeMode(context));
        PdfConfiguration applied = viewer.getConfiguration().getConfiguration();
        assertEquals(PageScrollMode.CONTINUOUS, applied.getScrollMode());
        assertEquals(PageLayoutMode.DOUBLE, applied.getLayoutMode());
        assertEquals(PageScrollDirection.VERTICAL, applied.getScrollDirection());
        assertEquals(ThemeMode.NIGHT, applied.getThemeMode());
    }

    @Test
    public void theScannerAppsIntentLeavesThePageNamesForTheViewer() throws Exception {
        // The scanner's send intent carries the PDF as EXTRA_STREAM, a PATHS list whose first
        // entry is the PDF's name and the rest page image names, and OPEN_THEN.
        Intent fromScanner = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(makePdf("In.pdf", "one")))
                .putStringArrayListExtra("PATHS", new ArrayList<>(Arrays.asList("In.pdf", "in_1.jpg")))
                .putExtra("OPEN_THEN", true);
        agreeAndGoHome(fromScanner);
        assertTrue(prefUtil.getPdfFromCamScanner(context));
        assertTrue(prefUtil.getPdfCamScannerOpenThen(context));
        // Only the PATHS entries after the first are kept, as page names.
        assertEquals(Arrays.asList("in_1.jpg"), prefUtil.getCamScannerDocumentPagesName());

        // A plain ACTION_VIEW intent without PATHS sets the scanner flag back to false.
        agreeAndGoHome(new Intent(Intent.ACTION_VIEW, Uri.fromFile(makePdf("Other.pdf", "one"))));
        assertFalse(prefUtil.getPdfFromCamScanner(context));
    }

    /** The policy already agreed to, LoadingActivity hands the incoming intent on to the home screen. */
    private static void agreeAndGoHome(Intent incoming) throws Exception {
        // Built without create, so none of LoadingActivity's start-up runs; its dependencies are
        // injected by hand from the application component.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, incoming).get();
        App.getInstance().getApplicationComponent().inject(loading);
        // The protected onActivityResult is called through reflection with the policy request code
        // and the agree result, as if TutorialActivity had returned.
        java.lang.reflect.Method result = LoadingActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(loading, TutorialActivity.REQUEST_POLICY_CODE, TutorialActivity.RESULT_AGREE, null);
        // When nothing was started getNextStartedActivity returns null, and the chained call then
        // throws.
        assertEquals(HomeActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannerAppPdfShowsTheReturnDialogAndGoesBackAsPageImages() throws Exception {
        File pdf = makePdf("Scan.pdf", "one", "two");
        // what the scanner app's intent leaves (LoadingActivity.goHome)
        prefUtil.setPdfFromCamScanner(context, true);
        prefUtil.setCamScannerDocumentPagesName(new ArrayList<>(Arrays.asList("scan_1.jpg", "scan_2.png")));
        PdfReaderEditor viewer = open(pdf).get();
        // With the flag set, opening the viewer shows RETURN_DIALOG at once, with its native ad
        // filled in.
        ViewGroup returnAd = dialogView(viewer, "RETURN_DIALOG").findViewById(R.id.relativeLayout_nativeAd);
        assertTrue(returnAd.getChildCount() > 0);

        addStamp(viewer);
        menu(viewer, R.id.action_document_save);

        // Saving writes one image per stored name, keeping each name's jpg or png extension, into
        // a folder under CAM_SCANNER_PATH named after the PDF without .pdf; a length above 0 shows
        // each file was written.
        File folder = new File(FileUtil.CAM_SCANNER_PATH, "Scan");
        assertTrue(new File(folder, "scan_1.jpg").length() > 0);
        assertTrue(new File(folder, "scan_2.png").length() > 0);
        // The viewer then starts the scanner app by explicit component, passing PATHS with the
        // PDF's name first and the page images after it, and finishes.
        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.zenvafen.scannerdocument", sent.getComponent().getPackageName());
        assertEquals(Arrays.asList("Scan.pdf", "scan_1.jpg", "scan_2.png"), sent.getStringArrayListExtra("PATHS"));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void settingsRestoredAfterARotationApplyToTheNewViewer() throws Exception {
        ActivityController<PdfReaderEditor> controller = open(makePdf("Turned.pdf", "text"));
        menu(controller.get(), R.id.action_read_options);
        menu(controller.get(), R.id.action_document_settings);
        // recreate destroys and rebuilds the activity as a rotation does. The restored settings
        // dialog must apply to the new viewer, reached through controller.get().
        controller.recreate();
        View dialog = dialogView(controller.get(), "CUSTOM_DIALOG_BOOKMARKS");
        click(dialog, R.id.theme_night);
        click(dialog, R.id.apply_button);
        assertEquals(ThemeMode.NIGHT, controller.get().getConfiguration().getConfiguration().getThemeMode());
    }

    @Test
    public void bookmarksShownWithoutADocumentClose() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Bare.pdf", "text")).get();
        // With null arguments the bookmarks dialog has no document and removes itself, so no
        // fragment with its tag remains after idling.
        CustomDialogBookmarks.show(viewer.getSupportFragmentManager(), new Bundle(), null, null, null);
        ShadowLooper.idleMainLooper();
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("CUSTOM_DIALOG_BOOKMARKS"));
    }

    @Test
    public void theSavedDialogRestoredWithoutItsDocumentCloses() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Gone.pdf", "text")).get();
        // Given no document, the saved dialog likewise removes itself once shown.
        DialogDocumentSaved.newInstance(null, null, null, null, null, null).show(viewer.getSupportFragmentManager(), "SAVED");
        ShadowLooper.idleMainLooper();
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("SAVED"));
    }

    @Test
    public void anAdArrivingAfterTheSavedDialogClosedIsDropped() throws Exception {
        PdfReaderEditor viewer = open(makePdf("Late.pdf", "text")).get();
        // Built with the viewer, its premiumHelper and the open document, so showing it starts an
        // ad request.
        DialogDocumentSaved saved = DialogDocumentSaved.newInstance(viewer, null, null, viewer.premiumHelper, null,
                viewer.getPdfFragment().getDocument());
        saved.showNow(viewer.getSupportFragmentManager(), "SAVED");
        // back or an outside tap removes the dialog before the ad answers
        viewer.getSupportFragmentManager().beginTransaction().remove(saved).commitNow();
        ShadowLooper.idleMainLooper();
        // getAdLoaded is static state of the class and must stay false when the ad answers after
        // the dialog is gone.
        assertFalse(DialogDocumentSaved.getAdLoaded());
    }

    @Test
    public void aScannerPdfWithMorePagesThanNamesGoesBackWithANameForEach() throws Exception {
        prefUtil.setPdfFromCamScanner(context, true);
        // One stored name for a two-page PDF: the missing second name is built from the PDF's
        // name, _2 and .jpg, giving Grown_2.jpg.
        prefUtil.setCamScannerDocumentPagesName(new ArrayList<>(Arrays.asList("grown_1.jpg")));
        PdfReaderEditor viewer = open(makePdf("Grown.pdf", "one", "two")).get();
        // No stamp is added, yet with the flag set the save still takes the scanner path.
        menu(viewer, R.id.action_document_save);
        assertEquals(Arrays.asList("Grown.pdf", "grown_1.jpg", "Grown_2.jpg"),
                shadowOf(viewer).getNextStartedActivity().getStringArrayListExtra("PATHS"));
    }

    @Test
    public void anUnreadableScannerPdfSavedClosesCancelled() throws Exception {
        File pdf = makePdf("Unreadable.pdf");
        // makePdf with no page texts writes the file, which is then overwritten with bytes that
        // are not a PDF.
        java.nio.file.Files.write(pdf.toPath(), "no pdf".getBytes());
        prefUtil.setPdfFromCamScanner(context, true);
        PdfReaderEditor viewer = open(pdf).get();
        // A save on the scanner path with a file that cannot be loaded ends with RESULT_CANCELED.
        menu(viewer, R.id.action_document_save);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
    }
}
