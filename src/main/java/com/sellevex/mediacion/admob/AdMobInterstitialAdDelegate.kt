/*
 * Drives an AdMob interstitial. onCreate creates the ad bound to an Activity, prepareAd requests
 * it, and showAd displays it once loaded. The AdMob callbacks report load results and closing to
 * the listeners stored by those two calls. An atomic flag marks a request in flight, so repeated
 * prepareAd calls start only one request and showAd refuses while it runs.
 */
package com.sellevex.mediacion.admob

import android.app.Activity

import com.sellevex.mediacion.core.InterstitialAdDelegate
import com.sellevex.mediacion.core.LoadingAdListener
import com.sellevex.mediacion.core.ShowedAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class AdMobInterstitialAdDelegate(
    private val adUnit: String,
    private val adRequest: AdRequest = AdRequest.Builder().build()
): AdListener(), InterstitialAdDelegate {

    private var loadListener: LoadingAdListener<InterstitialAdDelegate>? = null

    private var showListener: ShowedAdListener? = null

    /**
     * This is true from a started request until onAdLoaded or onAdFailedToLoad clears it.
     */
    private val loadingAd = AtomicBoolean(false)
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(activity: Activity) {
        interstitialAd = InterstitialAd(activity).apply {
            adUnitId = adUnit
            adListener = this@AdMobInterstitialAdDelegate
        }
    }

    override fun prepareAd(listener: LoadingAdListener<InterstitialAdDelegate>) {
        // The listener is replaced even when no new request starts, so an in-flight result reaches
        // the latest caller.
        loadListener = listener
        interstitialAd?.let {
            if (loadingAd.compareAndSet(false, true)) {
                it.loadAd(adRequest)
            }
        }
    }

    override fun showAd(listener: ShowedAdListener): Boolean {
        interstitialAd?.let {
            // This returns false, with the show listener unchanged, when onCreate was not run, a
            // request is pending or no ad is loaded yet.
            if (!loadingAd.get() && it.isLoaded) {
                showListener = listener
                it.show()
                return true
            }
        }

        return false
    }

    override fun onAdLoaded() {
        loadingAd.set(false)
        loadListener?.onAdLoaded(this)
    }

    override fun onAdClosed() {
        showListener?.onAdClosed()
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Timber.e("Error cargando el anuncio interstitial de AdMob: $errorCode")
        loadingAd.set(false)

        when (errorCode) {
            AdRequest.ERROR_CODE_NO_FILL -> {
                loadListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL)
            }
            else -> {
                loadListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.OTHER)
            }
        }

    }

    override fun onDestroy() {
        interstitialAd = null
    }
}
