/* Stand-in for the PSPDFKit SDK (not served): opens a PDF with Apache PDFBox. */
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.exceptions.InvalidPasswordException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PdfDocumentLoader {
    private PdfDocumentLoader() {
    }

    public static PdfDocument openDocument(Context context, Uri uri) throws IOException {
        return openDocument(context, uri, null);
    }

    /**
     * Reads the whole file and parses it from memory, so no file stays open. A missing or wrong
     * password gives InvalidPasswordException.
     */
    public static PdfDocument openDocument(Context context, Uri uri, String password) throws IOException {
        byte[] bytes;
        try (InputStream in = open(context, uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        PDDocument pdf;
        try {
            pdf = password == null ? Loader.loadPDF(bytes) : Loader.loadPDF(bytes, password);
        } catch (org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException e) {
            throw new InvalidPasswordException(e.getMessage());
        }
        return new PdfDocument(pdf, new DocumentSource(uri));
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        if (context == null) {
            throw new IOException("Cannot open " + uri + " without a context");
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
