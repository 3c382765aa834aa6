/* Stand-in for the PSPDFKit SDK (not served): a blank page to add, with its size in points. */
package com.pspdfkit.document.processor;

import com.pspdfkit.utils.Size;

public class NewPage {
    private final Size pageSize;

    private NewPage(Size pageSize) {
        this.pageSize = pageSize;
    }

    public static Builder emptyPage(Size pageSize) {
        return new Builder(pageSize);
    }

    public Size getPageSize() {
        return pageSize;
    }

    public static class Builder {
        private final Size pageSize;

        Builder(Size pageSize) {
            this.pageSize = pageSize;
        }

        public NewPage build() {
            return new NewPage(pageSize);
        }
    }
}
