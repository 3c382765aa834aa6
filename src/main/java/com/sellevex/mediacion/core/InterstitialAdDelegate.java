package com.sellevex.mediacion.core;

import android.app.Activity;

/**
 * Prepares and shows interstitial ads from one provider.
 */
public interface InterstitialAdDelegate {

    void onCreate(Activity activity);

    void onDestroy();

    void prepareAd(LoadingAdListener<InterstitialAdDelegate> listener);

    /**
     * @return false when no ad is ready to show.
     */
    boolean showAd(ShowedAdListener listener);
}
