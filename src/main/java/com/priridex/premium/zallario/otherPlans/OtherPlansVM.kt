/*
 * Holds one purchase option for each subscription plan. newOption makes each option from the
 * product id of the matching PremiumHelper subscription, and options lists them in week, month,
 * year and yearly-trial order.
 */
package com.priridex.premium.zallario.otherPlans

import com.priridex.premium.zallario.PremiumPanelVM
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.PremiumDetails
import org.solovyev.android.checkout.Billing

/**
 * The other-plans panel offers the weekly, monthly, yearly and yearly-trial plans.
 */
class OtherPlansVM(
    premiumHelper: PremiumHelper,
    billing: Billing,
    detailedConstants: DetailedConstants,
    otherPlansDetails: PremiumDetails
) : PremiumPanelVM(premiumHelper, billing, detailedConstants, otherPlansDetails) {

    val optionWeek = newOption(premiumHelper.getSubscriptionWeekly().productId)
    val optionMonth = newOption(premiumHelper.getSubscriptionMonthly().productId)
    val optionYear = newOption(premiumHelper.getSubscriptionYearly().productId)
    val optionYearTrial = newOption(premiumHelper.getSubscriptionYearlyTrial().productId)

    /**
     * The getter builds a new list on each read but reuses the four option objects created at
     * construction.
     */
    override val options
        get() = listOf(optionWeek, optionMonth, optionYear, optionYearTrial)
}
