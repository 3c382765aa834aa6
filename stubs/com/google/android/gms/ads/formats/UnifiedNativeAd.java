/*
 * Stand-in for Google Mobile Ads (play-services-ads, pre-v20 API; no registry serves it), with only
 * the members the project calls. Every request answers with the local placeholder ad of
 * standin.ads.PlaceholderAd; nothing reaches a network.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

import standin.ads.PlaceholderAd;

/** The placeholder ad: headline, body, call to action and a solid-colour icon; no price, store, rating or images. */
public class UnifiedNativeAd extends NativeAd {
    private final Image icon = new Image() {
        private final Drawable drawable = PlaceholderAd.icon();

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    };

    public String getHeadline() {
        return PlaceholderAd.HEADLINE;
    }

    public String getBody() {
        return PlaceholderAd.BODY;
    }

    public String getCallToAction() {
        return PlaceholderAd.CALL_TO_ACTION;
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
