/*
 * Stand-in for Google Mobile Ads (play-services-ads, pre-v20 API; no registry serves it), with only
 * the members the project calls. Every request answers with the local placeholder ad of
 * standin.ads.PlaceholderAd; nothing reaches a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAd;

/**
 * Shows a placeholder banner sized from the AdSize instead of a network ad; only the ad unit ID
 * decides fill or error.
 */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAd.post(() -> {
            // Without a listener nothing loads, unlike the SDK.
            if (destroyed || adListener == null) {
                return;
            }
            int errorCode = AdRequest.errorCodeFor(adUnitId);
            if (errorCode >= 0) {
                adListener.onAdFailedToLoad(errorCode);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(PlaceholderAd.bannerView(getContext()), new LayoutParams(
                    (int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
