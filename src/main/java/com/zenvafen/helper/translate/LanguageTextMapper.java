package com.zenvafen.helper.translate;

import io.reactivex.functions.Function;

/**
 * Holds both requested languages so that the detected language, which arrives later in the stream,
 * is passed on together with them.
 */
public final class LanguageTextMapper implements Function<String,String> {
    private final TranslatorService service;
    private final String sourceLanguage;
    private final String targetLanguage;
    public LanguageTextMapper(TranslatorService service,String sourceLanguage, String targetLanguage){
        this.service = service;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
    @io.reactivex.annotations.NonNull
    @Override
    public String apply(@io.reactivex.annotations.NonNull String detectedLanguage) throws Exception {
        return  service._lambda$null$0$TranslatorService(sourceLanguage,targetLanguage,detectedLanguage);
    }
}
