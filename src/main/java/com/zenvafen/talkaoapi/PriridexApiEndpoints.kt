/*
 * Declares three form-encoded POST calls for Retrofit, with paths relative to the base URL the
 * Retrofit instance is built with; each returns a Call that sends nothing until it is executed or
 * enqueued.
 */
package com.zenvafen.talkaoapi

import com.zenvafen.talkaoapi.entities.SynonymResult
import com.zenvafen.talkaoapi.entities.TranslationResult

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The Priridex API under "<domain>/api/auth/". The fields go form-encoded.
 */
interface PriridexApiEndpoints {

    @FormUrlEncoded
    @POST("synonym")
    fun synonyms(@Field("language") language: String,
                 @Field("word") word: String): Call<SynonymResult>

    /**
     * Call<Void> leaves any response body unparsed, so only the status tells whether the rating
     * succeeded.
     */
    @FormUrlEncoded
    @POST("rate_translation")
    fun rateTranslation(@Field("ticket") ticket: String,
                        @Field("rate") rate: Int): Call<Void>

    @FormUrlEncoded
    @POST("translate")
    fun translate(@Field("src") languageSrc: String,
                  @Field("dst") languageDst: String,
                  @Field("text") text: String): Call<TranslationResult>
}
