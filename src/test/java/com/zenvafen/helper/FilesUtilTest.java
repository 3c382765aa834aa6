/*
 * Checks that FilesUtil.contentToFile copies a document served by a registered test content
 * provider into a local file URI. The copy keeps the bytes and takes either the document's own
 * display name or a name the caller gives, placed under the cache directory.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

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
        // Registers the provider under the "documents" authority so the content URI built from the
        // source file resolves inside Robolectric.
        Robolectric.setupContentProvider(DocumentProvider.class, "documents");
        File source = new File(context.getFilesDir(), "Scan 1.pdf");
        // These four bytes are only a recognisable payload; the copy is compared with them byte
        // for byte below.
        Files.write(source.toPath(), new byte[]{'%', 'P', 'D', 'F'});

        Uri own = FilesUtil.contentToFile(DocumentProvider.uriOf(context, source), context);
        assertEquals("file", own.getScheme());
        assertEquals("Scan 1.pdf", own.getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(own.getPath()).toPath()));

        // With an explicit name the copy must sit exactly at cacheDir/temp, since whole File paths
        // are compared.
        Uri temp = FilesUtil.contentToFile(DocumentProvider.uriOf(context, source), "temp", context);
        assertEquals(new File(context.getCacheDir(), "temp"), new File(temp.getPath()));
    }
}
