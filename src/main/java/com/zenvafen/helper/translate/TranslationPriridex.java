package com.zenvafen.helper.translate;

/**
 * A translation made by the Priridex API, with the token that rates it
 * (PriridexApiClient.rateTranslation).
 */
public class TranslationPriridex extends Translation {

    private final String rateToken;

    public TranslationPriridex(String from, String to, String originalText, String toText,
                               String transliteration, String rateToken) {
        super(from, to, originalText, toText, transliteration);
        this.rateToken = rateToken;
    }

    public String getRateToken() {
        return rateToken;
    }
}
