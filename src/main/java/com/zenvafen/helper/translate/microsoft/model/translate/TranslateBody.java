package com.zenvafen.helper.translate.microsoft.model.translate;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the body of Translator v3's translate and detect requests: {"Text": "..."}.
 */
public class TranslateBody {

    @SerializedName("Text")
    private final String text;

    public TranslateBody(String text) {
        this.text = text;
    }
}
