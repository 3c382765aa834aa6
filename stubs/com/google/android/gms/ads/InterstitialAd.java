/*
 * Stand-in for Google Mobile Ads (play-services-ads, pre-v20 API; no registry serves it), with only
 * the members the project calls. Every request answers with the local placeholder ad of
 * standin.ads.PlaceholderAd; nothing reaches a network.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.ads.PlaceholderAd;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAd.post(() -> {
            int errorCode = AdRequest.errorCodeFor(adUnitId);
            loaded = errorCode < 0;
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once; closing it calls onAdClosed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlaceholderAd.showFullScreen(context, () -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
