/*
 * Stand-in for the MoPub SDK (no registry serves it), with only the members the project calls.
 * Every request answers with the local placeholder ad of standin.ads.PlaceholderAd; nothing
 * reaches a network.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAd;

/**
 * loadAd posts a placeholder answer; on fill the children become one banner of the set dp height,
 * and after destroy answers are dropped.
 */
public class MoPubView extends FrameLayout {
    private String adUnitId;
    private MoPubAdSize adSize;
    private BannerAdListener bannerAdListener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            // Unlike MoPub, a banner with no listener never loads or shows anything in this stub.
            if (destroyed || bannerAdListener == null) {
                return;
            }
            MoPubErrorCode error = MoPubErrorCode.forAdUnit(adUnitId);
            if (error != null) {
                bannerAdListener.onBannerFailed(this, error);
                return;
            }
            removeAllViews();
            addView(PlaceholderAd.bannerView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (adSize.heightDp * getResources().getDisplayMetrics().density)));
            bannerAdListener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public enum MoPubAdSize {
        HEIGHT_50(50);

        final int heightDp;

        MoPubAdSize(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
    }
}
