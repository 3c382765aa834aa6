/*
 * Finds synonyms for one word by chaining asynchronous callbacks, where each step starts the next
 * only when the previous one fails. searchSynonyms asks the Priridex helper first. On failure,
 * English words go to WordsAPI, and other words go to the translation round trip when
 * getNonEnglishSynonyms is set. A WordsAPI failure can also lead into that round trip under the
 * same flag. searchSynonymsWithPriridex is a separate Rx path that validates the word and queries
 * the Priridex client with no fallbacks.
 */
package com.zenvafen.helper.synonyms;

import com.zenvafen.helper.talkaoapi.PriridexAPIHelper;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.Translation;
import com.zenvafen.helper.translate.Translator;
import com.zenvafen.helper.wordsapi.WordsAPIHelper;
import com.zenvafen.talkaoapi.PriridexApiClient;
import com.zenvafen.talkaoapi.entities.SynonymResult;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Looks up synonyms through a chain of fallbacks: the Priridex service first, then WordsAPI for
 * English words, then a round trip that translates to English, looks up English synonyms and
 * translates them back. The map of API keys is read under "priridex" and "words_api".
 */
public class SynonymsHelperImpl implements SynonymsHelper {

    /**
     * The translator, language helper and both API helpers drive the callback chain;
     * mPriridexApiClient is used only by the Rx lookup in searchSynonymsWithPriridex.
     */
    private final Translator translator;
    private final LanguageHelper languageHelper;
    private final WordsAPIHelper wordsAPIHelper;
    private final PriridexAPIHelper priridexAPIHelper;
    private final PriridexApiClient mPriridexApiClient;

    public SynonymsHelperImpl(Translator translator,
                              LanguageHelper languageHelper,
                              WordsAPIHelper wordsAPIHelper,
                              PriridexAPIHelper priridexAPIHelper,
                              PriridexApiClient priridexApiClient
    ) {
        this.translator = translator;
        this.languageHelper = languageHelper;
        this.wordsAPIHelper = wordsAPIHelper;
        this.priridexAPIHelper = priridexAPIHelper;
        mPriridexApiClient = priridexApiClient;
    }

    /**
     * A word is searchable when splitting on single spaces gives exactly one piece. "run" passes
     * and "ice cream" gives two pieces and fails. String.split drops trailing empty strings, so
     * "run " passes, while " run" gives an empty first piece and fails. An empty string also
     * passes, and a null word throws.
     */
    private boolean canGetSynonyms(String word) {
        String[] subwords = word.split(" ");
        if(subwords.length==1){
            return true;
        }
        return false;
    }

    /**
     * Joins the synonyms with newlines and no trailing separator, so ["big", "large"] becomes
     * "big\nlarge" and an empty list becomes an empty string. The translated block is later split
     * on the same newline to recover the list.
     */
    private String createSynonymsAsLines(List<String> synonyms) {
        StringBuilder builder = new StringBuilder();
        for(int i=0; i<synonyms.size(); i++){
            builder.append(synonyms.get(i));
            if(i< synonyms.size()-1){
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Reports bad input to subscribers as an error rather than a thrown exception. The word is
     * trimmed first, so "  run " emits "run", "   " fails as empty, and "ice cream" fails because
     * an inner space remains.
     */
    private Single<String> sanitizeWord(final String word) {
        return Single.create(emitter -> {
            final String data = word.trim();

            if (!data.isEmpty()) {
                if (!data.contains(" ")) {
                    emitter.onSuccess(data);
                } else {
                    emitter.onError(new Exception("The word can not contain spaces"));
                }
            }
            else {
                emitter.onError(new Exception("Empty word"));
            }
        });
    }

    /**
     * Translates the word into English, looks up WordsAPI synonyms for that English text, then
     * translates the joined list back to the source language. The getSynonyms flag goes unchanged
     * to both translate calls. The callback runs only when all three steps succeed.
     */
    private void searchTranslatedSynonyms(final Map<String, String> apisKeys,
                                          String word,
                                          String sourceLanguageCode,
                                          boolean getSynonyms,
                                          final SearchSynonymsCallback callback) {
        translator.translate(
                apisKeys,
                false,
                getSynonyms,
                sourceLanguageCode,
                languageHelper.getEnglish(),
                word,
                new Translator.TranslatorListener() {
                    @Override
                    public void onSuccess(Translation translation) {
                        // The English translation must itself be a single word; a translation such
                        // as "ice cream" is not looked up and the chain ends here.
                        if (canGetSynonyms(translation.getToText())) {
                            wordsAPIHelper.getSynonyms(apisKeys.get("words_api"), translation.getToText(), new WordsAPIHelper.GetSynonymCallback() {
                                @Override
                                public void onSuccess(List<String> synonyms) {
                                    // All synonyms are translated in one request, so the back
                                    // translation must keep the line breaks for the split below to
                                    // give one entry per synonym.
                                    String synonymsLines = createSynonymsAsLines(synonyms);
                                    translator.translate(
                                            apisKeys,
                                            false,
                                            getSynonyms,
                                            languageHelper.getEnglish(),
                                            sourceLanguageCode,
                                            synonymsLines,
                                            new Translator.TranslatorListener() {
                                                @Override
                                                public void onSuccess(Translation translation) {
                                                    // For example, "big\nlarge" translated to Spanish as
                                                    // "grande\namplio" reaches the caller as ["grande",
                                                    // "amplio"].
                                                    callback.onSuccess(Arrays.asList(translation.getToText().split("\n")));
                                                }

                                                @Override
                                                public void onFailure() {
                                                    // Failures in this method are only logged and the
                                                    // caller's callback is not invoked.
                                                    Timber.e("Error al traducir los sinonimos del ingles a %s", sourceLanguageCode);
                                                }
                                            }
                                    );
                                }

                                @Override
                                public void onFailed() {
                                    Timber.e("Error buscar sinonimos del resultado traducido al ingles");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure() {
                        Timber.e("Error al traducir al ingles desde %s para buscar sinonimos", sourceLanguageCode);
                    }
                });
    }

    /**
     * Passes a WordsAPI result straight to the callback. On failure it enters the translation
     * round trip only when getNonEnglishSynonyms is set, and passes getSynonyms on as that path's
     * translator flag.
     */
    private void searchWordsApiSynonyms(final Map<String, String> apisKeys,
                                        final String word,
                                        final String sourceLanguageCode,
                                        final boolean getNonEnglishSynonyms,
                                        boolean getSynonyms,
                                        final SearchSynonymsCallback callback) {
        wordsAPIHelper.getSynonyms(apisKeys.get("words_api"), word, new WordsAPIHelper.GetSynonymCallback() {
            @Override
            public void onSuccess(List<String> synonyms) {
                callback.onSuccess(synonyms);
            }

            @Override
            public void onFailed() {
                Timber.e("Error al buscar sinonimos en ingles en WordAPI para %s", word);
                if(getNonEnglishSynonyms)
                    searchTranslatedSynonyms(apisKeys, word, sourceLanguageCode, getSynonyms, callback);
            }
        });
    }

    /**
     * Behaves like the six-argument overload with getNonEnglishSynonymsExplained set to false.
     */
    @Deprecated
    @Override
    public void searchSynonyms(final Map<String, String> apisKeys,
                               final String word,
                               final String sourceLanguageCode,
                               final boolean getNonEnglishSynonyms,
                               final SearchSynonymsCallback callback) {
        searchSynonyms(apisKeys,
                word,
                sourceLanguageCode,
                getNonEnglishSynonyms,
                false,
                callback);
    }

    /**
     * A word with spaces is rejected before any network call, and in that case the callback is
     * never called. Keys are read from the map by name, so a missing entry gives null from
     * Map.get.
     */
    @Override
    public void searchSynonyms(final Map<String, String> apisKeys,
                               final String word,
                               final String sourceLanguageCode,
                               final boolean getNonEnglishSynonyms,
                               boolean getNonEnglishSynonymsExplained,
                               final SearchSynonymsCallback callback) {
        //Guard
        boolean canGetSynonyms = canGetSynonyms(word);
        if(!canGetSynonyms){
            Timber.i("No se pueden buscar sinonimos de %s", word);
            return;
        }
        //Logic

        // Priridex reports failure for network errors, non-2xx responses, an empty list, or a first
        // entry of "". All of these lead to the fallbacks below.
        priridexAPIHelper.getSynonyms(apisKeys.get("priridex"), sourceLanguageCode, word, new PriridexAPIHelper.GetSynonymCallback() {
            @Override
            public void onSuccess(List<String> synonyms) {
                callback.onSuccess(synonyms);
            }

            @Override
            public void onFailed() {
                // For English words WordsAPI is tried first, and getNonEnglishSynonyms still
                // controls the later translation step. For other languages that flag alone decides
                // whether any fallback runs.
                if (languageHelper.isEnglish(sourceLanguageCode))
                    searchWordsApiSynonyms(apisKeys, word, sourceLanguageCode, getNonEnglishSynonyms, getNonEnglishSynonymsExplained, callback);
                else {
                    if (getNonEnglishSynonyms)
                        searchTranslatedSynonyms(apisKeys, word, sourceLanguageCode, getNonEnglishSynonymsExplained, callback);
                }
            }
        });
    }

    /**
     * Each value from the Priridex client is mapped to its synonym list, and an error from the
     * client reaches the subscriber unchanged.
     */
    @Override
    public Single<List<String>> searchSynonymsWithPriridex(String word, String language) {
        // Invalid words fail the Single before the Priridex client is called. A valid word is sent
        // trimmed.
        return sanitizeWord(word)
                .flatMap(data -> mPriridexApiClient.getSynonyms(language, data)
                        .map(SynonymResult::getSynonym));
    }
}
