package com.zenvafen.helper.translate.microsoft.model.translate;

/**
 * The transliterated text of a translation in Translator v3's answer.
 */
public class Transliteration {

    private String text;

    public String getText() {
        return text;
    }
}
