package com.zallario.pdf.editor.reader.home.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The document list: sorting, searching, refreshing, back, and the row's action sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest extends HomeTestBase {

    @Test
    public void listShowsEveryPdfNewestFirst() throws Exception {
        pdf("a.pdf", 1).setLastModified(1_000_000L);
        pdf("b.pdf", 2).setLastModified(3_000_000L);
        start();

        assertEquals(Arrays.asList("b.pdf", "a.pdf"), rows());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.no_documents_message_layout).getVisibility());
    }

    @Test
    public void readOpensTheViewerAtTheFirstPage() throws Exception {
        File doc = pdf("doc.pdf", 3);
        start();
        started();

        tapRow("doc.pdf");
        chooseInSheet(R.string.to_read);

        List<Intent> intents = started();
        Intent viewer = intents.get(intents.size() - 1);
        assertEquals(PdfReaderEditor.class.getName(), component(viewer));
        assertEquals(doc.getAbsolutePath(), viewer.getStringExtra("path"));
        assertEquals(0, viewer.getIntExtra("page", -1));
    }
}
