/* Stand-in for the PSPDFKit SDK (not served): writes the document a task describes, with Apache PDFBox. */
package com.pspdfkit.document.processor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.IOException;

public final class PdfProcessor {
    private PdfProcessor() {
    }

    public static void processDocument(PdfProcessorTask task, File outputFile) {
        try (PDDocument pdf = new PDDocument()) {
            for (NewPage page : task.getNewPages()) {
                pdf.addPage(new PDPage(new PDRectangle(page.getPageSize().width, page.getPageSize().height)));
            }
            pdf.save(outputFile);
        } catch (IOException e) {
            throw new PdfProcessorException("Could not write " + outputFile, e);
        }
    }
}
