package com.zenvafen.helper.talkaoapi.model.input;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Priridex "translate" request: the text, the code ("abbreviation") of its language
 * and the code of the language to translate it into.
 */
public class TranslateBody {

    @SerializedName("text")
    private final String from;
    @SerializedName("src")
    private final String abbr;
    @SerializedName("dst")
    private final String to;

    public TranslateBody(String from, String abbr, String to) {
        this.from = from;
        this.abbr = abbr;
        this.to = to;
    }
}
