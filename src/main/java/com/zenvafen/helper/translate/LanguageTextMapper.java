package com.zenvafen.helper.translate;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Holds the requested target language and the text so that the detected language, which arrives
 * later in the stream, is passed on together with them.
 */
public final class LanguageTextMapper implements Function<String,Single<TranslationPriridex>> {
    private final TranslatorService service;
    private final String targetLanguage;
    private final String text;
    public LanguageTextMapper(TranslatorService service,String targetLanguage, String text){
        this.service = service;
        this.targetLanguage = targetLanguage;
        this.text = text;
    }
    @io.reactivex.annotations.NonNull
    @Override
    public Single<TranslationPriridex> apply(@io.reactivex.annotations.NonNull String detectedLanguage) throws Exception {
        return  service.translateDetectedWithPriridex(targetLanguage,text,detectedLanguage);
    }
}
