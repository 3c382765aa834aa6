/*
 * Adapts the mediation base to interstitial delegates. prepareAd and showAd both go through the
 * base's waterfall. Each delegate that becomes current is created with the Activity given to
 * onCreate. The Activity is held weakly: if it has been collected, a newly selected delegate is
 * still made current but its onCreate is skipped. onCreate must run before prepareAd or showAd.
 * onDestroy stops pending retries and destroys the current delegate.
 */
package com.sellevex.mediacion.core

import android.app.Activity
import java.lang.ref.WeakReference

class InterstitialMediationDelegate(
        delegates: List<DelegateOption<InterstitialAdDelegate>>,
        loop: Boolean = true)
    : BaseMediationDelegate<InterstitialAdDelegate>(delegates, loop), InterstitialAdDelegate {

    override fun prepareAd(listener: LoadingAdListener<InterstitialAdDelegate>) {
        basePrepareAd(listener)
    }

    /**
     * Gives false when destroyed or when no delegate is current. Otherwise it returns the current
     * delegate's showAd result.
     */
    override fun showAd(listener: ShowedAdListener): Boolean = baseShowAd(listener)

    override fun onCreate(activity: Activity) {
        activityReference = WeakReference(activity)
        initialize()
    }

    override fun onDestroy() {
        destroy()
    }

    /**
     * Set by onCreate before initialize runs, which is the only place that first reaches
     * initializeDelegate.
     */
    private lateinit var activityReference: WeakReference<Activity>

    override fun prepareAdFromDelegate(delegate: InterstitialAdDelegate,
                                       listener: LoadingAdListener<InterstitialAdDelegate>) {
        delegate.prepareAd(listener)
    }

    override fun showAdFromDelegate(delegate: InterstitialAdDelegate, listener: ShowedAdListener) = delegate.showAd(listener)

    override fun initializeDelegate(delegate: InterstitialAdDelegate) {
        // get returns null once the Activity has been collected. In that case the delegate is left
        // without onCreate.
        val activity = activityReference.get()
        if (activity != null) {
            delegate.onCreate(activity)
        }
    }

    override fun destroyDelegate(delegate: InterstitialAdDelegate) {
        delegate.onDestroy()
    }

    /**
     * Delegates are tried in the order they are added. loop defaults to true, so the waterfall
     * restarts from the first delegate after the last one fails.
     */
    class Builder constructor(private val loop: Boolean = true) {

        private val delegates: MutableList<DelegateOption<InterstitialAdDelegate>> = mutableListOf()

        @Suppress("unused")
        fun addDelegate(delegate: InterstitialAdDelegate,
                        retriesOnError: Int,
                        delayOnError: Long,
                        retriesOnNoFill: Int,
                        delayOnNoFill: Long): Builder {

            // The arguments follow DelegateOption's constructor order: error limit, error delay,
            // no-fill limit, no-fill delay.
            delegates.add(DelegateOption(
                    delegate,
                    retriesOnError,
                    delayOnError,
                    retriesOnNoFill,
                    delayOnNoFill))

            return this
        }

        @Suppress("unused")
        fun build(): InterstitialMediationDelegate = InterstitialMediationDelegate(delegates, loop)
    }

}
