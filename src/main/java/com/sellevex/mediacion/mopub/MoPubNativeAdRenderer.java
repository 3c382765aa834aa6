package com.sellevex.mediacion.mopub;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.sellevex.mediacion.core.NativeAdRenderer;

import java.util.List;

/**
 * Renders a MoPub native ad of type T and gives the MoPub renderers that MoPubNativeAdDelegate
 * registers before each request.
 */
public interface MoPubNativeAdRenderer<T> extends NativeAdRenderer<T> {

    <H extends BaseNativeAd> List<MoPubAdRenderer<H>> getMoPubAdRenderers();
}
