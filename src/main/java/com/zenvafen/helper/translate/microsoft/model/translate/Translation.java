package com.zenvafen.helper.translate.microsoft.model.translate;

/**
 * A translation in Translator v3's answer, with its transliteration when toScript was asked for.
 */
public class Translation {

    private String text;
    private Transliteration transliteration;

    public String getText() {
        return text;
    }

    public Transliteration getTransliteration() {
        return transliteration;
    }
}
