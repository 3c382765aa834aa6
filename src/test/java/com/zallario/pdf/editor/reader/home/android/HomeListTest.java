/*
 * Robolectric tests for HomeFragment's document list, built on HomeTestBase helpers: pdf creates
 * files in the folder, rows reads the list, and tapRow, chooseInSheet and answer work the row's
 * action sheet and dialogs. Files are given explicit modification times, so the default
 * newest-first order is known. Spinner changes go through select, which calls the item listener
 * itself. Results are checked through the rows, the files on disk, the intents started, and the
 * dialogs and toasts shown.
 */
package com.zallario.pdf.editor.reader.home.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.more_apps.MoreActivity;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;
import com.zenvafen.helper.Helper;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The document list: sorting, searching, refreshing, back, and the row's action sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest extends HomeTestBase {

    /**
     * Last intent from started(), or null when none was started.
     */
    private Intent lastStarted() {
        List<Intent> intents = started();
        return intents.isEmpty() ? null : intents.get(intents.size() - 1);
    }

    /**
     * Calls the selection listener directly with the position as both position and id, so the
     * re-sort happens within this call. idle() then lets the list settle.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        idle();
    }

    @Test
    public void listShowsEveryPdfNewestFirstAndTheSpinnersResortIt() throws Exception {
        // Timestamps of 3, 2 and 1 million ms give the newest-first order a, c, b. b.pdf has 9
        // pages, which makes it the largest file.
        pdf("a.pdf", 1).setLastModified(3_000_000L);
        pdf("c.pdf", 1).setLastModified(2_000_000L);
        pdf("b.pdf", 9).setLastModified(1_000_000L);
        start();
        assertEquals(Arrays.asList("a.pdf", "c.pdf", "b.pdf"), rows());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.no_documents_message_layout).getVisibility());

        // spinnerType picks the key (0 date, 1 name, 2 size) and spinnerOptions the direction, as
        // the three checks below show.
        select(fragment.spinnerType, 1);
        select(fragment.spinnerOptions, 1);
        assertEquals("name Z to A", Arrays.asList("c.pdf", "b.pdf", "a.pdf"), rows());

        select(fragment.spinnerType, 2);
        select(fragment.spinnerOptions, 0);
        assertEquals("largest first", "b.pdf", rows().get(0));

        select(fragment.spinnerType, 0);
        select(fragment.spinnerOptions, 1);
        assertEquals("date old to new", Arrays.asList("b.pdf", "c.pdf", "a.pdf"), rows());
    }

    @Test
    public void searchFiltersByNameAndAWiderQueryBringsRowsBack() throws Exception {
        pdf("abc.pdf", 1);
        pdf("Axe.pdf", 1);
        pdf("zzz.pdf", 1);
        start();
        // Opening the search menu item is what sets up fragment.searchView.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL,
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_search));
        SearchView search = fragment.searchView;

        // "ab" matches only abc.pdf. "a" matches abc.pdf and Axe.pdf, so matching ignores case.
        search.setQuery("ab", false);
        assertEquals(Collections.singletonList("abc.pdf"), rows());
        search.setQuery("a", false);
        assertEquals(2, rows().size());
        // An empty query brings all 3 rows back.
        search.setQuery("", false);
        assertEquals(3, rows().size());
    }

    @Test
    public void pullToRefreshListsFilesAddedSinceAndBackClosesTheScreen() throws Exception {
        start();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.no_documents_message_layout).getVisibility());
        pdf("later.pdf", 1);
        // Reads the layout's private listener by reflection, so the refresh runs without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refresh)).onRefresh();
        assertEquals(Collections.singletonList("later.pdf"), rows());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.no_documents_message_layout).getVisibility());

        View root = fragment.getView();
        // The root is given a size and focus, so the back key event is delivered to it.
        root.layout(0, 0, 1080, 1920);
        root.requestFocus();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readOpensTheViewerAtTheFirstPageOrAtTheTypedPage() throws Exception {
        File doc = pdf("doc.pdf", 3);
        start();
        started();

        tapRow("doc.pdf");
        chooseInSheet(R.string.to_read);
        Intent viewer = lastStarted();
        assertEquals(PdfReaderEditor.class.getName(), component(viewer));
        assertEquals(doc.getAbsolutePath(), viewer.getStringExtra("path"));
        // Pages are 0-based: the first page is 0 and a typed "2" gives 1.
        assertEquals(0, viewer.getIntExtra("page", -1));

        tapRow("doc.pdf");
        chooseInSheet(R.string.to_read_from_page);
        answer("2");
        assertEquals(1, lastStarted().getIntExtra("page", -1));

        tapRow("doc.pdf");
        chooseInSheet(R.string.to_read_from_page);
        answer("4");
        // A typed "4" on a 3-page document is clamped to the last index, 2.
        assertEquals("past the end opens the last page", 2, lastStarted().getIntExtra("page", -1));
    }

    @Test
    public void renameRenamesTheFileAndATakenNameAsksAgainLeavingTheRow() throws Exception {
        pdf("a.pdf", 1);
        pdf("b.pdf", 1);
        start();

        tapRow("a.pdf");
        chooseInSheet(R.string.rename);
        // Only the base name is typed, and ".pdf" is added to it.
        answer("c");
        assertTrue(new File(folder, "c.pdf").exists());
        assertFalse(new File(folder, "a.pdf").exists());
        assertTrue(rows().contains("c.pdf"));
        assertFalse(rows().contains("a.pdf"));

        tapRow("c.pdf");
        chooseInSheet(R.string.rename);
        // "b" is taken by b.pdf, so nothing is renamed and an alert shows instead. Its positive
        // button reopens the rename dialog.
        answer("b");
        assertTrue(new File(folder, "c.pdf").exists());
        assertEquals(2, rows().size());
        assertTrue(rows().contains("c.pdf"));
        android.app.Dialog taken = ShadowDialog.getLatestDialog();
        assertTrue(taken.isShowing());
        ((androidx.appcompat.app.AlertDialog) taken).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull("the rename dialog again", customDialog());
    }

    @Test
    public void aRowBelowARemovedRowActsOnItsOwnFile() throws Exception {
        pdf("a.pdf", 1).setLastModified(2_000_000L);
        File b = pdf("b.pdf", 1);
        b.setLastModified(1_000_000L);
        start();
        rows();

        // Drops the first row from the adapter. Tapping b.pdf must then still set the path source
        // to b's own file, not to a stale position.
        fragment.fileAdapter.removeFile(0);
        tapRow("b.pdf");
        assertEquals(b.getAbsolutePath(), App.getInstance().getPathSource());
    }

    @Test
    public void deleteFromALockedRowRemovesThatRowAndTheLastOneShowsTheEmptyMessage() throws Exception {
        File open = pdf("open.pdf", 1);
        open.setLastModified(3_000_000L);
        // Encrypted with a user password and a 128-bit key, so its sheet is the locked variant,
        // which has no page entry.
        File locked = new File(folder, "locked.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "user", new AccessPermission());
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
            document.save(locked);
        }
        locked.setLastModified(1_000_000L);
        start();
        assertEquals(Arrays.asList("open.pdf", "locked.pdf"), rows());

        tapRow("open.pdf");
        // Closes open.pdf's sheet, so the latest dialog below is the one for locked.pdf.
        ShadowDialog.getLatestDialog().dismiss();
        tapRow("locked.pdf");
        assertNull("the locked sheet has no page entry",
                find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.to_read_from_page)));
        chooseInSheet(R.string.delete);
        // answer(null) confirms the delete without typing anything.
        answer(null);
        assertFalse(locked.exists());
        assertEquals(Collections.singletonList("open.pdf"), rows());
        assertEquals(app.getString(R.string.toast_file_deleted), ShadowToast.getTextOfLatestToast());

        tapRow("open.pdf");
        chooseInSheet(R.string.delete);
        answer(null);
        assertTrue(rows().isEmpty());
        // Removing the last row shows the empty-list message again.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.no_documents_message_layout).getVisibility());
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        pdf("doc.pdf", 1);
        start();
        started();
        tapRow("doc.pdf");
        chooseInSheet(R.string.share);

        Intent chooser = lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI from the app's provider authority, not as a file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.zallario.pdf.editor.reader.provider", stream.getAuthority());
    }

    @Test
    public void infoShowsNameAndPagesWithANativeAdForAFreeUser() throws Exception {
        pdf("doc.pdf", 3);
        start();
        tapRow("doc.pdf");
        chooseInSheet(R.string.info);

        String message = dialogMessage();
        assertTrue(message, message.contains("doc.pdf"));
        // The info message holds the file name and its page count of 3.
        assertTrue(message, message.contains("3"));
        View ad = customDialog().requireView().findViewById(R.id.dialog_custom_relativeLayout_nativeAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue("the placeholder ad is rendered", ((android.view.ViewGroup) ad).getChildCount() > 0);
    }

    @Test
    public void manageHandsTheFileToTheManagerAppOrShowsItsPromo() throws Exception {
        pdf("doc.pdf", 1);
        start();
        tapRow("doc.pdf");
        chooseInSheet(R.string.manage);
        chooseInSheet(R.string.split);
        idle();
        // Without the manager app installed, the split choice shows the AlertDialogApps promo
        // under the tag "dialog".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof AlertDialogApps);

        // Installing a package under the manager's name makes the same choice hand off to its
        // LoadingActivity, with option 1 in the extra.
        PackageInfo manager = new PackageInfo();
        manager.packageName = "com.zallario.pdf.manager.editor";
        shadowOf(app.getPackageManager()).installPackage(manager);
        started();
        tapRow("doc.pdf");
        chooseInSheet(R.string.manage);
        chooseInSheet(R.string.split);
        Intent handOff = lastStarted();
        assertEquals("com.zallario.pdf.manager.editor.LoadingActivity", component(handOff));
        assertEquals(1, handOff.getIntExtra(Helper.EXTRA_OPTION_SELECTED, -1));
    }

    @Test
    public void convertOpensMoreAppsWhenTheConverterIsMissing() throws Exception {
        pdf("doc.pdf", 1);
        start();
        started();
        tapRow("doc.pdf");
        chooseInSheet(R.string.convert);
        // Without the converter package, the choice falls back to MoreActivity. Once that package
        // is installed, it starts the converter's LoadingActivity.
        assertEquals(MoreActivity.class.getName(), component(lastStarted()));

        PackageInfo converter = new PackageInfo();
        converter.packageName = "com.zenvafen.pdfconverter";
        shadowOf(app.getPackageManager()).installPackage(converter);
        tapRow("doc.pdf");
        chooseInSheet(R.string.convert);
        assertEquals("com.zenvafen.pdfconverter.loading.LoadingActivity", component(lastStarted()));
    }
}
