package com.zenvafen.billing.billingapi

import com.zenvafen.billing.model.SubscriptionDetail
import io.reactivex.Single

/**
 * Asks the Google Play Developer API for the state of one subscription purchase.
 */
interface BillingApiClient {
    fun getSubscriptionDetail(
        packageName: String,
        subscriptionId: String,
        purchaseToken: String
    ): Single<SubscriptionDetail>
}
