/*
 * Builds PDF fixtures with PDFBox and opens the PdfReaderEditor viewer under Robolectric with the
 * same intent the home screen sends. makePdf writes a file into the Documents/PDF Manager folder
 * on the emulated external storage. homeIntentFor builds HomeActivity, points the App singleton's
 * path source at the file and captures the intent that goToReadFile starts. open hands that intent
 * to the viewer and drains the main looper. menu taps items of the viewer's toolbar.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.widget.Toolbar;

import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.home.android.HomeFragment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** PDFs made with PDFBox, and the viewer opened the way the home list opens it. */
public final class ViewerTestSupport {
    private ViewerTestSupport() {
    }

    /** A PDF in the app's folder with one page per text (one line of text each). */
    public static File makePdf(String name, String... pageTexts) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager");
        // The mkdirs result is ignored: it returns false when the folder already exists, which is
        // the usual case after the first call.
        folder.mkdirs();
        File file = new File(folder, name);
        try (PDDocument pdf = new PDDocument()) {
            for (String text : pageTexts) {
                // Each text gets its own A4 page, so n texts give n pages, and no texts give a PDF
                // with zero pages.
                PDPage page = new PDPage(PDRectangle.A4);
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                    // The text starts 72 points from the left edge and 700 points up from the
                    // bottom, which is near the top of an A4 page 842 points high.
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            // Saving happens while the document is still open inside the try block, and replaces
            // any earlier file of the same name.
            pdf.save(file);
        }
        return file;
    }

    /** The intent HomeFragment builds when the user opens the file from the list. */
    static Intent homeIntentFor(File pdf) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets work posted during setup finish, so the home fragment is attached before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        // The path is set on the App singleton before goToReadFile(0), so the captured intent is
        // whatever HomeFragment builds for this file, and the tests follow any change to it.
        App.getInstance().setPathSource(pdf.getPath());
        fragment.goToReadFile(0);
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    static ActivityController<PdfReaderEditor> open(File pdf) {
        ActivityController<PdfReaderEditor> controller =
                Robolectric.buildActivity(PdfReaderEditor.class, homeIntentFor(pdf)).setup();
        // Drains the main looper so work the viewer posts while starting runs before a test
        // inspects it.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static Toolbar toolbar(PdfReaderEditor viewer) {
        return viewer.findViewById(R.id.pspdf__toolbar_main);
    }

    /** Taps a menu item of the viewer's toolbar. */
    static void menu(PdfReaderEditor viewer, int itemId) {
        // A flags value of 0 runs the item's action as a tap would; idling the looper afterwards
        // lets the work it posts complete.
        toolbar(viewer).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }
}
