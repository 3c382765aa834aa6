/*
 * Stand-in for Google Mobile Ads' older app-install ad view (play-services-ads, pre-v20 API; no
 * registry serves it): UnifiedNativeAdView's asset views, bound to a NativeAppInstallAd.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

public class NativeAppInstallAdView extends UnifiedNativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
