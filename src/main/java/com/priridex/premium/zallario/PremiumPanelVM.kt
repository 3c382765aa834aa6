/*
 * Holds the state a panel binds to and the steps Checkout drives. Subclasses define their options
 * through newOption; a click on one sends an analytics event and posts its product ID on
 * optionClicked. productsId lists the IDs whose inventory Checkout loads. updateProducts fills
 * each option from the store's SKUs, and processPurchase marks the user premium. Events are sent
 * only after onCreate, which creates the analytics sender.
 */
package com.priridex.premium.zallario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sellevex.premium.PremiumHelper
import com.sellevex.premium.analytics.AnalyticsEventSender
import com.sellevex.premium.model.PremiumPanelReason
import com.sellevex.premium.util.Event
import com.sellevex.premium.visual.DetailedConstants
import com.sellevex.premium.visual.Period
import com.sellevex.premium.visual.PremiumDetails
import com.sellevex.premium.visual.PremiumOptionBinding
import com.sellevex.premium.visual.Price
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Purchase

/**
 * What the premium panels share: the options offered, the five details rows, the analytics events
 * and the premium flag set by a purchase.
 */
abstract class PremiumPanelVM(
    private val premiumHelper: PremiumHelper,
    val checkoutBilling: Billing,
    private val detailedConstants: DetailedConstants,
    premiumDetails: PremiumDetails
) : ViewModel() {

    private val _optionClicked = MutableLiveData<Event<String>>()
    val optionClicked: LiveData<Event<String>>
        get() = _optionClicked

    private var analyticsEventSender: AnalyticsEventSender? = null

    /**
     * The details must hold at least five entries, or construction throws; entries past the fifth
     * are not exposed.
     */
    val detail1 = premiumDetails.details[0]
    val detail2 = premiumDetails.details[1]
    val detail3 = premiumDetails.details[2]
    val detail4 = premiumDetails.details[3]
    val detail5 = premiumDetails.details[4]

    /**
     * Read through getters at call time, after the subclass has created its options, not during
     * this constructor.
     */
    protected abstract val options: List<PremiumOptionBinding>

    val productsId: List<String>
        get() = options.map { it.productId }

    /**
     * The callback wraps the value the binding passes in a fresh Event; LiveData.setValue must run
     * on the main thread.
     */
    protected fun newOption(productId: String) = PremiumOptionBinding(productId) {
        analyticsEventSender?.sendPurchaseClick()
        _optionClicked.value = Event(it)
    }

    fun onCreate(reason: PremiumPanelReason, prefix: String) {
        analyticsEventSender = AnalyticsEventSender(prefix, reason).apply { sendShow() }
    }

    /**
     * The flag is set for any successful purchase Checkout reports, whichever option was bought.
     */
    fun processPurchase(purchase: Purchase) {
        analyticsEventSender?.sendPurchased()
        premiumHelper.isUserPremium = true
    }

    /**
     * Shows each option whose product the store described; true when at least one was.
     */
    fun updateProducts(product: Inventory.Product?): Boolean {
        // A null product skips every option and returns false. An option whose SKU is missing
        // keeps its state, and absent periods or prices become empty strings. With two options and
        // one SKU found, one option is enabled and the result is true.
        var updated = false
        for (option in options) {
            val sku = product?.getSku(option.productId) ?: continue
            option.detailedPeriod.set(
                Period.formatPeriod(sku.subscriptionPeriod ?: "", sku.freeTrialPeriod ?: "", detailedConstants)
            )
            option.detailedPrice.set(Price.formatPrice(sku.price ?: "", sku.introductoryPrice ?: ""))
            option.enabled.set(true)
            updated = true
        }
        return updated
    }
}
