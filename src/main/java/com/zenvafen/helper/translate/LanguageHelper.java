package com.zenvafen.helper.translate;

import android.content.Context;

import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.naver.NaverTranslateService;

import java.util.Arrays;
import java.util.List;

/**
 * Which service knows which language. Codes may carry a region in either form ("pt_BR",
 * "pt-BR"); only the language decides, as the services get only the language too.
 */
public class LanguageHelper {

    private static final String KOREAN = "ko";
    private static final String SPANISH = "es";
    private static final String INDONESIAN_IN = "in";
    private static final String INDONESIAN_ID = "id";

    private final String english;
    private final List<String> microsoftLanguages;
    private final List<String> naverPairs;

    public LanguageHelper(Context context) {
        english = context.getString(R.string.language_code_english_default);
        microsoftLanguages = Arrays.asList(context.getResources().getStringArray(R.array.microsoft_translator_languages));
        naverPairs = Arrays.asList(context.getResources().getStringArray(R.array.naver_language_pairs));
    }

    private static String language(String code) {
        return code.replace("_", "-").split("-")[0];
    }

    public String getEnglish() {
        return english;
    }

    public String getIndonesianIn() {
        return INDONESIAN_IN;
    }

    public String getIndonesianId() {
        return INDONESIAN_ID;
    }

    public boolean isEnglish(String code) {
        return language(code).equals(english);
    }

    public boolean isKorean(String code) {
        return language(code).equals(KOREAN);
    }

    public boolean isSpanish(String code) {
        return language(code).equals(SPANISH);
    }

    /** "in", Java's old code for Indonesian, counts as "id", as MicrosoftTranslatorServiceV3 sends it. */
    public boolean isMicrosoftLanguage(String code) {
        String language = language(code);
        return microsoftLanguages.contains(language.equals(INDONESIAN_IN) ? INDONESIAN_ID : language);
    }

    public boolean isMicrosoftPair(String from, String to) {
        return isMicrosoftLanguage(from) && isMicrosoftLanguage(to);
    }

    /** Pairs are listed one way, "ko;en", and hold both ways, in Naver's codes ("zh-CN", "zh-TW"). */
    public boolean isNaverPair(String from, String to) {
        String source = NaverTranslateService.naverCode(from);
        String target = NaverTranslateService.naverCode(to);
        return naverPairs.contains(source + ";" + target) || naverPairs.contains(target + ";" + source);
    }
}
