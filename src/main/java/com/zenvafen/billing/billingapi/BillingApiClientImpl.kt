package com.zenvafen.billing.billingapi

import com.zenvafen.billing.googleaccountapi.GoogleCredentials
import com.zenvafen.billing.model.SubscriptionDetail
import com.zenvafen.billing.model.toSubscriptionDetail
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calls the Play Developer API with the access token TokenInterceptor adds. The call runs on the
 * subscribing thread.
 */
class BillingApiClientImpl(googleCredentials: GoogleCredentials) : BillingApiClient {

    private val endpoints: BillingApiEndpoints = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor(googleCredentials)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BillingApiEndpoints::class.java)

    override fun getSubscriptionDetail(
        packageName: String,
        subscriptionId: String,
        purchaseToken: String
    ): Single<SubscriptionDetail> = Single.fromCallable {
        val response = endpoints.getSubscription(packageName, subscriptionId, purchaseToken).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw Exception("${response.code()} - ${response.message()}")
        }
        body.toSubscriptionDetail(subscriptionId)
    }

    companion object {
        /**
         * Where the Play Developer API is; a setting, read when a client is created.
         */
        @JvmStatic
        var baseUrl: String = "https://androidpublisher.googleapis.com/"
    }
}
