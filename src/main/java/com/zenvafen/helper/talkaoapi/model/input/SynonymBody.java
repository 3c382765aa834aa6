package com.zenvafen.helper.talkaoapi.model.input;

/**
 * Body of the Priridex "synonym" request.
 */
public class SynonymBody {

    private final String language;
    private final String word;

    public SynonymBody(String language, String word) {
        this.language = language;
        this.word = word;
    }
}
