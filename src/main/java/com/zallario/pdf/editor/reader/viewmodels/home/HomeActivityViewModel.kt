/*
 * Loads the subscription to remind on the io scheduler and publishes its id to LiveData on the
 * main thread. It also records that the reminder was shown. Both Rx chains go into one
 * CompositeDisposable, which is cleared when the ViewModel is.
 */
package com.zallario.pdf.editor.reader.viewmodels.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Tells the home screen which lapsed subscription a free user should be reminded of, once.
 */
class HomeActivityViewModel(
    private val premiumHelper: PremiumHelper,
    private val subscriptionReminderRepository: SubscriptionReminderRepository
) : ViewModel() {

    /**
     * Only this class writes it. Observers read it through subscriptionToRemind.
     */
    private val _subscriptionToRemind: MutableLiveData<String> = MutableLiveData()
    private val disposables = CompositeDisposable()

    val subscriptionToRemind: LiveData<String>
        get() = _subscriptionToRemind

    fun checkSubscriptionToRemind() {
        // For premium users nothing is fetched, and the LiveData keeps no value.
        if (!premiumHelper.isUserPremium) {
            disposables.add(subscriptionReminderRepository.getSubscriptionForRemind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _subscriptionToRemind.value = it }, { Timber.e(it) }))
        }
    }

    /**
     * The caller passes the id it got from subscriptionToRemind after showing the reminder.
     */
    fun onReminderShowed(subscriptionId: String) {
        // No observeOn here, because the result is not used; errors are only logged.
        disposables.add(subscriptionReminderRepository.setSubscriptionReminderShowed(subscriptionId)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) }))
    }

    override fun onCleared() {
        // Clearing disposes of requests still running, so no value is set after the ViewModel is
        // gone.
        disposables.clear()
    }
}
