/* Stand-in for vudroid (not served): the PDF codec, over the PDF SDK stand-in's PDFBox documents. */
package org.vudroid.pdfdroid.codec;

import android.content.ContentResolver;
import android.net.Uri;

import com.pspdfkit.document.PdfDocumentLoader;

import org.vudroid.core.codec.CodecContext;
import org.vudroid.core.codec.CodecDocument;

import java.io.File;
import java.io.IOException;

public class PdfContext implements CodecContext {
    @Override
    public CodecDocument openDocument(String fileName) {
        try {
            return new PdfDocument(PdfDocumentLoader.openDocument(null, Uri.fromFile(new File(fileName))));
        } catch (IOException e) {
            throw new RuntimeException("Could not open " + fileName, e);
        }
    }

    /** Files are read by path, so the resolver is not needed. */
    @Override
    public void setContentResolver(ContentResolver contentResolver) {
    }
}
