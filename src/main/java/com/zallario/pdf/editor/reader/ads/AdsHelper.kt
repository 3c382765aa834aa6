/*
 * Declares the factory contract for banner, interstitial and native ad delegates from the
 * mediation library, each keyed by an ad unit string, plus a consent toggle. T is the native ad
 * type that a caller-supplied renderer receives.
 */
package com.zallario.pdf.editor.reader.ads

import android.content.Context
import android.view.ViewGroup
import com.sellevex.mediacion.core.BannerAdDelegate
import com.sellevex.mediacion.core.InterstitialAdDelegate
import com.sellevex.mediacion.core.NativeAdDelegate
import com.sellevex.mediacion.core.NativeAdRenderer

interface AdsHelper<T> {
    fun getBannerDelegate(parent : ViewGroup, adUnit : String): BannerAdDelegate
    fun getBannerDelegate(adUnit : String): BannerAdDelegate
    fun getInterstitialDelegate(adUnit: String): InterstitialAdDelegate
    fun getNativeAdDelegate(parent: ViewGroup, nativeAdType: NativeAdType, adUnit : String, videoConfigurationEnabled : Boolean): NativeAdDelegate
    fun getNativeAdDelegate(nativeAdRenderer: NativeAdRenderer<T>, adUnit: String): NativeAdDelegate

    fun setUserConsentForCustomAds(context: Context, consentGranted: Boolean)
}
