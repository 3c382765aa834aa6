package com.sellevex.mediacion.core

import android.content.Context

/**
 * Permite mediar NativeAds de varios proveedores con una jerarquía dada.
 * La mediación afecta a las funciones de carga de anuncios disponibles, no al renderizado del anuncio,
 * aunque el pintado del anuncio nativo sí puede cambiar entre ellos.
 */
class NativeAdMediationDelegate(delegates: List<DelegateOption<NativeAdDelegate>>, loop: Boolean = true): BaseMediationDelegate<NativeAdDelegate>(delegates, loop), NativeAdDelegate {

    // Contexto recibido en el onCreate, se guarda para poder usarlo al inicializar los delegados
    // y borrarlo al destruir los delegados.
    private var context: Context? = null

    override fun initializeDelegate(delegate: NativeAdDelegate) {
        // Delegates can only be initialized between onCreate and onDestroy. Outside that window
        // the context is null and this throws IllegalStateException.
        delegate.onCreate(context ?: throw IllegalStateException("No se puede inicializar un delegado sin haber pasado por el método onCreate (compruebe que no esté llamando a este método después del destroy())"))
    }

    override fun destroyDelegate(delegate: NativeAdDelegate) {
        delegate.onDestroy()
    }

    override fun loadAd(listener: LoadingAdListener<NativeAdDelegate>?) {
        basePrepareAd(listener)
    }

    override fun prepareAdFromDelegate(delegate: NativeAdDelegate, listener: LoadingAdListener<NativeAdDelegate>) {
        delegate.loadAd(listener)
    }

    override fun showAdFromDelegate(delegate: NativeAdDelegate, listener: ShowedAdListener): Boolean {
        // The mediator never shows native ads itself: rendering happens outside the load flow, so
        // this always reports false.
        return false
    }

    override fun onCreate(context: Context) {
        // The context is stored before initialize() so that any initializeDelegate call made while
        // initializing finds it.
        this.context = context
        initialize()
    }

    override fun onDestroy() {
        destroy()
        // The context is cleared only after destroy(). Any later initializeDelegate call then
        // fails instead of reusing a stale context.
        context = null
    }

    class Builder(private val loop: Boolean = true) {

        private val delegates: MutableList<DelegateOption<NativeAdDelegate>> = mutableListOf()

        /**
         * Añade un delegado de Native con la opción de seleccionar el número de reintentos sobre él en caso
         * de error o NoFill y el tiempo de espera.
         */
        fun addDelegate(delegate: NativeAdDelegate, retriesOnError: Int, delayOnError: Long, retriesOnNoFill: Int, delayOnNoFill: Long): Builder = apply {
            // Delegates keep the order in which they are added here, and build() passes that list
            // unchanged.
            delegates.add(DelegateOption(delegate, retriesOnError, delayOnError, retriesOnNoFill, delayOnNoFill))
        }

        fun build(): NativeAdMediationDelegate =
            NativeAdMediationDelegate(delegates, loop)

    }

}
