/*
 * Stand-in for the MoPub SDK (no registry serves it), with only the members the project calls.
 * Every request answers with the local placeholder ad of standin.ads.PlaceholderAd; nothing
 * reaches a network.
 */
package com.mopub.nativeads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.ads.PlaceholderAd;

public class MoPubNative {
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer<?>> renderers = new ArrayList<>();
    private boolean destroyed;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer<?> renderer) {
        renderers.add(renderer);
    }

    /** The ad goes to the first registered renderer that supports it; without one the request fails. */
    @SuppressWarnings("unchecked")
    public void makeRequest(RequestParameters requestParameters) {
        PlaceholderAd.post(() -> {
            if (destroyed) {
                return;
            }
            NativeErrorCode error = PlaceholderAd.answer(adUnitId,
                    NativeErrorCode.NETWORK_NO_FILL, NativeErrorCode.UNSPECIFIED, null);
            if (error != null) {
                listener.onNativeFail(error);
                return;
            }
            StaticNativeAd ad = new StaticNativeAd(requestParameters.desiredAssets);
            for (MoPubAdRenderer<?> renderer : renderers) {
                if (renderer.supports(ad)) {
                    listener.onNativeLoad(new NativeAd((MoPubAdRenderer<BaseNativeAd>) renderer, ad));
                    return;
                }
            }
            listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
        });
    }

    public void destroy() {
        destroyed = true;
        renderers.clear();
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
