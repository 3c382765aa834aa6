/* Stand-in for the PSPDFKit SDK (not served): full-text search over a document's pages, with
 * Apache PDFBox's text extraction. */
package com.pspdfkit.document.search;

import android.graphics.RectF;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.datastructures.TextBlock;
import com.pspdfkit.document.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextSearch {
    private final PdfDocument document;

    public TextSearch(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    /** Case-insensitive hits in page order, at most the options' maximum. */
    public List<SearchResult> performSearch(String query, SearchOptions options) {
        List<SearchResult> results = new ArrayList<>();
        // Matching here only folds case by lowercasing in the root locale, so accents must match
        // exactly, while PSPDFKit's search by default also ignores diacritics.
        String needle = query.toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return results;
        }
        PDDocument pdf = document.getPdfBoxDocument();
        synchronized (pdf) {
            for (int page = 0; page < pdf.getNumberOfPages() && results.size() < options.maxSearchResults; page++) {
                PageText text = new PageText(pdf, page);
                String haystack = text.chars.toString().toLowerCase(Locale.ROOT);
                for (int at = haystack.indexOf(needle); at >= 0 && results.size() < options.maxSearchResults;
                     at = haystack.indexOf(needle, at + needle.length())) {
                    String hit = text.chars.substring(at, at + needle.length());
                    int from = Math.max(0, at - (options.snippetLength - needle.length()) / 2);
                    int to = Math.min(text.chars.length(), from + Math.max(options.snippetLength, needle.length()));
                    results.add(new SearchResult(page, new TextBlock(page, hit, text.rects(at, at + needle.length())),
                            text.chars.substring(from, to)));
                }
            }
        }
        return results;
    }

    /** A page's text, each character with the glyph it came from (null for inserted spaces). */
    private static class PageText extends PDFTextStripper {
        final StringBuilder chars = new StringBuilder();
        final List<TextPosition> glyphs = new ArrayList<>();
        private final float pageHeight;

        PageText(PDDocument pdf, int pageIndex) {
            pageHeight = pdf.getPage(pageIndex).getCropBox().getHeight();
            setSortByPosition(true);
            setStartPage(pageIndex + 1);
            setEndPage(pageIndex + 1);
            try {
                writeText(pdf, new StringWriter());
            } catch (IOException e) {
                throw new IllegalStateException("Page " + pageIndex + " could not be read", e);
            }
        }

        @Override
        protected void writeString(String text, List<TextPosition> textPositions) {
            for (TextPosition position : textPositions) {
                for (char c : position.getUnicode().toCharArray()) {
                    chars.append(c);
                    glyphs.add(position);
                }
            }
        }

        @Override
        protected void writeWordSeparator() {
            space();
        }

        @Override
        protected void writeLineSeparator() {
            space();
        }

        private void space() {
            chars.append(' ');
            glyphs.add(null);
        }

        /** One rectangle per line for the characters from start to end. */
        List<RectF> rects(int start, int end) {
            List<RectF> rects = new ArrayList<>();
            RectF line = null;
            float lineY = 0;
            for (int i = start; i < end; i++) {
                TextPosition glyph = glyphs.get(i);
                if (glyph == null) {
                    continue;
                }
                float bottom = pageHeight - glyph.getYDirAdj();
                RectF rect = new RectF(glyph.getXDirAdj(), bottom + glyph.getHeightDir(),
                        glyph.getXDirAdj() + glyph.getWidthDirAdj(), bottom);
                if (line != null && Math.abs(glyph.getYDirAdj() - lineY) < glyph.getHeightDir() / 2) {
                    line.left = Math.min(line.left, rect.left);
                    line.right = Math.max(line.right, rect.right);
                    line.top = Math.max(line.top, rect.top);
                    line.bottom = Math.min(line.bottom, rect.bottom);
                } else {
                    line = rect;
                    lineY = glyph.getYDirAdj();
                    rects.add(line);
                }
            }
            return rects;
        }
    }
}
