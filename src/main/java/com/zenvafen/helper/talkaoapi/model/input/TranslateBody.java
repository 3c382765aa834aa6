package com.zenvafen.helper.talkaoapi.model.input;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Priridex "translate" request: the text, the code of its language
 * and the code of the language to translate it into.
 */
public class TranslateBody {

    @SerializedName("text")
    private final String text;
    @SerializedName("src")
    private final String sourceLanguage;
    @SerializedName("dst")
    private final String targetLanguage;

    public TranslateBody(String text, String sourceLanguage, String targetLanguage) {
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
