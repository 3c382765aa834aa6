package com.sellevex.mediacion.mopub

import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.MoPubAdRenderer

/**
 * Kotlin gives the generic getter no property, so MoPubNativeAdDelegate reads the renderers
 * through this one.
 */
val <T> MoPubNativeAdRenderer<T>.moPubAdRenderers: List<MoPubAdRenderer<BaseNativeAd>>
    get() = getMoPubAdRenderers<BaseNativeAd>()
