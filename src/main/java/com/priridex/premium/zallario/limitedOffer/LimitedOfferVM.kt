/*
 * Builds this panel's single option from the limited-offer subscription's product ID.
 */
package com.priridex.premium.zallario.limitedOffer

import com.priridex.premium.zallario.PremiumPanelVM
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.PremiumDetails
import org.solovyev.android.checkout.Billing

/**
 * The limited-offer panel offers the limited-offer yearly plan with its free trial.
 */
class LimitedOfferVM(
    premiumHelper: PremiumHelper,
    billing: Billing,
    detailedConstants: DetailedConstants,
    limitedOfferDetails: PremiumDetails
) : PremiumPanelVM(premiumHelper, billing, detailedConstants, limitedOfferDetails) {

    /**
     * Exposed as option because ActivityLimitedOffer binds it directly; options wraps it for the
     * shared product and purchase logic.
     */
    val option = newOption(premiumHelper.getSubscriptionLimitedOffer().productId)

    override val options
        get() = listOf(option)
}
