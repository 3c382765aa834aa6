/*
 * Builds each panel's view model from the shared helper, billing and constants, plus the details
 * set for that panel; ViewModelProviders calls create when an activity first asks for its view
 * model.
 */
package com.priridex.premium.zallario

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.priridex.premium.zallario.limitReached.LimitReachedVM
import com.priridex.premium.zallario.limitedOffer.LimitedOfferVM
import com.priridex.premium.zallario.otherPlans.OtherPlansVM
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.PremiumDetails
import org.solovyev.android.checkout.Billing

/**
 * Creates the view model of each premium panel with the details rows meant for it.
 */
class PanelVMFactory(
    private val premiumHelper: PremiumHelper,
    private val billing: Billing,
    private val detailedConstants: DetailedConstants,
    private val limitedOfferDetails: PremiumDetails,
    private val otherPlansDetails: PremiumDetails,
    private val limitReachedDetails: PremiumDetails
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Matches the exact class, so a subclass of one of these view models falls to the else branch
     * and throws. The unchecked cast holds because each branch builds exactly modelClass; e.g.
     * OtherPlansVM::class.java yields an OtherPlansVM with otherPlansDetails.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when (modelClass) {
            LimitReachedVM::class.java ->
                LimitReachedVM(premiumHelper, billing, detailedConstants, limitReachedDetails)
            OtherPlansVM::class.java ->
                OtherPlansVM(premiumHelper, billing, detailedConstants, otherPlansDetails)
            LimitedOfferVM::class.java ->
                LimitedOfferVM(premiumHelper, billing, detailedConstants, limitedOfferDetails)
            else -> throw IllegalArgumentException("Unknown panel view model $modelClass")
        } as T
    }
}
