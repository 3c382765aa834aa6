/*
 * Declares the Retrofit GET for one subscription purchase in the Play Developer API. The package
 * name, subscription id and purchase token are filled into the path.
 */
package com.zenvafen.billing.billingapi

import com.zenvafen.billing.billingapi.entities.SubscriptionDetailResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingApiEndpoints {
    @GET("androidpublisher/v3/applications/{packageName}/purchases/subscriptions/{subscriptionId}/tokens/{token}")
    fun getSubscription(
        @Path("packageName") packageName: String,
        @Path("subscriptionId") subscriptionId: String,
        @Path("token") token: String
    ): Call<SubscriptionDetailResponse>
}
