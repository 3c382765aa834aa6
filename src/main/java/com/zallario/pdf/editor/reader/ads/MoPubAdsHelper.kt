package com.zallario.pdf.editor.reader.ads

import android.view.ViewGroup
import com.mopub.nativeads.RequestParameters
import com.sellevex.mediacion.mopub.MoPubNativeAdDelegate
import com.zallario.pdf.editor.reader.R
import java.util.EnumSet

/**
 * MoPub native ads rendered into a parent view, with the ad unit of each place in the app.
 */
object MoPubAdsHelper {

    enum class NativePlace {
        BOTTOM
    }

    @JvmStatic
    fun createMoPubNativeAdDelegate(parent: ViewGroup, nativePlace: NativePlace): MoPubNativeAdDelegate {
        val adUnit = when (nativePlace) {
            NativePlace.BOTTOM -> R.string.mopub_native_bottom_ad_id
        }
        // The assets the list-item layout of MoPubParentNativeAdRenderer shows.
        val desiredAssets = EnumSet.of(
            RequestParameters.NativeAdAsset.TITLE,
            RequestParameters.NativeAdAsset.TEXT,
            RequestParameters.NativeAdAsset.ICON_IMAGE,
            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT)
        return MoPubNativeAdDelegate(MoPubParentNativeAdRenderer(parent), parent.context.getString(adUnit), desiredAssets)
    }
}
