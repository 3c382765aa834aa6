package com.sellevex.mediacion.mopub

import android.content.Context

import com.sellevex.mediacion.core.LoadingAdListener
import com.sellevex.mediacion.core.NativeAdDelegate
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters

import java.util.EnumSet

import timber.log.Timber

/**
 * Implementación de un delegado de NativeAd para MoPub.
 *
 * Este delegado requiere de un renderizador para la parte de renderizado de anuncios, al que se le
 * pasa el NativeAd cargado antes de avisar al listener.
 *
 * Para un correcto funcionamiento, se debe realizar el proceso correspondiente de inicialización
 * de MoPub añadiendo el Adapter correspondiente y realizando la llamada al MoPub.initialize con
 * la clave hexadecimal del anuncio nativo como ConfigId.
 */
class MoPubNativeAdDelegate(private val nativeAdRenderer: MoPubNativeAdRenderer<NativeAd>, private val adUnit: String, private val desiredAssets: EnumSet<RequestParameters.NativeAdAsset>): NativeAdDelegate, MoPubNative.MoPubNativeNetworkListener {

    // Anuncio de MoPub (no nullable porque se inicializa con el onCreate)
    private lateinit var moPubNative: MoPubNative

    // Listener para comunicar el resultado de la carga del anuncio asociado a este método
    private var loadingListener: LoadingAdListener<NativeAdDelegate>? = null

    override fun loadAd(listener: LoadingAdListener<NativeAdDelegate>?) {
        loadingListener = listener
        // Every request asks for the same asset set given in the constructor.
        val requestParameters = RequestParameters.Builder().desiredAssets(desiredAssets).build()
        // This requires onCreate first: moPubNative is lateinit and throws if it has not been
        // assigned.
        moPubNative.makeRequest(requestParameters)
    }

    override fun onCreate(context: Context) {
        // Se crea la pieza que gestiona toda la carga del anuncio
        moPubNative = MoPubNative(context, adUnit, this)

        // Se registran los formatos de renderizado para el anuncio (cada renderer de MoPub sirve
        // para renderizar un solo formato de anuncio, por ejemplo una imagen, un vídeo, un icono, etc).
        // La vista final mostrada es una mezcla de todos los renderers disponibles.
        for(renderer in nativeAdRenderer.moPubAdRenderers) {
            // Renderers are registered here in onCreate, before any request can be made.
            moPubNative.registerAdRenderer(renderer)
        }
    }

    override fun onDestroy() {
        // There is no isInitialized check here, so onDestroy before onCreate throws.
        moPubNative.destroy()
    }

    override fun onNativeLoad(nativeAd: NativeAd) {
        Timber.d("NativeAd cargado correctamente por MoPub")
        // The renderer receives the ad before the listener is told it loaded, so the ad content is
        // already in place when onAdLoaded runs.
        nativeAdRenderer.renderNativeAd(nativeAd)
        loadingListener?.onAdLoaded(this)
    }

    override fun onNativeFail(errorCode: NativeErrorCode?) {
        Timber.e("Error al cargar el NativeAd desde MoPub: $errorCode")
        // errorCode may be null. Null and every code other than NETWORK_NO_FILL are reported as
        // OTHER.
        if(errorCode == NativeErrorCode.NETWORK_NO_FILL) {
            loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.NO_FILL)
        } else {
            loadingListener?.onAdLoadFailed(this, LoadingAdListener.AdLoadError.OTHER)
        }
    }

}
