package com.sellevex.mediacion.core;

import android.content.Context;

/**
 * Loads native ads from one provider; the ad is rendered before onAdLoaded is reported.
 */
public interface NativeAdDelegate {

    void onCreate(Context context);

    void onDestroy();

    void loadAd(LoadingAdListener<NativeAdDelegate> listener);
}
