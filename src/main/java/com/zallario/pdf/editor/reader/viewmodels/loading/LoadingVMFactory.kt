/*
 * Creates LoadingViewModel with the five dependencies this factory was built with, so the view
 * model needs no injection of its own.
 */
package com.zallario.pdf.editor.reader.viewmodels.loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper
import com.zallario.pdf.editor.reader.util.PrefUtil
import com.zenvafen.billing.billingapi.BillingApiClient

class LoadingVMFactory(
    private val premiumHelper: PremiumHelper,
    private val prefUtil: PrefUtil,
    private val appConfigServiceRxWrapper: AppConfigServiceRxWrapper,
    private val billingApiClient: BillingApiClient,
    private val subscriptionReminderRepository: SubscriptionReminderRepository,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Always builds a LoadingViewModel, whatever modelClass is requested, and casts it to T.
     * Asking for any other class would fail only where the result is used.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LoadingViewModel(
            premiumHelper,
            prefUtil,
            appConfigServiceRxWrapper,
            billingApiClient,
            subscriptionReminderRepository
        ) as T
    }
}
