package com.zenvafen.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.DocumentProvider;

@RunWith(RobolectricTestRunner.class)
public class FilesUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void contentIsCopiedToALocalFileUnderItsOwnOrTheGivenName() throws Exception {
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        File source = new File(context.getFilesDir(), "Scan 1.pdf");
        Files.write(source.toPath(), new byte[]{'%', 'P', 'D', 'F'});

        Uri own = FilesUtil.contentToFile(DocumentProvider.uriOf(context, source), context);
        assertEquals("file", own.getScheme());
        assertEquals("Scan 1.pdf", own.getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(own.getPath()).toPath()));

        Uri temp = FilesUtil.contentToFile(DocumentProvider.uriOf(context, source), "temp", context);
        assertEquals(new File(context.getCacheDir(), "temp"), new File(temp.getPath()));
    }

    @Test
    public void filesAreFoundAndMoved() throws Exception {
        File from = new File(context.getCacheDir(), "speech.tmp");
        Files.write(from.toPath(), new byte[]{1});
        File to = FilesUtil.getFile(context, new File(context.getFilesDir(), "audio").getPath(), "speech.wav");

        assertTrue(FilesUtil.moveFile(from, to));
        assertFalse(from.exists());
        assertTrue(to.exists());
        assertFalse(FilesUtil.moveFile(from, to));
    }

    @Test
    public void conversionRunnablesReportToTheirCallbacks() {
        AtomicReference<Object> result = new AtomicReference<>();
        File mp3 = new File("speech.mp3");
        new FilesUtilSuccessRunnable(result::set, mp3).run();
        assertSame(mp3, result.get());

        Exception failure = new Exception("conversion failed");
        new FilesUtilFailureRunnable(result::set, failure).run();
        assertSame(failure, result.get());
    }
}
