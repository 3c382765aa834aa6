/*
 * Holds a translation rating for Gson to write out as JSON.
 */
package com.zenvafen.helper.talkaoapi.model.input;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Priridex "rate_translation" request: the translation and its 1 to 5 stars.
 */
public class RateBody {

    /**
     * The serialized names text, translation, src, dst and rate are the JSON keys sent. The fields
     * have no getters, so only serialisation reads them.
     */
    @SerializedName("text")
    private final String originalText;
    @SerializedName("translation")
    private final String translatedText;
    @SerializedName("src")
    private final String originCode;
    @SerializedName("dst")
    private final String targetCode;
    @SerializedName("rate")
    private final int starNumber;

    public RateBody(String originalText, String translatedText, String originCode, String targetCode, int starNumber) {
        this.originalText = originalText;
        this.translatedText = translatedText;
        this.originCode = originCode;
        this.targetCode = targetCode;
        this.starNumber = starNumber;
    }
}
