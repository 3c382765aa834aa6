/* Stand-in for the PSPDFKit SDK (not served): the viewer's settings; keeps the values the viewer reads. */
package com.pspdfkit.configuration;

import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;

import java.io.Serializable;

public class PdfConfiguration implements Serializable {
    private PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
    private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
    private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
    private ThemeMode themeMode = ThemeMode.DEFAULT;
    private boolean textSelectionPopupToolbarEnabled = true;

    PdfConfiguration() {
    }

    PdfConfiguration(PdfConfiguration other) {
        copyFrom(other);
    }

    public PageScrollMode getScrollMode() {
        return scrollMode;
    }

    public PageLayoutMode getLayoutMode() {
        return layoutMode;
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public ThemeMode getThemeMode() {
        return themeMode;
    }

    public boolean isTextSelectionPopupToolbarEnabled() {
        return textSelectionPopupToolbarEnabled;
    }

    /**
     * This stub always returns true and its builder has no setting for it, unlike PSPDFKit, where
     * the configuration builder can turn video playback off.
     */
    public boolean isVideoPlaybackEnabled() {
        return true;
    }

    public static class Builder {
        private final PdfConfiguration configuration = new PdfConfiguration();

        public Builder() {
        }

        public Builder(PdfConfiguration from) {
            configuration.copyFrom(from);
        }

        public Builder scrollMode(PageScrollMode scrollMode) {
            configuration.scrollMode = scrollMode;
            return this;
        }

        public Builder layoutMode(PageLayoutMode layoutMode) {
            configuration.layoutMode = layoutMode;
            return this;
        }

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            configuration.scrollDirection = scrollDirection;
            return this;
        }

        public Builder themeMode(ThemeMode themeMode) {
            configuration.themeMode = themeMode;
            return this;
        }

        /**
         * This stub ignores the flag, unlike PSPDFKit, where it turns automatic saving of the
         * document on or off.
         */
        public Builder autosaveEnabled(boolean enabled) {
            return this;
        }

        public Builder textSelectionPopupToolbarEnabled(boolean enabled) {
            configuration.textSelectionPopupToolbarEnabled = enabled;
            return this;
        }

        public PdfConfiguration build() {
            return new PdfConfiguration(configuration);
        }
    }

    private void copyFrom(PdfConfiguration other) {
        scrollMode = other.scrollMode;
        layoutMode = other.layoutMode;
        scrollDirection = other.scrollDirection;
        themeMode = other.themeMode;
        textSelectionPopupToolbarEnabled = other.textSelectionPopupToolbarEnabled;
    }
}
