/* Stand-in for the PSPDFKit SDK (not served): what PdfProcessor writes; here a new document of new pages. */
package com.pspdfkit.document.processor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfProcessorTask {
    private final List<NewPage> newPages = new ArrayList<>();

    private PdfProcessorTask() {
    }

    /** A task for a new document holding the given page. */
    public static PdfProcessorTask newPage(NewPage page) {
        PdfProcessorTask task = new PdfProcessorTask();
        task.newPages.add(page);
        return task;
    }

    List<NewPage> getNewPages() {
        return Collections.unmodifiableList(newPages);
    }
}
