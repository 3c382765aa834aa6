/*
 * Runs PDFHandler's compress, merge, split and watermark jobs against a local ILovePdfServer
 * started on a free port. The server's base URL reaches the handler through the SERVER_PROPERTY
 * system property. Each job starts on a HandlerThread through run, which turns the IPDFCallback
 * outcome into true or false. The results are then read from the Documents/PDF Manager folder, and
 * their text is extracted page by page with PDFBox. setUp and tearDown pair each server start with
 * its stop and with clearing the property, so every test gets a fresh server.
 */
package com.zallario.pdf.editor.reader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zallario.pdf.editor.reader.pdf_preview.ViewerTestSupport.makePdf;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.zallario.pdf.editor.reader.App;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.zip.ZipInputStream;

import ilovepdf.server.ILovePdfServer;

@RunWith(RobolectricTestRunner.class)
public class PDFHandlerTest {
    private ILovePdfServer server;
    private PDFHandler handler;

    @Before
    public void setUp() throws Exception {
        // The server starts and sets the property before the handler is created.
        startServer("YOUR_PUBLIC_KEY");
        handler = new PDFHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this test's server URL from reaching later tests in the same
        // JVM.
        System.clearProperty(PDFHandler.SERVER_PROPERTY);
    }

    @Test
    public void compressKeepsThePagesUnderTheFirstFilesNameAndTheNextId() throws Exception {
        File report = makePdf("report.pdf", "One", "Two", "Three");
        // The id is read before the job. With a null output name, the file is named after the
        // first input plus "_compress" and this id: for an id of 7 that is report_compress7. The
        // id then goes up by one.
        int id = App.getInstance().getIdConversion();

        assertTrue(run(callback -> handler.compressPDF(null, Collections.singletonList(report), callback)));

        File saved = saved("report_compress" + id);
        assertEquals(Arrays.asList("One", "Two", "Three"), texts(saved));
        assertEquals(id + 1, App.getInstance().getIdConversion());
        // The first broadcast the application sent carries the saved file's Uri as its data.
        assertEquals(Uri.fromFile(saved), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
    }

    @Test
    public void mergeJoinsTheFilesInOrder() throws Exception {
        // b.pdf comes before a.pdf, so the expected B1, B2, A1 shows that the merge follows the
        // list order, not the name order.
        List<File> files = Arrays.asList(makePdf("b.pdf", "B1", "B2"), makePdf("a.pdf", "A1"));

        assertTrue(run(callback -> handler.mergePDF("joined", files, callback)));

        assertEquals(Arrays.asList("B1", "B2", "A1"), texts(saved("joined")));
    }

    @Test
    public void splitKeepsTheRangeGiven() throws Exception {
        File book = makePdf("book.pdf", "P1", "P2", "P3", "P4");

        // The "ranges" mode with "2-3" keeps pages 2 and 3 of the four.
        assertTrue(run(callback -> handler.splitPDF("part", "ranges", "2-3", Collections.singletonList(book), callback)));

        assertEquals(Arrays.asList("P2", "P3"), texts(saved("part")));
    }

    @Test
    public void aSplitIntoSeveralPartsIsSavedAsTheirZip() throws Exception {
        File book = makePdf("book.pdf", "P1", "P2", "P3", "P4");

        // The "fixed_range" mode with "2" cuts four pages into two parts of two pages each.
        // Because there is more than one part, the output is parts.zip beside where parts.pdf
        // would go, and parts.pdf is never written.
        assertTrue(run(callback -> handler.splitPDF("parts", "fixed_range", "2", Collections.singletonList(book), callback)));

        List<List<String>> parts = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(saved("parts").getParent(), "parts.zip")))) {
            while (zip.getNextEntry() != null) {
                // readAllBytes on a ZipInputStream reads only up to the end of the current entry,
                // so each loop pass gets one part's PDF.
                parts.add(texts(zip.readAllBytes()));
            }
        }
        assertEquals(Arrays.asList(Arrays.asList("P1", "P2"), Arrays.asList("P3", "P4")), parts);
        assertFalse(saved("parts").exists());
    }

    @Test
    public void watermarkStampsTheTextOnEveryPage() throws Exception {
        File letter = makePdf("letter.pdf", "Dear", "Yours");

        assertTrue(run(callback -> handler.watermarkPDF("stamped", "DRAFT", "45", "40", "50",
                Collections.singletonList(letter), callback)));

        List<String> pages = texts(saved("stamped"));
        assertEquals(2, pages.size());
        // Whitespace is removed before looking for DRAFT, so the check still holds if extraction
        // splits the stamp's letters.
        assertTrue(pages.get(0), pages.get(0).contains("Dear") && pages.get(0).replaceAll("\\s", "").contains("DRAFT"));
        assertTrue(pages.get(1), pages.get(1).contains("Yours") && pages.get(1).replaceAll("\\s", "").contains("DRAFT"));
    }

    @Test
    public void aRefusedKeyOrAMissingFileReachesOnFailure() throws Exception {
        // This file is never created, so compressing it must end in onFailure.
        File missing = new File(Environment.getExternalStorageDirectory(), "missing.pdf");
        assertFalse(run(callback -> handler.compressPDF("none", Collections.singletonList(missing), callback)));

        server.stop();
        // The server restarts with a different public key. A job on an existing file must then
        // fail, and it must leave no "none" output behind.
        startServer("another key");
        File report = makePdf("report.pdf", "One");
        assertFalse(run(callback -> handler.compressPDF("none", Collections.singletonList(report), callback)));
        assertFalse(saved("none").exists());
    }

    @Test
    public void aResultThatCannotBeSavedReachesOnFailure() throws Exception {
        File report = makePdf("report.pdf", "One");
        // A directory at the exact path of the result makes saving the file fail. The assertTrue
        // confirms the directory was really made.
        assertTrue("a folder where the file would go", saved("blocked").mkdirs());

        assertFalse(run(callback -> handler.compressPDF("blocked", Collections.singletonList(report), callback)));
    }

    private void startServer(String publicKey) throws IOException {
        // Port 0 lets the system choose a free port; getBaseUrl reports the URL with the port
        // actually bound.
        server = new ILovePdfServer(0, publicKey);
        System.setProperty(PDFHandler.SERVER_PROPERTY, server.getBaseUrl());
    }

    /**
     * Runs the job off the main thread on a thread with a Looper (loopj's handlers need one), as a
     * caller must, and gives true for onSuccess, false for onFailure.
     */
    private static boolean run(Consumer<IPDFCallback> job) throws Exception {
        // A CompletableFuture completes only once, so the first callback decides the result and
        // any later call is ignored.
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        HandlerThread thread = new HandlerThread("pdf");
        thread.start();
        new Handler(thread.getLooper()).post(() -> job.accept(new IPDFCallback() {
            @Override
            public void onSuccess() {
                result.complete(true);
            }

            @Override
            public void onFailure() {
                result.complete(false);
            }
        }));
        try {
            // The test waits at most 30 seconds. If neither callback arrives, get throws
            // TimeoutException and the test fails; finally quits the thread in every case.
            return result.get(30, TimeUnit.SECONDS);
        } finally {
            thread.quit();
        }
    }

    private static File saved(String name) {
        // This is the path where the handler saves a result, as the given name plus ".pdf".
        return new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager/" + name + ".pdf");
    }

    private static List<String> texts(File file) throws IOException {
        return texts(Files.readAllBytes(file.toPath()));
    }

    private static List<String> texts(byte[] pdf) throws IOException {
        List<String> texts = new ArrayList<>();
        try (PDDocument document = Loader.loadPDF(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Page numbers run from 1. Setting the start and end to the same page extracts one
            // page at a time, and trim drops the line breaks the stripper adds around each page.
            for (int page = 1; page <= document.getNumberOfPages(); page++) {
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                texts.add(stripper.getText(document).trim());
            }
        }
        return texts;
    }
}
