/*
 * A ViewModel factory that passes the premium helper and the reminder repository to each home view
 * model it builds.
 */
package com.zallario.pdf.editor.reader.viewmodels.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository

/**
 * Passes the injected dependencies to every HomeActivityViewModel it creates.
 */
class HomeActivityVMFactory(
    private val premiumHelper: PremiumHelper,
    private val subscriptionReminderRepository: SubscriptionReminderRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is not checked. Each request gets a new HomeActivityViewModel cast to T, so
        // callers must ask for that class.
        return HomeActivityViewModel(premiumHelper, subscriptionReminderRepository) as T
    }
}
