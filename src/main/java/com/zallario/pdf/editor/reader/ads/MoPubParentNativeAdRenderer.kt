/*
 * Renders a MoPub native ad by asking AdapterHelper for a view and appending it to the held parent
 * layout. The renderer list binds title, text, icon, call-to-action and privacy icon ids from the
 * list item layout.
 */
package com.zallario.pdf.editor.reader.ads

import android.view.ViewGroup
import com.sellevex.mediacion.mopub.MoPubNativeAdRenderer
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.ViewBinder
import com.zallario.pdf.editor.reader.R
import timber.log.Timber

class MoPubParentNativeAdRenderer(val parent : ViewGroup) : MoPubNativeAdRenderer<NativeAd> {
    /**
     * Returns a single static renderer; the list item layout must contain every id bound here.
     */
    override fun <H : BaseNativeAd?> getMoPubAdRenderers(): List<MoPubAdRenderer<H>> {
        return listOf(MoPubStaticNativeAdRenderer(
            ViewBinder.Builder(R.layout.mopub_native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build()) as MoPubAdRenderer<H>)
    }

    override fun renderNativeAd(nativeAd: NativeAd) {
        Timber.d("NativeAd renderizando mediante MoPub")
        val adView = AdapterHelper(parent.context, 0, 2)
            .getAdView(null, null, nativeAd, ViewBinder.Builder(0).build())
        // Each call appends a new child, and earlier ad views in parent are not removed.
        parent.addView(adView)
    }

}
