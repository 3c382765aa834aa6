/*
 * Stand-in for the MoPub SDK (no registry serves it), with only the members the project calls.
 * Every request answers with the local placeholder ad of standin.ads.PlaceholderAd; nothing
 * reaches a network.
 */
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
    final EnumSet<NativeAdAsset> desiredAssets;

    private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
        this.desiredAssets = desiredAssets;
    }

    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, CALL_TO_ACTION_TEXT
    }

    public static final class Builder {
        private EnumSet<NativeAdAsset> desiredAssets = EnumSet.allOf(NativeAdAsset.class);

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = EnumSet.copyOf(desiredAssets);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(desiredAssets);
        }
    }
}
