package com.zenvafen.helper.translate.microsoft.model.translate;

/**
 * One element of Translator v3's detect answer; only the language code is read.
 */
public class DetectedLanguage {

    private String language;

    public String getLanguage() {
        return language;
    }
}
