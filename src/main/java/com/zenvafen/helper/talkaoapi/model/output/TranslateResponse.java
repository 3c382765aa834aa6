/*
 * Gson fills the fields from the JSON keys translation and transliteration, and a key missing from
 * the answer leaves its getter returning null.
 */
package com.zenvafen.helper.talkaoapi.model.output;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Priridex "translate" request.
 */
public class TranslateResponse {

    @SerializedName("translation")
    private String translatedText;
    @SerializedName("transliteration")
    private String transliteration;

    public String getTranslatedText() {
        return translatedText;
    }

    public String getTransliteration() {
        return transliteration;
    }
}
