package com.zenvafen.helper.translate.microsoft.model.speech;

/**
 * A Microsoft voice: the xml:lang of the SSML and the voice name.
 */
public class VoiceWithCode {

    private final String lang;
    private final String name;

    public VoiceWithCode(String lang, String name) {
        this.lang = lang;
        this.name = name;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }
}
