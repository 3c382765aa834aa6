/* Stand-in for the PSPDFKit SDK (not served): highlights search results over the pages; keeps the selected result. */
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.List;

public class SearchResultHighlighter extends PdfDrawableProvider {
    private SearchResult selectedSearchResult;

    public SearchResultHighlighter(Context context) {
    }

    public void setSearchResults(List<SearchResult> results) {
    }

    public void setSelectedSearchResult(SearchResult result) {
        selectedSearchResult = result;
    }

    public void clearSearchResults() {
        selectedSearchResult = null;
    }

    public SearchResult getSelectedSearchResult() {
        return selectedSearchResult;
    }
}
