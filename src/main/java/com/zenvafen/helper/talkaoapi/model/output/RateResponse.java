package com.zenvafen.helper.talkaoapi.model.output;

/**
 * Answer of the Priridex "rate_translation" request; nothing in it is read.
 */
public class RateResponse {
}
