/*
 * Puts a banner ad's view into a caller-supplied container once the base delegate's onCreate has
 * run, replacing whatever the container held before.
 */
package com.sellevex.mediacion.admob.defaultrenderers

import android.content.Context
import android.view.ViewGroup

import com.sellevex.mediacion.admob.AdMobBannerAdDelegate
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

class AdMobBannerAdDefaultDelegate(
    private val parent: ViewGroup,
    adUnit: String,
    size: AdSize,
    adRequest: AdRequest = AdRequest.Builder().build()
) : AdMobBannerAdDelegate(adUnit, size, adRequest) {

    override fun onCreate(context: Context) {
        // Runs the base setup before adView is put into parent.
        super.onCreate(context)
        parent.run {
            removeAllViews()
            addView(adView)
        }
    }
}
