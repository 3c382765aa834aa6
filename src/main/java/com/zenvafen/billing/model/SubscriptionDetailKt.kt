/*
 * Converts a billing API subscription response into the SubscriptionDetail model, copying each
 * field unchanged and taking the id from the caller.
 */
@file:JvmName("SubscriptionDetailKt")

package com.zenvafen.billing.model

import com.zenvafen.billing.billingapi.entities.SubscriptionDetailResponse

fun SubscriptionDetailResponse.toSubscriptionDetail(id: String): SubscriptionDetail{
    return SubscriptionDetail(
            id = id,
            kind = this.kind,
            startTimeMillis = this.startTimeMillis,
            expiryTimeMillis = this.expiryTimeMillis,
            autoResumeTimeMillis = this.autoResumeTimeMillis,
            autoRenewing = this.autoRenewing,
            paymentState = this.paymentState
    )
}
