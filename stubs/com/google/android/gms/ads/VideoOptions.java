/*
 * Stand-in for Google Mobile Ads (play-services-ads, pre-v20 API; no registry serves it), with only
 * the members the project calls. Every request answers with the local placeholder ad of
 * standin.ads.PlaceholderAd; nothing reaches a network.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
