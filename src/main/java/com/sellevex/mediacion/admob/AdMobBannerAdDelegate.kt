/*
 * Wraps an AdMob AdView as a banner delegate. onCreate builds the view and registers this object
 * as its listener, loadAd starts a request, and the AdMob callbacks pass success, or a failure
 * mapped to the library's error enum, to the stored listener. Calls must go onCreate, then loadAd,
 * then onDestroy. Before onCreate or after onDestroy the view is null, so loading does nothing and
 * no callback fires.
 */
package com.sellevex.mediacion.admob

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.ViewGroup

import com.sellevex.mediacion.core.BannerAdDelegate
import com.sellevex.mediacion.core.LoadingAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import timber.log.Timber

open class AdMobBannerAdDelegate(
    private val adUnit: String,
    private val size: AdSize,
    private val adRequest: AdRequest = AdRequest.Builder().build()
) : AdListener(), BannerAdDelegate {

    private var loadingListener: LoadingAdListener<BannerAdDelegate>? = null

    var adView: AdView? = null
        private set

    override fun onCreate(context: Context) {
        adView = AdView(context).apply {
            adUnitId = adUnit
            adSize = size
            adListener = this@AdMobBannerAdDelegate
        }
    }

    final override fun loadAd(listener: LoadingAdListener<BannerAdDelegate>) {
        // Only the latest listener is kept, so a caller replaced during a pending load hears
        // nothing.
        loadingListener = listener
        adView?.loadAd(adRequest)
    }

    final override fun onAdLoaded() {
        Timber.d("Banner cargado correctamente por AdMob")
        loadingListener?.onAdLoaded(this)
    }

    final override fun onAdFailedToLoad(errorCode: Int) {
        Timber.e("Error al cargar el Banner desde AdMob: $errorCode")

        // AdMob's no-fill code becomes NO_FILL. Every other code collapses into OTHER.
        when (errorCode) {
            AdRequest.ERROR_CODE_NO_FILL -> {
                loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL)
            }
            else -> {
                loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.OTHER)
            }
        }
    }

    final override fun onDestroy() {
        adView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }

        adView = null
    }

    companion object {

        fun getAdaptiveAdSize(context: Context, display: Display, width: Int? = null): AdSize {
            val displayMetrics = DisplayMetrics().also {
                display.getMetrics(it)
            }
            val adWidth = width ?: displayMetrics.widthPixels
            // Pixels are converted to dp and truncated. For example, 1080 px at density 2.75 gives
            // 392.7, so the size is requested for 392 dp.
            val adWidthDp = (adWidth / displayMetrics.density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthDp)
        }
    }
}
