package com.zallario.pdf.editor.reader.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zallario.pdf.editor.reader.util.customexceptions.InvalidUriSecurityException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.DocumentProvider;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] pdf = "%PDF-1.4 test".getBytes();
    private File source;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        Robolectric.setupContentProvider(DocumentProvider.class, "denied");
        source = new File(context.getCacheDir(), "Report.pdf");
        Files.write(source.toPath(), pdf);
    }

    @Test
    public void incomingDocumentIsNamedAndCopiedIntoTheDefaultFolder() throws Exception {
        Uri uri = DocumentProvider.uriOf(context, source);
        String name = FileUtil.getFileName(context, uri);
        assertEquals("Report", name);
        assertEquals(source.getAbsolutePath(), new FileUtil(context).getPath(uri));
        assertTrue(!FileUtil.getFileCheck(name).exists());

        File copy = FileUtil.copyPDFFile(context, uri, name);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager/Report.pdf"), copy);
        assertEquals(copy, FileUtil.getFileCheck(name));
        assertArrayEquals(pdf, Files.readAllBytes(copy.toPath()));

        // HomePresenter.generateFile hands on a local copy as "/file:<path>".
        File again = FileUtil.copyPDFFile(context, Uri.parse("/file:" + source.getAbsolutePath()), "Again");
        assertArrayEquals(pdf, Files.readAllBytes(again.toPath()));
        assertNull(FileUtil.copyPDFFile(context, Uri.fromFile(new File("/missing.pdf")), "Missing"));

        List<File> all = ActivityUtils.showAllDocuments(context);
        assertEquals(2, all.size());
        all.clear();
        assertNotSame(all, ActivityUtils.showAllDocuments(context));
        assertEquals(2, ActivityUtils.showAllDocuments(context).size());
    }

    @Test
    public void refusedUriGivesInvalidUriSecurityException() {
        try {
            FileUtil.getFileName(context, Uri.parse("content://denied/Secret.pdf"));
            fail();
        } catch (InvalidUriSecurityException e) {
            assertTrue(e.getCause() instanceof SecurityException);
        }
    }

    @Test
    public void convertedFilesFolderDefaultsToPdfManagerUntilSaved() {
        FileUtil fileUtil = new FileUtil(context);
        File defaultFolder = new File(Environment.getExternalStorageDirectory(), "Documents/PDF Manager");
        assertEquals(defaultFolder, fileUtil.getConvertedFilePath());
        fileUtil.createDefaultFolder();
        assertTrue(defaultFolder.isDirectory());

        File chosen = new File(context.getFilesDir(), "Converted");
        assertEquals(chosen.getAbsolutePath(), fileUtil.saveConvertedFilePath(chosen.getAbsolutePath()));
        assertEquals(chosen, new FileUtil(context).getConvertedFilePath());
    }
}
