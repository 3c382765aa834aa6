/*
 * Runs the startup sequence: billing state first, then app config. Each phase is announced through
 * the `status` LiveData before it runs. The whole chain runs on an IO thread, and only the final
 * COMPLETED is set on the main thread.
 */
package com.zallario.pdf.editor.reader.viewmodels.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.checkIfUserIsPremium
import com.sellevex.premium.getNonExpiredPurchases
import com.sellevex.premium.scheduleExpirationReminders
import com.sellevex.premium.subscriptionDetailsTransformer
import com.sellevex.premium.writeDownSubscriptionsToExpiredReminder
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper
import com.zallario.pdf.editor.reader.util.PrefUtil
import com.zenvafen.billing.billingapi.BillingApiClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.solovyev.android.checkout.Checkout
import timber.log.Timber

class LoadingViewModel(
    private val premiumHelper: PremiumHelper,
    private val prefUtil: PrefUtil,
    private val appConfigServiceRxWrapper: AppConfigServiceRxWrapper,
    private val billingApiClient: BillingApiClient,
    private val subscriptionReminderRepository: SubscriptionReminderRepository
) : ViewModel() {

    /**
     * Only this class writes here; observers see it through the read-only `status`.
     */
    private val _status: MutableLiveData<Step> = MutableLiveData()
    /**
     * Holds the single chain started by init.
     */
    private val disposables = CompositeDisposable()

    val status: LiveData<Step>
        get() = _status

    /**
     * Posts when the chain reaches it, not when it is built. postValue is needed because this runs
     * on the IO scheduler.
     */
    private fun emitStatus(step: Step): Completable = Completable.create {
        _status.postValue(step)
        it.onComplete()
    }

    // Downloads the app config only when it isn't ready yet
    private fun initAppConfig(): Completable =
        Single.create<Boolean> {
            // The flag is read at subscription time, after billing finishes, not when init is
            // called.
            it.onSuccess(prefUtil.isAppConfigReady())
        }.flatMapCompletable {
            if (it) Completable.complete() else
                appConfigServiceRxWrapper.downloadAppConfigIfNeeded()
        }

    /**
     * Order matters: non-expired purchases are fetched, given their details, recorded for expiry
     * reminders, scheduled, then used to set the premium state. The emitted value is dropped, so
     * callers see only completion or error.
     */
    private fun initBilling(checkout: Checkout) =
        getNonExpiredPurchases(premiumHelper, checkout)
            .compose(subscriptionDetailsTransformer(billingApiClient))
            .compose(writeDownSubscriptionsToExpiredReminder(subscriptionReminderRepository, true))
            .compose(scheduleExpirationReminders(premiumHelper, subscriptionReminderRepository))
            .compose(checkIfUserIsPremium(premiumHelper))
            .ignoreElement()

    fun init(checkout: Checkout) {
        // A BILLING status precedes billing and APP_CONFIG precedes config, so the UI can show
        // which phase is running.
        disposables.add(emitStatus(Step.BILLING)
            .andThen(initBilling(checkout))
            .andThen(emitStatus(Step.APP_CONFIG))
            .andThen(initAppConfig())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread because of observeOn, so a direct set works here.
                _status.value = Step.COMPLETED
            }, {
                // On error the chain only logs. Status stays at the last posted step and COMPLETED
                // is never set.
                Timber.e(it)
            }))
    }

    enum class Step {
        BILLING, APP_CONFIG, COMPLETED, UNDEFINED
    }
}
