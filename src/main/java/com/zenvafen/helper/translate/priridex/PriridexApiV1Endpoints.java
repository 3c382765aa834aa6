/*
 * Declares two form-encoded POST calls as a Retrofit interface: translate sends source and target
 * language codes with the text and yields a TranslationResult, and rateTranslation posts a ticket
 * with an integer rate and expects no body.
 */
package com.zenvafen.helper.translate.priridex;

import com.zenvafen.helper.translate.priridex.entities.TranslationResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Version 1 of the Priridex API under ".../api/auth/", the fields form-encoded.
 */
public interface PriridexApiV1Endpoints {

    @FormUrlEncoded
    @POST("rate_translation")
    Call<Void> rateTranslation(@Field("ticket") String ticket, @Field("rate") int rate);

    /**
     * The paths are relative, so the Retrofit base URL must end in "/" at the directory that holds
     * both endpoints.
     */
    @FormUrlEncoded
    @POST("translate")
    Call<TranslationResult> translate(@Field("src") String languageSource,
                                      @Field("dst") String languageTarget,
                                      @Field("text") String text);
}
