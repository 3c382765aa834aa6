package com.zenvafen.helper.translate;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Keeps one request's languages, text and Microsoft key until the auto-detect flag emits. The flag
 * is then passed on unchanged with them.
 */
public final class TranslateWithPriridexFunction implements Function<Boolean,Single<TranslationPriridex>> {
    private final TranslatorService service;
    private final String key;
    private final String sourceLanguage,targetLanguage,text;
    public TranslateWithPriridexFunction(TranslatorService service,String sourceLanguage, String targetLanguage,String text, String key){
        this.service = service;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.text = text;
        this.key = key;
    }
    @Override
    public Single<TranslationPriridex> apply(@NonNull Boolean autoDetect) throws Exception {
        return service.translateWithPriridexAutodetect(sourceLanguage,targetLanguage,text,key,autoDetect);
    }
}
