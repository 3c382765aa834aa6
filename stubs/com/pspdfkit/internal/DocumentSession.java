/* Stand-in for the PSPDFKit SDK (not served): a document as the viewer has it open. */
package com.pspdfkit.internal;

import com.pspdfkit.document.PdfDocument;

public class DocumentSession {
    private final PdfDocument document;

    public DocumentSession(PdfDocument document) {
        this.document = document;
    }

    public PdfDocument getDocument() {
        return document;
    }
}
