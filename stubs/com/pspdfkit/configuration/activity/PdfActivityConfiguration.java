/* Stand-in for the PSPDFKit SDK (not served): PdfActivity's settings plus the viewer's; keeps the values its viewer reads. */
package com.pspdfkit.configuration.activity;

import android.content.Context;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;

import java.io.Serializable;

public class PdfActivityConfiguration implements Serializable {
    private final PdfConfiguration configuration;
    private final int layout;
    private final int page;
    private final boolean documentTitleOverlayShown;

    private PdfActivityConfiguration(Builder builder) {
        configuration = builder.configuration.build();
        layout = builder.layout;
        page = builder.page;
        documentTitleOverlayShown = builder.documentTitleOverlayShown;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    /** The activity's layout resource, 0 for the default one. */
    public int getLayout() {
        return layout;
    }

    public int getPage() {
        return page;
    }

    public boolean isShowDocumentTitleOverlay() {
        return documentTitleOverlayShown;
    }

    public static class Builder {
        private final PdfConfiguration.Builder configuration = new PdfConfiguration.Builder();
        private int layout;
        private int page;
        private boolean documentTitleOverlayShown;

        public Builder(Context context) {
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        /**
         * This setter and the other empty ones below (thumbnail grid, tab bar and thumbnail bar
         * modes, navigation buttons, page number overlay, redaction UI) drop their argument and
         * change nothing in this stub, while PSPDFKit's builder records each of these settings in
         * the configuration it builds.
         */
        public Builder restoreLastViewedPage(boolean restore) {
            return this;
        }

        public Builder showDocumentTitleOverlay() {
            this.documentTitleOverlayShown = true;
            return this;
        }

        public Builder showThumbnailGrid() {
            return this;
        }

        public Builder scrollMode(PageScrollMode scrollMode) {
            configuration.scrollMode(scrollMode);
            return this;
        }

        public Builder layoutMode(PageLayoutMode layoutMode) {
            configuration.layoutMode(layoutMode);
            return this;
        }

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            configuration.scrollDirection(scrollDirection);
            return this;
        }

        public Builder themeMode(ThemeMode themeMode) {
            configuration.themeMode(themeMode);
            return this;
        }

        public Builder autosaveEnabled(boolean enabled) {
            configuration.autosaveEnabled(enabled);
            return this;
        }

        public Builder textSelectionPopupToolbarEnabled(boolean enabled) {
            configuration.textSelectionPopupToolbarEnabled(enabled);
            return this;
        }

        public Builder setTabBarHidingMode(TabBarHidingMode mode) {
            return this;
        }

        public Builder setThumbnailBarMode(ThumbnailBarMode mode) {
            return this;
        }

        public Builder hideNavigationButtons() {
            return this;
        }

        public Builder hidePageNumberOverlay() {
            return this;
        }

        public Builder setRedactionUiEnabled(boolean enabled) {
            return this;
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(this);
        }
    }
}
