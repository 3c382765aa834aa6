/*
 * Declares synonym lookups: two callback forms that take the service keys in apisKeys, and a
 * Single form through Priridex that takes only the word and the language.
 */
package com.zenvafen.helper.synonyms;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * Looks up the synonyms of one word in a given language.
 */
public interface SynonymsHelper {

    interface SearchSynonymsCallback {
        void onSuccess(List<String> synonyms);
    }

    /**
     * The older callback form, without the getNonEnglishSynonymsExplained flag.
     */
    @Deprecated
    void searchSynonyms(Map<String, String> apisKeys, String word, String sourceLanguageCode,
                        boolean getNonEnglishSynonyms, SearchSynonymsCallback callback);

    void searchSynonyms(Map<String, String> apisKeys, String word, String sourceLanguageCode,
                        boolean getNonEnglishSynonyms, boolean getNonEnglishSynonymsExplained,
                        SearchSynonymsCallback callback);

    Single<List<String>> searchSynonymsWithPriridex(String word, String language);
}
