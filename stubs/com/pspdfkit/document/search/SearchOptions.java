/* Stand-in for the PSPDFKit SDK (not served): limits of a text search. */
package com.pspdfkit.document.search;

public class SearchOptions {
    final int maxSearchResults;
    final int snippetLength;

    private SearchOptions(Builder builder) {
        this.maxSearchResults = builder.maxSearchResults;
        this.snippetLength = builder.snippetLength;
    }

    /**
     * This stub offers only these two limits, while PSPDFKit's builder has further search
     * settings.
     */
    public static class Builder {
        private int maxSearchResults = Integer.MAX_VALUE;
        private int snippetLength = 80;

        public Builder maxSearchResults(int maxSearchResults) {
            this.maxSearchResults = maxSearchResults;
            return this;
        }

        public Builder snippetLength(int snippetLength) {
            this.snippetLength = snippetLength;
            return this;
        }

        public SearchOptions build() {
            return new SearchOptions(this);
        }
    }
}
