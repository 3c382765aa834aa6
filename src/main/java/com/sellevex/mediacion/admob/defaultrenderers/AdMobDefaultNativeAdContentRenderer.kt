/*
 * Shows one AdMob unified native ad inside a given container. renderNativeAd hands the ad to
 * addAdView. addAdView inflates a fixed layout, points the ad view's asset slots at views found by
 * id, and copies the ad's headline, body, call-to-action, advertiser and first image into them. It
 * then registers the ad with the view and makes that view the container's only child.
 */
package com.sellevex.mediacion.admob.defaultrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sellevex.mediacion.admob.R
import com.sellevex.mediacion.core.NativeAdRenderer
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AdMobDefaultNativeAdContentRenderer(private val parent: ViewGroup)
    : NativeAdRenderer<UnifiedNativeAd> {

    private fun addAdView(unifiedNativeAd: UnifiedNativeAd) {
        // The layout is inflated with no parent, so it stays detached until the addView call
        // below, after its contents are filled. The cast fails if the layout root is not a
        // UnifiedNativeAdView.
        val adView = LayoutInflater.from(parent.context)
                .inflate(R.layout.lib_mediacion_admob_unified_ad_content, null) as UnifiedNativeAdView

        // Set the ad assets.
        adView.headlineView = adView.findViewById(R.id.contentad_headline)
        adView.imageView = adView.findViewById(R.id.contentad_image)
        adView.bodyView = adView.findViewById(R.id.contentad_body)
        adView.callToActionView = adView.findViewById(R.id.contentad_call_to_action)
        adView.advertiserView = adView.findViewById(R.id.contentad_advertiser)

        (adView.headlineView as TextView).text = unifiedNativeAd.headline
        (adView.bodyView as TextView).text = unifiedNativeAd.body
        (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
        (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser

        val images = unifiedNativeAd.images

        // Only the first image is shown. With no images, the image view keeps whatever the layout
        // gives it.
        if (images.isNotEmpty()) {
            (adView.imageView as ImageView).setImageDrawable(images[0].drawable)
        }

        // The ad is registered after every asset view has been assigned and filled, so the view
        // knows which child views belong to the ad.
        adView.setNativeAd(unifiedNativeAd)

        // Ensure that the parent view doesn't already contain an ad view.
        parent.removeAllViews()

        // Place the AdView into the parent.
        parent.addView(adView)
    }

    override fun renderNativeAd(nativeAd: UnifiedNativeAd) {
        addAdView(nativeAd)
    }
}
