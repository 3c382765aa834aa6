/*
 * Checks that when a content provider refuses access to a document, FileUtil.getFileName reports
 * an InvalidUriSecurityException that wraps the provider's SecurityException.
 */
package com.zallario.pdf.editor.reader.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.zallario.pdf.editor.reader.util.customexceptions.InvalidUriSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.DocumentProvider;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refusedUriGivesInvalidUriSecurityException() {
        // Registers DocumentProvider under the authority that the URI below names.
        Robolectric.setupContentProvider(DocumentProvider.class, "denied");
        try {
            FileUtil.getFileName(context, Uri.parse("content://denied/Secret.pdf"));
            // Reaching fail() means the name was read despite the refusal.
            fail();
        } catch (InvalidUriSecurityException e) {
            assertTrue(e.getCause() instanceof SecurityException);
        }
    }
}
