/*
 * Wraps the callback-based config download in an RxJava Completable and offers a fire-and-forget
 * variant that runs it off the main thread and tracks the subscription.
 */
package com.zallario.pdf.editor.reader.config

import com.zenvafen.helper.config.AppConfigManager
import com.zenvafen.helper.config.AppConfigService
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

class AppConfigServiceRxWrapper(private val appConfigService : AppConfigService, private val appConfigManager: AppConfigManager) {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Completable.create is lazy, so nothing downloads until subscription, and each subscriber
     * starts its own download; failure becomes onError and success becomes onComplete.
     */
    fun downloadAppConfigIfNeeded(): Completable {
        return Completable.create {
           appConfigService.downloadAppConfig(appConfigManager, object : AppConfigService.AppConfigCallback {
               override fun onFailure() {
                   it.onError(Exception("Error al recuperar la configuración desde el servidor"))
               }

               override fun onSuccess() {
                   it.onComplete()
               }

           })
        }
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread; the observer stays in
     * the composite until it terminates.
     */
    fun downloadConfigIfNeeded(completableObserver: DisposableCompletableObserver) {
        compositeDisposable.add(
            downloadAppConfigIfNeeded()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    compositeDisposable.remove(completableObserver)
                }
                .subscribeWith(completableObserver))
    }
}
