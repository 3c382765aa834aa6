/*
 * Adapts the mediation base to banner delegates. onCreate stores a Context and starts the base,
 * which creates the first delegate with that context. loadAd runs the base's load, retry and
 * fallback cycle, and each delegate switch creates the next delegate with the same context.
 * onCreate must come before loadAd. onDestroy destroys the current delegate, and after that the
 * base ignores further loads.
 */
package com.sellevex.mediacion.core

import android.content.Context

class BannerMediationDelegate(
        delegates: List<DelegateOption<BannerAdDelegate>>,
        loop: Boolean = true)
    : BaseMediationDelegate<BannerAdDelegate>(delegates, loop), BannerAdDelegate {

    /**
     * Non-null only between onCreate and onDestroy. initializeDelegate needs it to be set.
     */
    private var context: Context? = null

    override fun loadAd(listener: LoadingAdListener<BannerAdDelegate>) {
        basePrepareAd(listener)
    }

    override fun onCreate(context: Context) {
        this.context = context
        initialize()
    }

    /**
     * The base is destroyed first: it stops pending retries and destroys the current delegate.
     * Only then is the context dropped.
     */
    override fun onDestroy() {
        destroy()
        context = null
    }

    override fun prepareAdFromDelegate(delegate: BannerAdDelegate, listener: LoadingAdListener<BannerAdDelegate>) {
        delegate.loadAd(listener)
    }

    /**
     * Banners are only loaded here and this class has no show method of its own, so the base's
     * show path reports false.
     */
    override fun showAdFromDelegate(delegate: BannerAdDelegate, listener: ShowedAdListener): Boolean {
        return false
    }

    override fun destroyDelegate(delegate: BannerAdDelegate) {
        delegate.onDestroy()
    }

    override fun initializeDelegate(delegate: BannerAdDelegate) {
        // This runs from initialize and from the base's fallback to another delegate. It throws if
        // onCreate has not run or the context was already cleared.
        val context = this.context ?: throw IllegalStateException("No se puede inicializar un delegado sin haber pasado por el método onCreate (compruebe que no esté llamando a este método después del destroy())")

        delegate.onCreate(context)
    }



    /**
     * Delegates are tried in the order addDelegate is called, and index 0 is tried first. With
     * loop true, the cycle wraps back to the first delegate after the last one fails.
     */
    class Builder constructor(private val loop: Boolean = true) {

        private val delegates: MutableList<DelegateOption<BannerAdDelegate>> = mutableListOf()

        @Suppress("unused")
        fun addDelegate(delegate: BannerAdDelegate,
                        retriesOnError: Int,
                        delayOnError: Long,
                        retriesOnNoFill: Int,
                        delayOnNoFill: Long): Builder {

            delegates.add(DelegateOption(
                    delegate,
                    retriesOnError,
                    delayOnError,
                    retriesOnNoFill,
                    delayOnNoFill))

            return this
        }

        @Suppress("unused")
        fun build(): BannerMediationDelegate = BannerMediationDelegate(delegates, loop)
    }

}
