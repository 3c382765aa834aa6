/*
 * The listener-based translate overloads run a chain of callbacks that translates a text line by
 * line with Microsoft, Google or Naver. translateWithPriridex instead builds an RxJava Single that
 * sends the whole text to Priridex in one request. In the callback path, optional Microsoft
 * language detection feeds a per-request helper. The helper picks one provider from the language
 * pair and walks the lines in order, starting each request only inside the previous line's success
 * callback. Google and Microsoft can fall back to each other once, and Naver pairs it cannot
 * translate directly are routed through English, with another provider doing one of the two hops.
 */
package com.zenvafen.helper.translate;

import android.content.Context;

import com.zenvafen.helper.Helper;
import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.google.GoogleTranslateService;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.translate.naver.NaverTranslateService;
import com.zenvafen.talkaoapi.PriridexApiClient;
import com.zenvafen.talkaoapi.entities.TranslationResult;

import io.reactivex.Single;

import java.util.Map;

import timber.log.Timber;

/**
 * Routes translation across Microsoft, Google, Naver and the Priridex API. The text is split on "\n"
 * and the lines are translated one at a time, then joined again.
 */
public class TranslatorService implements Translator {

    /**
     * Supplies the package name, the app signature and the English language code resource used as
     * the pivot for two-step Naver translations.
     */
    private Context context;
    /**
     * Checked for null before routing a pair to Microsoft and before Google falls back to it.
     * Language detection and the Naver pivot steps call it directly, so they need it set.
     */
    private MicrosoftTranslatorServiceV3 microsoftTranslatorService;
    /**
     * Only the Spanish-to-English routing branch checks this for null. The final routing branch
     * and every fallback and pivot path expect it to be set.
     */
    private GoogleTranslateService googleTranslateService;
    /**
     * When null, the helper never routes Korean pairs to Naver, and they go through the Microsoft
     * or Google branches instead.
     */
    private NaverTranslateService naverTranslateService;
    private LanguageHelper languageHelper;
    private final PriridexApiClient mPriridexApiClient;

    public TranslatorService(
            Context context,
            LanguageHelper languageHelper,
            MicrosoftTranslatorServiceV3 microsoftTranslatorService,
            GoogleTranslateService googleTranslateService,
            NaverTranslateService naverTranslateService,
            PriridexApiClient priridexApiClient
    ) {
        this.context = context;
        this.languageHelper = languageHelper;
        this.microsoftTranslatorService = microsoftTranslatorService;
        this.googleTranslateService = googleTranslateService;
        this.naverTranslateService = naverTranslateService;
        this.mPriridexApiClient = priridexApiClient;
    }

    /**
     * The four-argument form passes an empty transliteration, because the Google and Naver results
     * used with it carry none.
     */
    private Translation finishTranslate(String from, String to, String originalText, String translatedText) {
        return  finishTranslate(from, to, originalText, translatedText, "");
    }

    private Translation finishTranslate(String from, String to, String originalText, String translatedText, String transliteration){
        return new Translation(
                from,
                to,
                originalText,
                translatedText,
                transliteration);
    }

    /**
     * Sets the package name and signature on the shared Google service before every request, so
     * each call carries them whatever ran before. On success the Translation takes the source
     * language Google reports, the requested target, and the text as passed in.
     */
    private void translateGoogle(final Map<String, String> apisKeys,
                                 final String fromLang,
                                 final String toLang,
                                 final String text,
                                 final TranslatorListener listener,
                                 final boolean translateWithOtherServiceOnFailure){

        googleTranslateService.setPackageName(context.getPackageName());
        googleTranslateService.setSignature(Helper.getSignature(context));
        googleTranslateService.translate(apisKeys.get("google"), fromLang, toLang, text, new GoogleTranslateService.GoogleTranslateListener() {
            @Override
            public void onSuccess(String from, String translatedText) {
                Translation translation = finishTranslate(from, toLang, text, translatedText);
                listener.onSuccess(translation);
            }

            @Override
            public void onFailure() {
                // With the flag set it tries Microsoft once, passing false so that a Microsoft
                // failure ends in listener.onFailure instead of bouncing back to Google. With the
                // flag cleared or no Microsoft service, it fails at once.
                if (translateWithOtherServiceOnFailure && microsoftTranslatorService != null){
                    translateMicrosoft(apisKeys, fromLang, toLang, text, listener, false);
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    private void translateMicrosoft(final Map<String, String> apisKeys,
                                    final String from,
                                    final String to,
                                    final String text,
                                    final TranslatorListener listener,
                                    final boolean translateWithOtherServiceOnFailure){

        // The Microsoft service takes the text before the two language codes, unlike the Google
        // call, which takes the codes first.
        microsoftTranslatorService.translate(apisKeys.get("microsoft"), text, from, to, new MicrosoftTranslatorServiceV3.TranslationCallback() {
            @Override
            public void onSuccess(String langFrom, String originalText, String langTo, String translatedText, String transliteration) {
                // Keeps the text passed in rather than the callback's originalText, and carries
                // Microsoft's transliteration into the result.
                Translation translation = finishTranslate(langFrom, langTo, text, translatedText, transliteration);
                listener.onSuccess(translation);
            }

            @Override
            public void onFailed() {
                // The false flag stops the chain after one Google attempt, so a pair of failing
                // providers cannot call each other forever.
                if (translateWithOtherServiceOnFailure){
                    translateGoogle(apisKeys, from, to, text, listener, false);
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Naver cannot translate every pair directly. A pair that isNaverPair accepts goes to Naver,
     * with Google as the only fallback. Any other pair goes through the two-step English pivot.
     */
    private void translateNaver(final Map<String, String> apisKeys,
                                final String fromLang,
                                final String toLang,
                                final String text,
                                final TranslatorListener listener){

        if (languageHelper.isNaverPair(fromLang, toLang)){
            String clientIdNaver = apisKeys.get("naver_client_id");
            String secretKeyNaver = apisKeys.get("naver_secret_key");
            // The credentials are written onto the shared Naver service before each request, so
            // each call uses the keys from its own map.
            naverTranslateService.setClientId(clientIdNaver);
            naverTranslateService.setClientSecret(secretKeyNaver);
            naverTranslateService.translate(fromLang, toLang, text, new NaverTranslateService.NaverTranslateServiceListener() {
                @Override
                public void onSuccess(String langFrom, String langTo, String translatedText) {
                    // Reports the requested codes and the original text, not the languages the
                    // Naver callback returns.
                    listener.onSuccess(finishTranslate(fromLang, toLang, text, translatedText));
                }

                @Override
                public void onFailure() {
                    translateGoogle(apisKeys, fromLang, toLang, text, listener, false);
                }
            });

        } else {
            translateNaverFirstStep(apisKeys, fromLang, toLang, text, listener);
        }
    }

    /**
     * This overload serves the Korean-to-English first hop and reports in Naver's three-string
     * shape. It does not check isNaverPair.
     */
    private void translateNaver(final Map<String, String> apisKeys,
                                final String fromLang,
                                final String toLang,
                                final String text,
                                final NaverTranslateService.NaverTranslateServiceListener listener){

        String clientIdNaver = apisKeys.get("naver_client_id");
        String secretKeyNaver = apisKeys.get("naver_secret_key");
        naverTranslateService.setClientId(clientIdNaver);
        naverTranslateService.setClientSecret(secretKeyNaver);
        naverTranslateService.translate(fromLang, toLang, text, new NaverTranslateService.NaverTranslateServiceListener() {
            @Override
            public void onSuccess(String langFrom, String langTo, String translatedText) {
                listener.onSuccess(langFrom, langTo, translatedText);
            }

            @Override
            public void onFailure() {
                // On a Naver failure it tries Google with no further fallback. It turns the
                // Translation back into three strings and reports the requested codes rather than
                // Google's detected source.
                translateGoogle(apisKeys, fromLang, toLang, text, new TranslatorListener() {
                    @Override
                    public void onFailure() {
                        listener.onFailure();
                    }

                    @Override
                    public void onSuccess(Translation translation) {
                        listener.onSuccess(fromLang, toLang, translation.getToText());
                    }
                }, false);
            }
        });
    }

    // Pairs that Naver does not support directly are translated in two steps through English
    private void translateNaverFirstStep(final Map<String, String> apisKeys,
                                         final String fromLang,
                                         final String toLang,
                                         final String text,
                                         final TranslatorListener listener) {

        // A Korean source takes Naver for the first hop into English. Any other source, for
        // example Japanese to Korean, reaches English through Microsoft or Google and then takes
        // Naver for the second hop.
        if (languageHelper.isKorean(fromLang)){
            translateNaverFirstStepFromKorean(apisKeys, fromLang, toLang, text, listener);
        } else {
            translateNaverFirstStepToKorean(apisKeys, fromLang, toLang, text, listener);
        }
    }

    private void translateNaverFirstStepFromKorean(final Map<String, String> apisKeys,
                                                   final String fromLang,
                                                   final String toLang,
                                                   final String text,
                                                   final TranslatorListener listener){

        // A failure here is final, because the inner Naver overload has already tried Google for
        // this hop.
        NaverTranslateService.NaverTranslateServiceListener firstStepListener = new NaverTranslateService.NaverTranslateServiceListener() {
            @Override
            public void onSuccess(String langFrom, String langTo, String translatedText) {
                Timber.d("firstStep %s", translatedText);
                translateNaverSecondStepFromKorean(apisKeys, fromLang, toLang, text, translatedText, listener);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        };

        // Example: Korean to German as a non-Naver pair runs Naver for Korean to English, then
        // sends the English text on to Microsoft or Google for English to German.
        translateNaver(
                apisKeys,
                fromLang,
                context.getString(R.string.language_code_english_default),
                text,
                firstStepListener
        );
    }

    private void translateNaverFirstStepToKorean(final Map<String, String> apisKeys,
                                                 final String fromLang,
                                                 final String toLang,
                                                 final String text,
                                                 final TranslatorListener listener){

        // The provider for the hop into English is chosen by the source language alone.
        if (languageHelper.isMicrosoftLanguage(fromLang)){
            translateNaverFirstStepToKoreanWithMicrosoft(apisKeys, fromLang, toLang, text, listener);
        } else {
            translateNaverFirstStepToKoreanWithGoogle(apisKeys, fromLang, toLang, text, listener);
        }
    }

    private void translateNaverFirstStepToKoreanWithGoogle(final Map<String, String> apisKeys,
                                                           final String fromLang,
                                                           final String toLang,
                                                           final String text,
                                                           final TranslatorListener listener){

        TranslatorListener firstStepListener = new TranslatorListener() {
            @Override
            public void onSuccess(Translation translation) {
                translateNaverSecondStepToKorean(apisKeys, fromLang, toLang, text, translation.getToText(), listener);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        };

        // Passes false so a Google failure here does not go on to Microsoft. In the Microsoft
        // variant, Google is already the fallback for this hop.
        translateGoogle(apisKeys, fromLang, context.getString(R.string.language_code_english_default), text, firstStepListener, false);
    }

    private void translateNaverFirstStepToKoreanWithMicrosoft(final Map<String, String> apisKeys,
                                                              final String fromLang,
                                                              final String toLang,
                                                              final String text,
                                                              final TranslatorListener listener){

        // A Microsoft failure retries the same hop into English with Google instead of failing, so
        // both providers get one try at the pivot.
        translateMicrosoft(apisKeys, fromLang, context.getString(R.string.language_code_english_default), text, new TranslatorListener() {
            @Override
            public void onFailure() {
                translateNaverFirstStepToKoreanWithGoogle(apisKeys, fromLang, toLang, text, listener);
            }

            @Override
            public void onSuccess(Translation t) {
                translateNaverSecondStepToKorean(apisKeys, fromLang, toLang, text, t.getToText(), listener);
            }
        }, false);
    }

    private void translateNaverSecondStepFromKorean(final Map<String, String> apisKeys,
                                                    final String fromLang,
                                                    final String toLang,
                                                    final String originalText,
                                                    final String translatedTextFirstStep,
                                                    final TranslatorListener listener){

        // The provider for the hop out of English is chosen by the target language alone.
        if (languageHelper.isMicrosoftLanguage(toLang)){
            translateNaverSecondStepFromKoreanWithMicrosoft(apisKeys, fromLang, toLang, originalText, translatedTextFirstStep, listener);
        } else {
            translateNaverSecondStepFromKoreanWithGoogle(apisKeys, fromLang, toLang, originalText, translatedTextFirstStep, listener);
        }
    }

    private void translateNaverSecondStepFromKoreanWithGoogle(final Map<String, String> apisKeys,
                                                              final String fromLang,
                                                              final String toLang,
                                                              final String originalText,
                                                              final String translatedTextFirstStep,
                                                              final TranslatorListener listener){

        googleTranslateService.setPackageName(context.getPackageName());
        googleTranslateService.setSignature(Helper.getSignature(context));

        // Translates the English pivot text, naming English as the source. The final result
        // reports the user's source language and original text, not the pivot.
        googleTranslateService.translate(apisKeys.get("google"), context.getString(R.string.language_code_english_default), toLang, translatedTextFirstStep, new GoogleTranslateService.GoogleTranslateListener() {
            @Override
            public void onSuccess(String from, String translatedText) {
                listener.onSuccess(finishTranslate(fromLang, toLang, originalText, translatedText));
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }
        });
    }

    private void translateNaverSecondStepFromKoreanWithMicrosoft(final Map<String, String> apisKeys,
                                                                 final String fromLang,
                                                                 final String toLang,
                                                                 final String originalText,
                                                                 final String translatedTextFirstStep,
                                                                 final TranslatorListener listener){

        MicrosoftTranslatorServiceV3.TranslationCallback microsoftCallback = new MicrosoftTranslatorServiceV3.TranslationCallback() {
            @Override
            public void onSuccess(String from, String text, String to, String translatedText, String transliteration) {
                listener.onSuccess(finishTranslate(from, to, originalText, translatedText, transliteration));
            }

            @Override
            public void onFailed() {
                // A Microsoft failure hands the same pivot text to Google, and a failure there is
                // final.
                translateNaverSecondStepFromKoreanWithGoogle(apisKeys, fromLang, toLang, originalText, translatedTextFirstStep, listener);
            }
        };

        // As in translateMicrosoft, the text comes before the codes, here the English pivot code
        // and the target.
        microsoftTranslatorService.translate(apisKeys.get("microsoft"), translatedTextFirstStep, context.getString(R.string.language_code_english_default), toLang, microsoftCallback);

    }

    private void translateNaverSecondStepToKorean(final Map<String, String> apisKeys,
                                                  final String fromLang,
                                                  final String toLang,
                                                  final String originalText,
                                                  final String translatedTextFirstStep,
                                                  final TranslatorListener listener){

        // Uses the TranslatorListener overload, so English and the target are checked again with
        // isNaverPair. A direct pair goes to Naver, with Google as its fallback.
        translateNaver(apisKeys, context.getString(R.string.language_code_english_default), toLang, translatedTextFirstStep, new TranslatorListener() {
            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void onSuccess(Translation t) {
                // The result replaces the pivot with the user's original source code and text.
                listener.onSuccess(finishTranslate(fromLang, toLang, originalText, t.getToText()));
            }
        });
    }

    /**
     * Maps the Priridex response, including its rate token, into a TranslationPriridex.
     */
    private Single<TranslationPriridex> translateWithPriridexProvider(String fromLang, String toLang, String text){
        return mPriridexApiClient.translate(fromLang, toLang, text)
                .map(PriridexResultMapper.INSTANCE);
    }

    /**
     * Copies the six result fields in the constructor's order: the source and target codes, the
     * original text, the translation, the transliteration and the rate token.
     */
    static TranslationPriridex toTranslationPriridex(TranslationResult result) {
        return new TranslationPriridex(
                result.getLanguageSrc(),
                result.getLanguageDst(),
                result.getText(),
                result.getTranslation(),
                result.getTransliteration(),
                result.getRateToken()
        );
    }

    @Override
    @Deprecated
    public void translate(final Map<String, String> apisKeys,
                          final boolean detectLanguage,
                          final String fromLangInput,
                          final String toLang,
                          final String text, final TranslatorListener listener) {

        // The deprecated overload always disables Priridex translations.
        translate(apisKeys, detectLanguage, false, fromLangInput, toLang, text, listener);
    }

    /**
     * When detection is asked for, it runs first on Microsoft. On success this method calls itself
     * with detectLanguage false and the detected code as the source, so the second pass goes
     * straight to the line helper. A failed detection fails the whole request with no translation
     * attempt.
     */
    @Override
    public void translate(final Map<String, String> apisKeys,
                          final boolean detectLanguage,
                          final boolean usePriridexTranslations,
                          final String fromLangInput,
                          final String toLang,
                          final String text, final TranslatorListener listener) {

        if (detectLanguage){
            microsoftTranslatorService.detectLanguage(apisKeys.get("microsoft"), text, new MicrosoftTranslatorServiceV3.DetectLanguageCallback() {
                @Override
                public void onSuccess(String lang) {
                    translate(apisKeys, false, usePriridexTranslations, lang, toLang, text, listener);
                }

                @Override
                public void onFailed() {
                    listener.onFailure();
                }
            });
        } else {
            // A new helper is built for each request and holds that request's keys, languages,
            // text and listener for the whole line walk.
            new RecursiveTranslatorHelper(apisKeys, fromLangInput, toLang, text, listener).translate();
        }

    }

    @Override
    public Single<TranslationPriridex> translateWithPriridex(String googleTranslationKey,
                                                         String microsoftTranslationKey,
                                                         boolean autodetectFromLanguage,
                                                         String fromLanguageCode,
                                                         String toLanguageCode,
                                                         String textToTranslate) {

        // Wrapping the flag in a Single keeps the choice inside the chain. A detection error
        // reaches the subscriber as the Single's error, and nothing is sent to Priridex.
        return Single.just(autodetectFromLanguage)
                .flatMap(new TranslateWithPriridexFunction(this, fromLanguageCode, toLanguageCode, textToTranslate, microsoftTranslationKey));
    }

    /**
     * With autoDetect true, the code Microsoft's Rx detection returns flows into
     * LanguageTextMapper together with the target and the text. With false, the given source code
     * goes straight to Priridex.
     */
    Single<TranslationPriridex> translateWithPriridexAutodetect(String fromLanguageCode,
                                                                String toLanguageCode,
                                                                String textToTranslate,
                                                                String microsoftTranslationKey,
                                                                Boolean autoDetect) {
        if (autoDetect){
            return microsoftTranslatorService.detectLanguageRx(microsoftTranslationKey, textToTranslate)
                    .flatMap(new LanguageTextMapper(this, toLanguageCode, textToTranslate));
        } else {
            return translateWithPriridexProvider(fromLanguageCode, toLanguageCode, textToTranslate);
        }
    }

    /**
     * Makes the same Priridex call as the non-detecting branch, with the detected code in the
     * source's place. Note that the detected language comes last in the parameters but first in
     * the provider call.
     */
    Single<TranslationPriridex> translateDetectedWithPriridex(String toLanguageCode,
                                                              String textToTranslate,
                                                              String detectedLanguage) {
        return translateWithPriridexProvider(detectedLanguage, toLanguageCode, textToTranslate);
    }


    /**
     * Two builders are shared across all lines of one request. Each success appends the line's
     * translation and transliteration, each with a trailing newline, then hands over to the
     * subclass to start the next line. Any single-line failure goes straight to the final
     * listener, and the lines built so far are dropped.
     */
    private abstract static class RecursiveTranslatorListener implements TranslatorListener{

        private final StringBuilder sbResult;
        private final StringBuilder sbTransliteration;
        private final TranslatorListener finalListener;

        RecursiveTranslatorListener(StringBuilder sbResult, StringBuilder sbTransliteration, TranslatorListener finalListener){

            this.sbResult = sbResult;
            this.sbTransliteration = sbTransliteration;
            this.finalListener = finalListener;
        }

        /**
         * Each subclass uses this hook to continue the walk at the next index with the same
         * builders.
         */
        abstract void makeRecursiveCall(StringBuilder result, StringBuilder transliteration);

        @Override
        public void onFailure() {
            finalListener.onFailure();
        }

        @Override
        public void onSuccess(Translation t) {

            sbResult.append(t.getToText()).append("\n");
            sbTransliteration.append(t.getTransliteration()).append("\n");

            makeRecursiveCall(sbResult, sbTransliteration);
        }
    }

    /**
     * Inner rather than static, because the line walk calls the enclosing service's provider
     * methods and reads its service fields and languageHelper.
     */
    private class RecursiveTranslatorHelper {

        private final Map<String, String> apisKeys;
        private final String textToTranslate;
        private final TranslatorListener listener;
        private final String fromLanguageCode;
        private final String toLanguageCode;

        RecursiveTranslatorHelper(Map<String, String> apisKeys,
                                  String fromLanguageCode,
                                  String toLanguageCode,
                                  String textToTranslate,
                                  TranslatorListener listener){

            this.apisKeys = apisKeys;
            this.fromLanguageCode = fromLanguageCode;
            this.toLanguageCode = toLanguageCode;
            this.textToTranslate = textToTranslate;
            this.listener = listener;
        }

        /**
         * Called once, after the last line. It strips the single trailing newline each builder got
         * from its last append. Example: the lines "Hola" and "mundo" build "Hello\nworld\n",
         * which becomes "Hello\nworld". The Translation reports the request's codes and full
         * original text rather than any per-line detected language.
         */
        private void allLinesTranslated(StringBuilder sbResult, StringBuilder sbTransliteration){
            if (sbResult.length() > 0){
                sbResult.setLength(sbResult.length() - 1);
            }
            if (sbTransliteration.length() > 0){
                sbTransliteration.setLength(sbTransliteration.length() - 1);
            }
            listener.onSuccess(
                    new Translation(
                            this.fromLanguageCode,
                            this.toLanguageCode,
                            textToTranslate,
                            sbResult.toString(),
                            sbTransliteration.toString()
                    )
            );
        }

        /**
         * Walks the lines through callbacks: index 0 starts, each success calls back with index
         * plus one, and reaching lines.length ends in allLinesTranslated. Passing true lets each
         * line fall back to Microsoft once.
         */
        private void translateNextGoogle(int index, final String[] lines, final StringBuilder sbResult, final StringBuilder sbTransliteration){
            if (index < lines.length){
                translateGoogle(
                        apisKeys,
                        fromLanguageCode,
                        toLanguageCode,
                        lines[index],
                        new RecursiveTranslatorListener(sbResult, sbTransliteration, listener){
                            @Override
                            void makeRecursiveCall(StringBuilder result, StringBuilder transliteration) {
                                translateNextGoogle(index + 1, lines, result, transliteration);
                            }
                        },
                        true
                );
            } else {
                allLinesTranslated(sbResult, sbTransliteration);
            }
        }

        /**
         * Walks the lines the same way, and passing true lets each line fall back to Google once.
         */
        private void translateNextMicrosoft(int index, final String[] lines, final StringBuilder sbResult, final StringBuilder sbTransliteration){
            if (index < lines.length) {
                translateMicrosoft(
                        apisKeys,
                        fromLanguageCode,
                        toLanguageCode,
                        lines[index],
                        new RecursiveTranslatorListener(sbResult, sbTransliteration, listener) {
                            @Override
                            void makeRecursiveCall(StringBuilder result, StringBuilder transliteration) {
                                translateNextMicrosoft(index + 1, lines, result, transliteration);
                            }
                        },
                        true
                );
            } else {
                allLinesTranslated(sbResult, sbTransliteration);
            }
        }

        /**
         * Takes no fallback flag, because the Naver path applies its own Google fallback and
         * English pivot to each line.
         */
        private void translateNextNaver(int index, final String[] lines, final StringBuilder sbResult, final StringBuilder sbTransliteration){
            if (index < lines.length) {
                translateNaver(
                        apisKeys,
                        fromLanguageCode,
                        toLanguageCode,
                        lines[index],
                        new RecursiveTranslatorListener(sbResult, sbTransliteration, listener) {
                            @Override
                            void makeRecursiveCall(StringBuilder result, StringBuilder transliteration) {
                                translateNextNaver(index + 1, lines, result, transliteration);
                            }
                        }
                );

            } else {
                allLinesTranslated(sbResult, sbTransliteration);
            }
        }

        void translate(){

            // String.split keeps inner blank lines but drops trailing empty ones. So "a\n\nb"
            // sends three lines, the middle one as an empty string, while "a\n" sends one line and
            // the result loses its final newline. An empty text still sends one empty line.
            String[] lines = textToTranslate.split("\n");

            // Order matters: Korean on either side wins, so Spanish to Korean goes to Naver.
            // Spanish to English always goes to Google, even when Microsoft supports it. Other
            // Microsoft pairs go to Microsoft, and everything left over goes to Google.
            if (naverTranslateService != null && (languageHelper.isKorean(fromLanguageCode) || languageHelper.isKorean(toLanguageCode))) {
                translateNextNaver(0, lines, new StringBuilder(), new StringBuilder());
            } else if (googleTranslateService != null && languageHelper.isSpanish(fromLanguageCode) && languageHelper.isEnglish(toLanguageCode)) {
                translateNextGoogle(0, lines, new StringBuilder(), new StringBuilder());
            } else if (microsoftTranslatorService != null && languageHelper.isMicrosoftPair(fromLanguageCode, toLanguageCode)) {
                translateNextMicrosoft(0, lines, new StringBuilder(), new StringBuilder());
            } else {
                translateNextGoogle(0, lines, new StringBuilder(), new StringBuilder());
            }
        }
    }
}
