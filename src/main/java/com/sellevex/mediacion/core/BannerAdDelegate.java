package com.sellevex.mediacion.core;

import android.content.Context;

/**
 * Loads banner ads from one provider.
 */
public interface BannerAdDelegate {

    void onCreate(Context context);

    void onDestroy();

    void loadAd(LoadingAdListener<BannerAdDelegate> listener);
}
