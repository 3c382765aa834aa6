/*
 * Stand-in for Google Mobile Ads (play-services-ads, pre-v20 API; no registry serves it), with only
 * the members the project calls. Every request answers with the local placeholder ad of
 * standin.ads.PlaceholderAd; nothing reaches a network.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
