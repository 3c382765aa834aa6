/*
 * Loads AdMob unified native ads through an AdLoader built in onCreate, which routes both the
 * loaded ad and failures back to this object. A loaded ad goes to the renderer first, and only
 * then is the loading listener told of success. Failures map to NO_FILL or OTHER. onCreate must
 * come before loadAd, and after onDestroy loads do nothing.
 */
package com.sellevex.mediacion.admob

import android.content.Context

import com.sellevex.mediacion.core.LoadingAdListener
import com.sellevex.mediacion.core.NativeAdDelegate
import com.sellevex.mediacion.core.NativeAdRenderer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

import timber.log.Timber

class AdMobNativeAdDelegate(
    private val nativeAdRenderer: NativeAdRenderer<UnifiedNativeAd>,
    private val adUnit: String,
    private val nativeAdOptions: NativeAdOptions,
    private val adRequest: AdRequest = AdRequest.Builder().build()
): AdListener(), NativeAdDelegate, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    private var loadingListener: LoadingAdListener<NativeAdDelegate>? = null

    private var adLoader: AdLoader? = null

    override fun onCreate(context: Context) {
        adLoader = AdLoader.Builder(context, adUnit)
            .forUnifiedNativeAd(this)
            .withAdListener(this)
            .withNativeAdOptions(nativeAdOptions)
            .build()
    }

    override fun onDestroy() {
        adLoader = null
    }

    override fun loadAd(listener: LoadingAdListener<NativeAdDelegate>) {
        loadingListener = listener
        adLoader?.loadAd(adRequest)
    }

    override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
        // This only acts once the loader reports it is no longer loading. An ad that arrives while
        // the loader still loads, or after onDestroy nulled the loader, is dropped without
        // rendering or notifying.
        if (adLoader?.isLoading == false) {
            Timber.d("NativeAd cargado correctamente por AdMob")

            nativeAdRenderer.renderNativeAd(nativeAd)
            loadingListener?.onAdLoaded(this)
        }
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        Timber.e("Error al cargar el NativeAd desde AdMob: $errorCode")

        when (errorCode) {
            AdRequest.ERROR_CODE_NO_FILL -> {
                loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL)
            }
            else -> {
                loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.OTHER)
            }
        }
    }
}
