/*
 * Stand-in for the MoPub SDK (no registry serves it), with only the members the project calls.
 * Every request answers with the local placeholder ad of standin.ads.PlaceholderAd; nothing
 * reaches a network.
 */
package com.mopub.nativeads;

import android.graphics.drawable.Drawable;

import java.util.EnumSet;

import standin.ads.PlaceholderAd;

/** The placeholder ad, holding only the assets the request asked for. */
public class StaticNativeAd extends BaseNativeAd {
    final String title;
    final String text;
    final String callToAction;
    final Drawable icon;

    StaticNativeAd(EnumSet<RequestParameters.NativeAdAsset> assets) {
        title = assets.contains(RequestParameters.NativeAdAsset.TITLE) ? PlaceholderAd.HEADLINE : null;
        text = assets.contains(RequestParameters.NativeAdAsset.TEXT) ? PlaceholderAd.BODY : null;
        callToAction = assets.contains(RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT)
                ? PlaceholderAd.CALL_TO_ACTION : null;
        icon = assets.contains(RequestParameters.NativeAdAsset.ICON_IMAGE) ? PlaceholderAd.icon() : null;
    }
}
