/* Stand-in for the PSPDFKit SDK (not served): highlights search results over the pages; keeps the results and the selected one. */
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchResultHighlighter extends PdfDrawableProvider {
    private final List<SearchResult> searchResults = new ArrayList<>();
    private SearchResult selectedSearchResult;

    public SearchResultHighlighter(Context context) {
    }

    public void setSearchResults(List<SearchResult> results) {
        searchResults.clear();
        searchResults.addAll(results);
    }

    public void setSelectedSearchResult(SearchResult result) {
        selectedSearchResult = result;
    }

    public void clearSearchResults() {
        searchResults.clear();
        selectedSearchResult = null;
    }

    public List<SearchResult> getSearchResults() {
        return new ArrayList<>(searchResults);
    }

    public SearchResult getSelectedSearchResult() {
        return selectedSearchResult;
    }
}
