/* Stand-in for vudroid (not served): an open PDF. */
package org.vudroid.pdfdroid.codec;

import org.vudroid.core.codec.CodecDocument;
import org.vudroid.core.codec.CodecPage;

public class PdfDocument implements CodecDocument {
    private final com.pspdfkit.document.PdfDocument document;

    PdfDocument(com.pspdfkit.document.PdfDocument document) {
        this.document = document;
    }

    @Override
    public int getPageCount() {
        return document.getPageCount();
    }

    @Override
    public CodecPage getPage(int pageNumber) {
        return new PdfPage(document.getPageSize(pageNumber));
    }
}
