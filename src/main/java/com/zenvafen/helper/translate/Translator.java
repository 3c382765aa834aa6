/*
 * Declares three ways to translate. Two report through a TranslatorListener, and one returns a
 * Single of a TranslationPriridex, whose rate token lets the result be rated.
 */
package com.zenvafen.helper.translate;

import io.reactivex.Single;

import java.util.Map;

/**
 * Translates text through the translation services whose keys are given in apisKeys ("google",
 * "microsoft", "naver_client_id", "naver_secret_key"), or through the Priridex API.
 */
public interface Translator {

    interface TranslatorListener {
        void onSuccess(Translation translation);

        void onFailure();
    }

    /**
     * The older callback form, without the usePriridexTranslations flag.
     */
    @Deprecated
    void translate(Map<String, String> apisKeys, boolean detectLanguage, String fromLang,
                   String toLang, String text, TranslatorListener listener);

    void translate(Map<String, String> apisKeys, boolean detectLanguage,
                   boolean usePriridexTranslations, String fromLang, String toLang, String text,
                   TranslatorListener listener);

    /**
     * Takes the Google and Microsoft keys as separate strings rather than in an apisKeys map.
     */
    Single<TranslationPriridex> translateWithPriridex(String googleTranslationKey,
                                                      String microsoftTranslationKey,
                                                      boolean autodetectFromLanguage,
                                                      String fromLanguageCode,
                                                      String toLanguageCode,
                                                      String textToTranslate);
}
