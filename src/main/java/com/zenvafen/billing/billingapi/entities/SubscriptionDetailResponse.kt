package com.zenvafen.billing.billingapi.entities

/**
 * The Play Developer API's SubscriptionPurchase resource, the fields the app reads.
 */
data class SubscriptionDetailResponse(
    val kind: String,
    val startTimeMillis: Long,
    val expiryTimeMillis: Long,
    val autoResumeTimeMillis: Long? = null,
    val autoRenewing: Boolean,
    val paymentState: Int = 0
)
