/*
 * Stand-in for the MoPub SDK (no registry serves it), with only the members the project calls.
 * Every request answers with the local placeholder ad of standin.ads.PlaceholderAd; nothing
 * reaches a network.
 */
package com.mopub.mobileads;

import android.app.Activity;

import standin.ads.PlaceholderAd;

/**
 * Loads by a later PlaceholderAd post decided by the ad unit ID and shows a placeholder
 * full-screen ad instead of a network one.
 */
public class MoPubInterstitial {
    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener interstitialAdListener;
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public InterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        interstitialAdListener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (destroyed) {
                return;
            }
            MoPubErrorCode error = MoPubErrorCode.forAdUnit(adUnitId);
            ready = error == null;
            if (interstitialAdListener == null) {
                return;
            }
            if (ready) {
                interstitialAdListener.onInterstitialLoaded(this);
            } else {
                interstitialAdListener.onInterstitialFailed(this, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is shown once; closing it calls onInterstitialDismissed. */
    public boolean show() {
        if (!ready || destroyed) {
            return false;
        }
        ready = false;
        PlaceholderAd.showFullScreen(activity, () -> {
            if (interstitialAdListener != null) {
                interstitialAdListener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    /**
     * Unlike the SDK's listener, this one has no shown or clicked callbacks.
     */
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
