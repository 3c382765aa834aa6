package com.sellevex.mediacion.mopub

import android.content.Context
import android.view.ViewGroup

import com.sellevex.mediacion.core.BannerAdDelegate
import com.sellevex.mediacion.core.LoadingAdListener
import com.mopub.mobileads.DefaultBannerAdListener
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

import timber.log.Timber

/**
 * Implementación de un delegado de BannerAd para MoPub.
 *
 * Para poder tratarlo como un banner normal, se devuelve la vista mediante la propiedad
 * adView de la propia clase.
 *
 * Para un correcto funcionamiento, se debe realizar el proceso correspondiente de inicialización
 * de MoPub añadiendo el Adapter correspondiente y realizando la llamada al MoPub.initialize con
 * la clave hexadecimal del banner como ConfigId.
 */
open class MoPubBannerAdDelegate(private val adUnit: String, private val size: MoPubView.MoPubAdSize): DefaultBannerAdListener(), BannerAdDelegate {

    // Listener para comunicar el resultado de la carga del anuncio asociado a este método
    private var loadingListener: LoadingAdListener<BannerAdDelegate>? = null

    // Anuncio de MoPub inflado y configurado
    var adView: MoPubView? = null
        private set

    final override fun loadAd(listener: LoadingAdListener<BannerAdDelegate>?) {
        // Each call replaces the previous listener, so a pending load reports only to the latest
        // one.
        loadingListener = listener
        // Before onCreate or after onDestroy, adView is null. The load then does nothing and the
        // listener is never called.
        adView?.loadAd()
    }

    final override fun onBannerLoaded(banner: MoPubView?) {
        Timber.d("Banner cargado correctamente por MoPub")
        loadingListener?.onAdLoaded(this)
    }

    final override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode) {
        Timber.e("Error al cargar el Banner desde MoPub: (${errorCode.intCode}) ${errorCode.name}")
        // Only MoPub's NO_FILL maps to NO_FILL. Every other error code is reported as OTHER.
        if(errorCode == MoPubErrorCode.NO_FILL) {
            loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL)
        } else {
            loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.OTHER)
        }
    }

    override fun onCreate(context: Context) {
        adView = MoPubView(context).also {
            it.adUnitId = adUnit
            it.setAdSize(size)
            // This object is the banner's own listener, so the load results arrive at
            // onBannerLoaded and onBannerFailed.
            it.bannerAdListener = this
        }
    }

    final override fun onDestroy() {
        // The view is detached from its parent before being destroyed, so no destroyed view stays
        // in the layout. Clearing adView afterwards turns later loadAd calls into no-ops.
        adView?.run {
            (this.parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        adView = null
    }


}
