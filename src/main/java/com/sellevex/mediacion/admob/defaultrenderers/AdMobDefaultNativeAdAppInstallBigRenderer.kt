/*
 * Renders a UnifiedNativeAd into a given container using the large app-install layout. addAdView
 * inflates a fresh UnifiedNativeAdView and links the layout's children to the ad's asset slots. It
 * writes the headline, body, call to action, icon, price, store and rating into them, and blanks
 * slots whose asset is absent. Finally it binds the ad and makes the view the container's sole
 * child, so each call starts from scratch.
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

class AdMobDefaultNativeAdAppInstallBigRenderer(
    private val parent: ViewGroup
) : NativeAdRenderer<UnifiedNativeAd> {

    override fun renderNativeAd(nativeAd: UnifiedNativeAd) {
        addAdView(nativeAd)
    }

    private fun addAdView(unifiedNativeAd: UnifiedNativeAd) {
        // Inflated without a root; the view is only attached to parent after binding, at the end
        // of this method.
        val adView = LayoutInflater.from(parent.context).inflate(
            R.layout.lib_mediacion_admob_unified_ad_app_install_big,
            null
        ) as UnifiedNativeAdView

        // These ids must be present in the big layout and match the widget types cast to below,
        // otherwise the later casts or property accesses throw.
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
        // A missing icon makes the slot INVISIBLE, not GONE, so its space stays reserved and
        // neighbouring views keep their positions.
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
            // The bar becomes visible only with a rating in place, and its progress drawable gets
            // a fixed tint applied with SRC_ATOP.
            adView.starRatingView!!.visibility = View.VISIBLE;
            (adView.starRatingView as RatingBar).getProgressDrawable().setColorFilter(
                Color.parseColor("#FFB300"),
                PorterDuff.Mode.SRC_ATOP
            );
        }

        // Binding happens after all slots are registered and populated.
        adView.setNativeAd(unifiedNativeAd)

        // Removing old children first means a second render swaps the ad rather than adding
        // another view beside it.
        parent.run {
            removeAllViews()
            addView(adView)
        }
    }

}
