package com.sellevex.premium

import com.sellevex.premium.launcher.PremiumActivityLauncher

/**
 * The premium state of the user and the plans the app sells.
 */
interface PremiumHelper {

    var isUserPremium: Boolean

    fun getSubscriptionWeekly(): SubscriptionInfo

    fun getSubscriptionMonthly(): SubscriptionInfo

    fun getSubscriptionYearly(): SubscriptionInfo

    fun getSubscriptionYearlyTrial(): SubscriptionInfo

    fun getSubscriptionLimitedOffer(): SubscriptionInfo

    fun getAllSubscriptions(): List<SubscriptionInfo>

    fun openPremiumActivity(premiumActivityLauncher: PremiumActivityLauncher)
}
