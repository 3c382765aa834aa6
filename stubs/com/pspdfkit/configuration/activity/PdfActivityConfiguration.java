/* Stand-in for the PSPDFKit SDK (not served): PdfActivity's settings plus the viewer's; keeps every value set. */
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
    private final boolean restoreLastViewedPage;
    private final boolean documentTitleOverlayShown;
    private final boolean thumbnailGridShown;
    private final TabBarHidingMode tabBarHidingMode;
    private final ThumbnailBarMode thumbnailBarMode;
    private final boolean navigationButtonsShown;
    private final boolean pageNumberOverlayShown;
    private final boolean redactionUiEnabled;

    private PdfActivityConfiguration(Builder builder) {
        configuration = builder.configuration.build();
        layout = builder.layout;
        page = builder.page;
        restoreLastViewedPage = builder.restoreLastViewedPage;
        documentTitleOverlayShown = builder.documentTitleOverlayShown;
        thumbnailGridShown = builder.thumbnailGridShown;
        tabBarHidingMode = builder.tabBarHidingMode;
        thumbnailBarMode = builder.thumbnailBarMode;
        navigationButtonsShown = builder.navigationButtonsShown;
        pageNumberOverlayShown = builder.pageNumberOverlayShown;
        redactionUiEnabled = builder.redactionUiEnabled;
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

    public boolean isRestoreLastViewedPage() {
        return restoreLastViewedPage;
    }

    public boolean isShowDocumentTitleOverlay() {
        return documentTitleOverlayShown;
    }

    public boolean isThumbnailGridEnabled() {
        return thumbnailGridShown;
    }

    public TabBarHidingMode getTabBarHidingMode() {
        return tabBarHidingMode;
    }

    public ThumbnailBarMode getThumbnailBarMode() {
        return thumbnailBarMode;
    }

    public boolean isShowNavigationButtons() {
        return navigationButtonsShown;
    }

    public boolean isShowPageNumberOverlay() {
        return pageNumberOverlayShown;
    }

    public boolean isRedactionUiEnabled() {
        return redactionUiEnabled;
    }

    public static class Builder {
        private final PdfConfiguration.Builder configuration = new PdfConfiguration.Builder();
        private int layout;
        private int page;
        private boolean restoreLastViewedPage = true;
        private boolean documentTitleOverlayShown;
        private boolean thumbnailGridShown;
        private TabBarHidingMode tabBarHidingMode = TabBarHidingMode.AUTOMATIC;
        private ThumbnailBarMode thumbnailBarMode = ThumbnailBarMode.THUMBNAIL_BAR_MODE_DEFAULT;
        private boolean navigationButtonsShown = true;
        private boolean pageNumberOverlayShown = true;
        private boolean redactionUiEnabled;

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

        public Builder restoreLastViewedPage(boolean restore) {
            this.restoreLastViewedPage = restore;
            return this;
        }

        public Builder showDocumentTitleOverlay() {
            this.documentTitleOverlayShown = true;
            return this;
        }

        public Builder showThumbnailGrid() {
            this.thumbnailGridShown = true;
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
            this.tabBarHidingMode = mode;
            return this;
        }

        public Builder setThumbnailBarMode(ThumbnailBarMode mode) {
            this.thumbnailBarMode = mode;
            return this;
        }

        public Builder hideNavigationButtons() {
            this.navigationButtonsShown = false;
            return this;
        }

        public Builder hidePageNumberOverlay() {
            this.pageNumberOverlayShown = false;
            return this;
        }

        public Builder setRedactionUiEnabled(boolean enabled) {
            this.redactionUiEnabled = enabled;
            return this;
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(this);
        }
    }
}
