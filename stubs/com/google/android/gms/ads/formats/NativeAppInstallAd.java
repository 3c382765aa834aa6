/*
 * Stand-in for Google Mobile Ads' older app-install format (play-services-ads, pre-v20 API; no
 * registry serves it): the same placeholder ad as UnifiedNativeAd, with only the members the
 * project calls (HomeAdapter's NativeAdAdvanceViewHolder).
 */
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends UnifiedNativeAd {
}
