/*
 * Stand-in for Google Mobile Ads (play-services-ads, pre-v20 API; no registry serves it), with only
 * the members the project calls. Every request answers with the local placeholder ad of
 * standin.ads.PlaceholderAd; nothing reaches a network.
 */
package com.google.android.gms.ads;

import standin.ads.PlaceholderAd;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** The error code the ad unit answers with, or -1 when it fills. */
    static int errorCodeFor(String adUnit) {
        return PlaceholderAd.answer(adUnit, ERROR_CODE_NO_FILL, ERROR_CODE_INTERNAL_ERROR, -1);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
