package com.sellevex.mediacion.mopub

import android.app.Activity

import com.sellevex.mediacion.core.InterstitialAdDelegate
import com.sellevex.mediacion.core.LoadingAdListener
import com.sellevex.mediacion.core.ShowedAdListener
import com.mopub.mobileads.DefaultInterstitialAdListener
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

/**
 * Implementación de un delegado de InterstitialAd para MoPub.
 *
 * Este delegado no permite hacer varias cargas simultáneas, por lo que si se llama varias veces al
 * prepareAd de forma sucesiva se anulan los listeners sobre las anteriores llamadas.
 *
 * Para un correcto funcionamiento, se debe realizar el proceso correspondiente de inicialización
 * de MoPub añadiendo el Adapter correspondiente y realizando la llamada al MoPub.initialize con
 * la clave hexadecimal del interstitial como ConfigId.
 */
class MoPubInterstitialAdDelegate(private val adUnit: String): DefaultInterstitialAdListener(),
        InterstitialAdDelegate {

    // Indica si se está cargando en algún momento un anuncio
    private val loadingAd = AtomicBoolean(false)

    // Anuncio de MoPub (no nullable porque se inicializa con el onCreate)
    private lateinit var interstitialAd: MoPubInterstitial

    // Listeners para comunicar el resultado de la carga y la muestra del anuncio
    private var loadListener: LoadingAdListener<InterstitialAdDelegate>? = null
    private var showListener: ShowedAdListener? = null

    override fun prepareAd(listener: LoadingAdListener<InterstitialAdDelegate>?) {
        // The listener is replaced even when a load is already running, so that load reports to
        // the newest caller.
        loadListener = listener

        // Dispara la carga del siguiente interstitial si no se está realizando otra carga
        if(loadingAd.compareAndSet(false, true)) {
            // This requires onCreate first: interstitialAd is lateinit and throws if it has not
            // been assigned.
            interstitialAd.load()
        }
    }

    override fun onCreate(activity: Activity) {
        interstitialAd = MoPubInterstitial(activity, adUnit).also {
            it.interstitialAdListener = this
        }
    }

    override fun onDestroy() {
        // The guard lets onDestroy run safely even if onCreate never ran.
        if(::interstitialAd.isInitialized) interstitialAd.destroy()
    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        // The flag is cleared before notifying the listener, so the listener may call prepareAd
        // again from inside the callback.
        loadingAd.set(false)
        loadListener?.onAdLoaded(this)
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode) {
        loadingAd.set(false)
        Timber.e("Error cargando el anuncio interstitial de MoPub (${errorCode.intCode}) ${errorCode.name}")
        if(errorCode == MoPubErrorCode.NO_FILL) {
            loadListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL)
        } else {
            loadListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.OTHER)
        }
    }



    override fun showAd(listener: ShowedAdListener?): Boolean {
        // Returns false without showing while a load is in progress or no ad is ready. Calling
        // this before onCreate throws.
        if(loadingAd.get() || !interstitialAd.isReady) return false
        showListener = listener
        interstitialAd.show()
        return true
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
        // Of the MoPub show events, only dismissal is forwarded to the listener.
        showListener?.onAdClosed()
    }

}
