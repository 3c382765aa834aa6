/*
 * Builds AdMob-backed ad delegates for the AdsHelper contract. Each getter creates a new delegate
 * with a new default AdRequest, so no request or delegate is shared between calls. A native
 * delegate either takes the caller's renderer with default options, or gets a stock renderer
 * picked from NativeAdType and, on request, muted-video options.
 */
package com.zallario.pdf.editor.reader.ads

import android.content.Context
import android.view.ViewGroup
import com.sellevex.mediacion.admob.AdMobBannerAdDelegate
import com.sellevex.mediacion.admob.AdMobInterstitialAdDelegate
import com.sellevex.mediacion.admob.AdMobNativeAdDelegate
import com.sellevex.mediacion.admob.defaultrenderers.AdMobBannerAdDefaultDelegate
import com.sellevex.mediacion.admob.defaultrenderers.AdMobDefaultNativeAdAppInstallBannerRenderer
import com.sellevex.mediacion.admob.defaultrenderers.AdMobDefaultNativeAdAppInstallBigRenderer
import com.sellevex.mediacion.admob.defaultrenderers.AdMobDefaultNativeAdAppInstallRenderer
import com.sellevex.mediacion.core.BannerAdDelegate
import com.sellevex.mediacion.core.InterstitialAdDelegate
import com.sellevex.mediacion.core.NativeAdDelegate
import com.sellevex.mediacion.core.NativeAdRenderer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdsHelperImpl : AdsHelper<UnifiedNativeAd> {

    override fun setUserConsentForCustomAds(context: Context, consentGranted: Boolean) {
    }

    /**
     * Maps the size to a stock renderer bound to parent: SMALL gives the app-install renderer,
     * MEDIUM the big one, and BANNER, or any other value, falls through to the banner renderer.
     */
    private fun selectDefaultRenderer(parent: ViewGroup, nativeAdType: NativeAdType): NativeAdRenderer<UnifiedNativeAd> {
        return when(nativeAdType) {
            NativeAdType.SMALL -> AdMobDefaultNativeAdAppInstallRenderer(parent)
            NativeAdType.MEDIUM -> AdMobDefaultNativeAdAppInstallBigRenderer(parent)
            else -> AdMobDefaultNativeAdAppInstallBannerRenderer(parent)
        }
    }

    /**
     * Native ad options whose video starts muted; used only when the caller turns video
     * configuration on.
     */
    private fun videoConfiguration(): NativeAdOptions {
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        return NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
    }

    /**
     * This overload returns a default-rendered delegate attached to parent, while the adUnit-only
     * overload below leaves placement to the delegate; both use the standard banner size.
     */
    override fun getBannerDelegate(parent : ViewGroup, adUnit : String): BannerAdDelegate {
        return AdMobBannerAdDefaultDelegate(parent = parent, adUnit = adUnit, size = AdSize.BANNER, adRequest = AdRequest.Builder().build())
    }

    override fun getBannerDelegate(adUnit: String): BannerAdDelegate {
        return AdMobBannerAdDelegate(adUnit = adUnit, size = AdSize.BANNER, adRequest = AdRequest.Builder().build())

    }

    override fun getInterstitialDelegate(adUnit: String): InterstitialAdDelegate {
        return AdMobInterstitialAdDelegate(adUnit = adUnit, adRequest = AdRequest.Builder().build())
    }

    override fun getNativeAdDelegate(parent: ViewGroup, nativeAdType: NativeAdType, adUnit: String, videoConfigurationEnabled: Boolean): NativeAdDelegate {
        val renderer = selectDefaultRenderer(parent, nativeAdType)
        // With video off, the options are the builder defaults, the same ones the renderer
        // overload uses.
        val adOptions = if(videoConfigurationEnabled)videoConfiguration() else NativeAdOptions.Builder().build()
        return AdMobNativeAdDelegate(nativeAdRenderer = renderer,nativeAdOptions = adOptions, adUnit = adUnit, adRequest = AdRequest.Builder().build())
    }

    /**
     * The caller's renderer owns the layout here, so no parent or NativeAdType is involved.
     */
    override fun getNativeAdDelegate(
        nativeAdRenderer: NativeAdRenderer<UnifiedNativeAd>,
        adUnit: String
    ): NativeAdDelegate {
        return AdMobNativeAdDelegate(nativeAdRenderer = nativeAdRenderer, nativeAdOptions = NativeAdOptions.Builder().build(), adUnit = adUnit, adRequest = AdRequest.Builder().build())
    }
}
