/*
 * Wraps a Retrofit endpoint interface for a translation service in RxJava types. One OkHttpClient
 * sends the API key as the Authorization header and asks for JSON on every call, and endpoints
 * resolve under "$domain/api/auth/". Each public method runs its call synchronously with execute()
 * inside create, so the network work happens on whatever scheduler subscribes. A non-2xx status,
 * or a 2xx with no body where one is expected, becomes a method-specific exception whose cause is
 * a PriridexApiServerError.
 */
package com.zenvafen.talkaoapi

import com.zenvafen.talkaoapi.entities.SynonymResult
import com.zenvafen.talkaoapi.entities.TranslationResult
import com.zenvafen.talkaoapi.exceptions.PriridexApiRateException
import com.zenvafen.talkaoapi.exceptions.PriridexApiServerError
import com.zenvafen.talkaoapi.exceptions.PriridexApiSynonymsError
import com.zenvafen.talkaoapi.exceptions.PriridexApiTranslationError

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PriridexApiClient (
        val apiKey: String,
        domain: String = "https://staging.translator.example"
    ) {

    /**
     * header() replaces any existing value of the same name, and the key is sent as-is with no
     * scheme prefix.
     */
    val httpClient: OkHttpClient = OkHttpClient
            .Builder()
            .addInterceptor(object: Interceptor{
                override fun intercept(chain: Interceptor.Chain): Response {
                    return chain.proceed(
                            chain
                                    .request()
                                    .newBuilder()
                                    .header("Authorization", apiKey)
                                    .header("Accept", "application/json")
                                    .build()
                    )
                }
            })
            .build()

    /**
     * The base URL ends with a slash, so Retrofit resolves relative endpoint paths beneath
     * api/auth/.
     */
    private val api: PriridexApiEndpoints = Retrofit
            .Builder()
            .baseUrl("$domain/api/auth/")
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PriridexApiEndpoints::class.java)

    /**
     * Cause used when a successful status comes back with a null body, such as a 204.
     */
    private fun createServerEmptyBody() =
            PriridexApiServerError("Successful response with empty body")

    /**
     * Formats status and reason phrase, e.g. "500 - Internal Server Error".
     */
    private fun createServerException(response: retrofit2.Response<*>) =
            PriridexApiServerError("${response.code()} - ${response.message()}")


    fun getSynonyms(language: String, word: String): Single<SynonymResult> {
        return Single
                .create <SynonymResult> { emitter ->
                    val response = api.synonyms(language, word).execute()
                    if (response.isSuccessful) {
                        // onSuccess returns Unit, so the elvis branch runs only when the body
                        // itself is null.
                        response.body()?.let(emitter::onSuccess)
                                ?: emitter.onError(PriridexApiSynonymsError(
                                        "Synonym error '$word' ('$language')", createServerEmptyBody()))
                    } else {
                        emitter.onError(PriridexApiSynonymsError(
                                "Synonym error '$word' ('$language')", createServerException(response)))
                    }
                }
    }


    fun rateTranslation(
            ticket: String,
            rate: Int
    ): Completable {
        return Completable
                .create { emitter ->
                    val response = api.rateTranslation(ticket, rate).execute()
                    if (response.isSuccessful) {
                        // Any 2xx completes, and the response body is not read.
                        emitter.onComplete()
                    } else {
                        emitter.onError(PriridexApiRateException(
                                "Rating error [$ticket]($rate)", createServerException(response)))
                    }
                }
    }

    fun translate(
            languageSrc: String,
            languageDst: String,
            textToTranslate: String
    ): Single<TranslationResult> {
        return Single
                .create <TranslationResult> { emitter ->
                    val response = api.translate(languageSrc, languageDst, textToTranslate).execute()
                    if (response.isSuccessful){
                        // also returns the non-null body, so the error branch runs only when the
                        // body is null.
                        response.body()?.also(emitter::onSuccess)
                                ?: emitter.onError(PriridexApiTranslationError(
                                        "Translation error " +
                                                "[$languageSrc -> $languageDst]: $textToTranslate",
                                        createServerEmptyBody()))
                    } else {
                        // The message embeds the whole source text, so long inputs give long
                        // messages.
                        emitter.onError(
                                PriridexApiTranslationError(
                                        "Translation error [$languageSrc -> $languageDst]:" +
                                                " $textToTranslate", createServerException(response)))
                    }
                }
    }




}
