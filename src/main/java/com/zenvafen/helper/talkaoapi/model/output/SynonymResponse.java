package com.zenvafen.helper.talkaoapi.model.output;

import java.util.List;

/**
 * Answer of the Priridex "synonym" request.
 */
public class SynonymResponse {

    private List<String> synonym;

    public List<String> getSynonym() {
        return synonym;
    }
}
