/*
 * Shows a UnifiedNativeAd in a caller-supplied container using the banner-style app-install
 * layout. Each render inflates a new UnifiedNativeAdView and registers its child views as asset
 * slots. It fills those slots from the ad, hides any slot whose asset is null, and binds the ad
 * with setNativeAd. It then swaps the view in as the container's only child, and nothing is kept
 * between calls.
 */
package com.sellevex.mediacion.admob.defaultrenderers

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.sellevex.mediacion.admob.R
import com.sellevex.mediacion.core.NativeAdRenderer
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AdMobDefaultNativeAdAppInstallBannerRenderer(
    private val parent: ViewGroup
) : NativeAdRenderer<UnifiedNativeAd> {

    override fun renderNativeAd(nativeAd: UnifiedNativeAd) {
        addAdView(nativeAd)
    }

    private fun addAdView(unifiedNativeAd: UnifiedNativeAd) {
        // A null root leaves the view unattached; it joins parent only at the end, after it has
        // been bound.
        val adView = LayoutInflater.from(parent.context).inflate(
            R.layout.lib_mediacion_admob_unified_ad_app_install_banner,
            null
        ) as UnifiedNativeAdView

        // Each id must exist in this layout with the widget type that it is cast to below, or the
        // casts and visibility calls throw.
        adView.headlineView = adView.findViewById(R.id.appinstall_headline);
        adView.bodyView = adView.findViewById(R.id.appinstall_body);
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action);
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon);
        adView.priceView = adView.findViewById(R.id.appinstall_price);
        adView.starRatingView = adView.findViewById(R.id.appinstall_stars);
        adView.storeView = adView.findViewById(R.id.appinstall_store);

        (adView.headlineView as TextView).text = unifiedNativeAd.headline
        (adView.bodyView as TextView).text = unifiedNativeAd.body
        (adView.callToActionView as Button).text = unifiedNativeAd.callToAction

        adView.mediaView = adView.findViewById<MediaView>(R.id.appinstall_media)

        val icon = unifiedNativeAd.icon
        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when an
        // optional asset is missing.
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE;
        } else {
            adView.iconView.visibility = View.VISIBLE;
            (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon.getDrawable())
        }

        if (unifiedNativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE;
        } else {
            adView.priceView.visibility = View.VISIBLE;
            (adView.priceView as TextView).text = unifiedNativeAd.price
        }

        if (unifiedNativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE;
        } else {
            adView.storeView!!.visibility = View.VISIBLE;
            (adView.storeView as TextView).text = unifiedNativeAd.store
        }

        if (unifiedNativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE;
        } else {
            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating.toFloat()
            // The bar is shown once its rating is set, and its progress drawable is then tinted
            // with a fixed color through SRC_ATOP.
            adView.starRatingView!!.visibility = View.VISIBLE;
            (adView.starRatingView as RatingBar).getProgressDrawable().setColorFilter(
                Color.parseColor("#FFB300"),
                PorterDuff.Mode.SRC_ATOP
            );
        }

        // Called last, once every asset view is registered and filled.
        adView.setNativeAd(unifiedNativeAd)

        // Clearing first leaves this ad as parent's only child, so repeated renders replace the
        // old view rather than stack on it.
        parent.run {
            removeAllViews()
            addView(adView)
        }
    }
}
