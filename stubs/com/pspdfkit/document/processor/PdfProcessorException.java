/* Stand-in for the PSPDFKit SDK (not served): PdfProcessor could not write its output. */
package com.pspdfkit.document.processor;

public class PdfProcessorException extends RuntimeException {
    public PdfProcessorException(String message, Throwable cause) {
        super(message, cause);
    }
}
