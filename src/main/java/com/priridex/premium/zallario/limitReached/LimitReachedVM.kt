/*
 * Builds this panel's single option from the yearly-trial subscription's product ID.
 */
package com.priridex.premium.zallario.limitReached

import com.priridex.premium.zallario.PremiumPanelVM
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.PremiumDetails
import org.solovyev.android.checkout.Billing

/**
 * The limit-reached panel offers the yearly plan with its free trial.
 */
class LimitReachedVM(
    premiumHelper: PremiumHelper,
    billing: Billing,
    detailedConstants: DetailedConstants,
    limitReachedDetails: PremiumDetails
) : PremiumPanelVM(premiumHelper, billing, detailedConstants, limitReachedDetails) {

    /**
     * Created during construction; options always wraps this one option, so productsId holds
     * exactly one ID.
     */
    val yearTrialOption = newOption(premiumHelper.getSubscriptionYearlyTrial().productId)

    override val options
        get() = listOf(yearTrialOption)
}
