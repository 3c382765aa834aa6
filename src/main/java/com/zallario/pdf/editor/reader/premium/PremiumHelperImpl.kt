/*
 * Supplies the app's subscription product ids and their pre-expiration day counts to the premium
 * base helper. Each period getter pairs one id with the day constant for its period.
 * getAllSubscriptions combines those with three extra ids so that purchases of any of them can be
 * recognised.
 */
package com.zallario.pdf.editor.reader.premium

import com.sellevex.premium.PremiumHelperBase
import com.sellevex.premium.SubscriptionInfo
import com.sellevex.premium.launcher.PremiumActivityLauncher

class PremiumHelperImpl: PremiumHelperBase() {

    override fun getSubscriptionWeekly(): SubscriptionInfo =
        SubscriptionInfo(PREMIUM_WEEKLY_OTHER_PLANS, DAYS_PRE_EXPIRATION_WEEK)

    override fun getSubscriptionMonthly(): SubscriptionInfo =
        SubscriptionInfo(PREMIUM_MONTHLY_OTHER_PLANS, DAYS_PRE_EXPIRATION_MONTH)

    override fun getSubscriptionYearly(): SubscriptionInfo =
        SubscriptionInfo(PREMIUM_YEARLY_OTHER_PLANS, DAYS_PRE_EXPIRATION_YEAR)

    override fun getSubscriptionYearlyTrial(): SubscriptionInfo =
        SubscriptionInfo(PREMIUM_YEARLY_FREE_TRIAL_OTHER_PLANS, DAYS_PRE_EXPIRATION_YEAR)

    override fun getSubscriptionLimitedOffer(): SubscriptionInfo =
        SubscriptionInfo(PREMIUM_YEARLY_FREE_TRIAL, DAYS_PRE_EXPIRATION_YEAR)

    /**
     * Eight entries: the three premium_1_* ids, which are used only here, followed by the five ids
     * the period getters return. Limited offer and yearly trial are separate entries because their
     * ids differ.
     */
    override fun getAllSubscriptions() = arrayListOf(
        SubscriptionInfo(PREMIUM_1_MONTH, DAYS_PRE_EXPIRATION_MONTH),
        SubscriptionInfo(PREMIUM_1_YEAR_TRIAL, DAYS_PRE_EXPIRATION_YEAR),
        SubscriptionInfo(PREMIUM_1_YEAR, DAYS_PRE_EXPIRATION_YEAR),
        getSubscriptionLimitedOffer(),
        getSubscriptionMonthly(),
        getSubscriptionWeekly(),
        getSubscriptionYearly(),
        getSubscriptionYearlyTrial()
    )

    /**
     * Only forwards the call to the launcher; no premium check happens here.
     */
    override fun openPremiumActivity(premiumActivityLauncher: PremiumActivityLauncher) {
        premiumActivityLauncher.launch()
    }

    companion object {
        /**
         * Each id gets one of these by its period: the weekly id gets 2, monthly ids get 7, and
         * yearly, trial and limited-offer ids get 30.
         */
        private const val DAYS_PRE_EXPIRATION_WEEK = 2
        private const val DAYS_PRE_EXPIRATION_MONTH = 7
        private const val DAYS_PRE_EXPIRATION_YEAR = 30

        private const val PREMIUM_1_MONTH = "premium_1_month"
        private const val PREMIUM_1_YEAR_TRIAL = "premium_1_year_trial"
        private const val PREMIUM_1_YEAR = "premium_1_year"

        /**
         * Ids returned by the period getters that the other-plans panel is built on.
         */
        private const val PREMIUM_WEEKLY_OTHER_PLANS = "premium_one_week_v22"
        private const val PREMIUM_MONTHLY_OTHER_PLANS = "premium_one_month_v22"
        private const val PREMIUM_YEARLY_OTHER_PLANS = "premium_one_year_v22"
        private const val PREMIUM_YEARLY_FREE_TRIAL_OTHER_PLANS = "premium_one_year_3trial_49.99_v22"

        /**
         * Returned by getSubscriptionLimitedOffer. It differs from the yearly-trial id above,
         * which has a price in its name.
         */
        private const val PREMIUM_YEARLY_FREE_TRIAL = "premium_one_year_3trial_v22"
    }

}
