package com.sellevex.mediacion.core;

/**
 * Draws a loaded native ad of type T into its container.
 */
public interface NativeAdRenderer<T> {

    void renderNativeAd(T nativeAd);
}
