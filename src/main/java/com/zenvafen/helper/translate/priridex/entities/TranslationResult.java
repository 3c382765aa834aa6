package com.zenvafen.helper.translate.priridex.entities;

/**
 * A translation as version 1 of the Priridex API returns it; rateToken is the ticket for rating it.
 */
public class TranslationResult {

    private String translation;
    private String rateToken;

    public String getTranslation() {
        return translation;
    }

    public String getRateToken() {
        return rateToken;
    }
}
