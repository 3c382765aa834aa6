/*
 * Runs an ordered list of ad delegates as a waterfall with one current delegate at a time. The
 * base passes itself to delegates as the loading and showing listener, so it sees each result
 * before forwarding it to the caller's listeners. On a load failure it uses up the current
 * option's retry budget for that kind of error. Once the budget is spent, it destroys the
 * delegate, moves to the next one (wrapping to the first if loop is set) and requests a new load,
 * after the option's delay when it has one. Subclasses decide how a concrete delegate is created,
 * destroyed, loaded and shown. initialize must run before any failure or destroy, because it
 * creates the handler.
 */
package com.sellevex.mediacion.core

import android.os.Handler
import timber.log.Timber

abstract class BaseMediationDelegate<T>(
        private val delegates: List<DelegateOption<T>>,
        private val loop: Boolean = true) : LoadingAdListener<T>,
        ShowedAdListener {

    /**
     * -1 means no delegate is current. getOrNull then turns loads and shows into no-ops.
     */
    private var currentDelegateIndex: Int = -1
    /**
     * Both counters belong to the current delegate. They reset when the delegate changes and after
     * a successful load.
     */
    private var errorRetries: Int = 0
    private var noFillRetries: Int = 0
    /**
     * Volatile so that a destroy on one thread is seen by the checks in load, show and delegate
     * switches.
     */
    @Volatile
    private var destroyed: Boolean = false

    private var loadingListener: LoadingAdListener<T>? = null
    private var showingListener: ShowedAdListener? = null

    /**
     * The caller's listener is kept for forwarding, even when nothing can load now. The delegate
     * receives this object as its listener instead.
     */
    protected fun basePrepareAd(listener: LoadingAdListener<T>?) {
        loadingListener = listener
        if (!destroyed) {
            delegates.getOrNull(currentDelegateIndex)?.let {
                prepareAdFromDelegate(it.delegate, this)
            }
        }
    }

    /**
     * Returns false when destroyed or when no delegate is current. Otherwise it returns the
     * subclass's show result.
     */
    protected fun baseShowAd(listener: ShowedAdListener): Boolean {
        showingListener = listener
        return if (!destroyed) {
            val option = delegates.getOrNull(currentDelegateIndex)
            if (option != null) {
                showAdFromDelegate(option.delegate, this)
            } else {
                false
            }
        } else false
    }

    protected abstract fun initializeDelegate(delegate: T)
    protected abstract fun destroyDelegate(delegate: T)
    protected abstract fun prepareAdFromDelegate(delegate: T, listener: LoadingAdListener<T>)
    protected abstract fun showAdFromDelegate(delegate: T, listener: ShowedAdListener): Boolean

    protected fun initialize() {
        // The no-argument Handler binds to the calling thread's Looper, so delayed retries run
        // back on that thread.
        handlerAds = Handler()
        if (delegates.isNotEmpty()) {
            setCurrentDelegate(0)
        }
    }

    /**
     * The new delegate is created before it becomes current. An out-of-range index such as -1
     * still resets the counters and clears the selection.
     */
    protected fun setCurrentDelegate(index: Int) {
        if (!destroyed) {
            val delegate = delegates.getOrNull(index)?.delegate
            if (delegate != null) {
                initializeDelegate(delegate)
            }
            errorRetries = 0
            noFillRetries = 0
            currentDelegateIndex = index
            Timber.d("Seleccionado el delegado: %s", delegate)
        }
    }

    protected fun destroy() {
        destroyed = true
        // Drops retry runnables that are still pending, so none fire after destruction.
        handlerAds.removeCallbacksAndMessages(null)
        // Only the current delegate needs destroying here. Delegates already left behind were
        // destroyed when the waterfall moved past them.
        delegates.getOrNull(currentDelegateIndex)?.let { destroyDelegate(it.delegate) }
    }

    private lateinit var handlerAds: Handler

    override fun onAdClosed() {
        showingListener?.onAdClosed()
    }

    override fun onAdLoaded(delegate: T) {
        errorRetries = 0
        noFillRetries = 0
        loadingListener?.onAdLoaded(delegate)
    }

    /**
     * Example: maxRetriesOnNoFill=2. The first two NO_FILL failures reload the same delegate. The
     * third one destroys it and moves to the next delegate.
     */
    override fun onAdLoadFailed(delegate: T, error: LoadingAdListener.AdLoadError) {

        delegates.getOrNull(currentDelegateIndex)?.let {
            if (!consumeRetry(it, error)) {
                destroyDelegate(it.delegate)

                val index = currentDelegateIndex + 1
                // Past the last delegate: wrap to the first when looping, otherwise the caller is
                // told of the failure and index -1 makes later loads do nothing.
                if (index >= delegates.size) {
                    if (loop) {
                        if (delegates.isNotEmpty()) {
                            setCurrentDelegate(0)
                        } else {
                            setCurrentDelegate(-1)
                        }
                    } else {
                        setCurrentDelegate(-1)
                        loadingListener?.onAdLoadFailed(delegate, error)
                    }
                } else {
                    setCurrentDelegate(index)
                }
            }
            // The delay comes from the option that just failed, even after a switch to the next
            // delegate.
            val retryDelay = if (error == LoadingAdListener.AdLoadError.NO_FILL) {
                it.retryDelayOnNoFill
            } else {
                it.retryDelayOnError
            }
            if (retryDelay > 0) {
                handlerAds.postDelayed(object : Runnable  {
                    override fun run() {
                        basePrepareAd(loadingListener)
                    }
                }, retryDelay)
            } else {
                // With a zero delay, the reload happens at once, inside this callback.
                basePrepareAd(loadingListener)
            }
        }

    }

    /**
     * Returns true when a retry was counted. With the default limit of 0, the first failure of
     * either kind returns false and the delegate is abandoned.
     */
    private fun consumeRetry(option: DelegateOption<T>, error: LoadingAdListener.AdLoadError): Boolean {
        return if (error == LoadingAdListener.AdLoadError.NO_FILL) {
            if (noFillRetries >= option.maxRetriesOnNoFill) {
               false
            } else {
                noFillRetries++
                true
            }
        } else {
            if (errorRetries >= option.maxRetriesOnError) {
                false
            } else {
                errorRetries++
                true
            }
        }
    }


}
