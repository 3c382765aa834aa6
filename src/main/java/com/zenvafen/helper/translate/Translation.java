package com.zenvafen.helper.translate;

/**
 * A finished translation: the language codes, the original text, the translated text and its
 * transliteration ("" when there is none).
 */
public class Translation {

    private final String from;
    private final String to;
    private final String originalText;
    private final String toText;
    private final String transliteration;

    public Translation(String from, String to, String originalText, String toText, String transliteration) {
        this.from = from;
        this.to = to;
        this.originalText = originalText;
        this.toText = toText;
        this.transliteration = transliteration;
    }

    public String getToText() {
        return toText;
    }

    public String getTransliteration() {
        return transliteration;
    }
}
