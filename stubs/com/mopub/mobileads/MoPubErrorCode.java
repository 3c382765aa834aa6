/*
 * Stand-in for the MoPub SDK (no registry serves it), with only the members the project calls.
 * Every request answers with the local placeholder ad of standin.ads.PlaceholderAd; nothing
 * reaches a network.
 */
package com.mopub.mobileads;

import standin.ads.PlaceholderAd;

public enum MoPubErrorCode {
    NO_FILL(3),
    INTERNAL_ERROR(0);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }

    /** The error the ad unit answers with, or null when it fills. */
    static MoPubErrorCode forAdUnit(String adUnitId) {
        return PlaceholderAd.answer(adUnitId, NO_FILL, INTERNAL_ERROR, null);
    }
}
