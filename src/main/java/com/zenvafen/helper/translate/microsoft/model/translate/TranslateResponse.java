package com.zenvafen.helper.translate.microsoft.model.translate;

import java.util.List;

/**
 * One element of Translator v3's translate answer: a translation for each target language.
 */
public class TranslateResponse {

    private List<Translation> translations;

    public List<Translation> getTranslations() {
        return translations;
    }
}
