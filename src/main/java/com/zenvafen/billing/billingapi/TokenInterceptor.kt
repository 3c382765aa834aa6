/*
 * Attaches an access token as the "access_token" query parameter to every outgoing request,
 * reusing one cached token across calls. The cached token is tried first, and on a 401, or when
 * nothing is cached yet, a new token is fetched synchronously and the request is retried once. A
 * second 401 is turned into a thrown exception rather than returned as a response.
 */
package com.zenvafen.billing.billingapi

import com.zenvafen.billing.googleaccountapi.GoogleAccountApiClient
import com.zenvafen.billing.googleaccountapi.GoogleCredentials

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor(private val googleCredentials: GoogleCredentials) : Interceptor {


    /**
     * Null until the first refresh, then replaced on every refresh, so later requests start with
     * the last token obtained.
     */
    private var currentToken: String? = null


    /**
     * Rebuilds the URL with the token appended and returns a builder of the original request, so
     * its method, headers and body carry over.
     */
    private fun addTokenParameter(request: Request, token: String): Request.Builder {
        return request
                .url()
                .newBuilder()
                .addQueryParameter("access_token", token)
                .build()
                .let {
                    request.newBuilder().url(it)
                }

    }

    /**
     * Blocks the interceptor thread until the refresh emits, and an error from it propagates out
     * of intercept.
     */
    private fun refreshToken(): String {
        return GoogleAccountApiClient(googleCredentials)
                .refreshToken()
                .blockingGet()

    }

    override fun intercept(chain: Interceptor.Chain): Response {

        currentToken?.let {
            val currentResponse = chain.proceed(addTokenParameter(chain.request(), it).build())
            if (currentResponse.code() != 401) return currentResponse
            // Discard the rejected response before retrying with a fresh token
            currentResponse.close()
        }
        currentToken = refreshToken()
        val request = currentToken?.let {
            addTokenParameter(chain.request(), it).build()
        } ?: chain.request()

        return chain.proceed(request).let {
            if (it.code() == 401) {
                // Falls back to a fixed message when the server sends an empty reason phrase.
                val message = if (it.message().isEmpty()) "Usuario no autenticado" else it.message()
                it.close()
                throw Exception(message)
            } else {
                it
            }
        }
    }
}
