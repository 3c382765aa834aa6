/*
 * Builds a Retrofit client on baseUrl. refreshToken posts the stored client id, secret and refresh
 * token as a form with grant type "refresh_token". It emits the returned access token, or fails
 * with the HTTP code and message.
 */
package com.zenvafen.billing.googleaccountapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Trades the credentials' refresh token for an access token at Google's OAuth2 token endpoint.
 */
class GoogleAccountApiClient(private val googleCredentials: GoogleCredentials) {

    private interface Endpoints {
        @FormUrlEncoded
        @POST("token")
        fun token(
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("refresh_token") refreshToken: String,
            @Field("grant_type") grantType: String
        ): Call<TokenResponse>
    }

    /**
     * The field is nullable because Gson leaves it null when the JSON has no access_token.
     */
    private class TokenResponse(@SerializedName("access_token") val accessToken: String?)

    /**
     * baseUrl is read once here, so changing it only affects clients created afterwards. A plain
     * OkHttpClient is enough, because this call authenticates with form fields and not a header.
     */
    private val endpoints: Endpoints = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Endpoints::class.java)

    /**
     * execute() blocks, so the request runs on whatever thread subscribes; the caller chooses the
     * scheduler.
     */
    fun refreshToken(): Single<String> = Single.fromCallable {
        val response = endpoints.token(
            googleCredentials.clientId,
            googleCredentials.clientSecret,
            googleCredentials.refreshToken,
            "refresh_token"
        ).execute()
        /**
         * Any non-2xx response, or a 2xx response without access_token, throws, for example "400 -
         * Bad Request".
         */
        response.body()?.accessToken?.takeIf { response.isSuccessful }
            ?: throw Exception("${response.code()} - ${response.message()}")
    }

    companion object {
        /**
         * Where the OAuth2 token endpoint is; a setting, read when a client is created.
         */
        @JvmStatic
        var baseUrl: String = "https://oauth2.googleapis.com/"
    }
}
