/*
 * Adapts TranslatorService.toTranslationPriridex to an RxJava Function so that TranslationResult
 * streams can be mapped to TranslationPriridex, through one shared stateless instance.
 */
package com.zenvafen.helper.translate;

import com.zenvafen.talkaoapi.entities.TranslationResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public final class PriridexResultMapper implements Function<TranslationResult,TranslationPriridex> {
    public static final PriridexResultMapper INSTANCE = new PriridexResultMapper();
    private PriridexResultMapper(){ }

    @Override
    public TranslationPriridex apply(@NonNull TranslationResult result) throws Exception {
        return TranslatorService.toTranslationPriridex(result);
    }
}
