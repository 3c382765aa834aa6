package com.zenvafen.talkaoapi.entities

/**
 * The synonyms of one word as the Priridex API returns them.
 */
data class SynonymResult(val synonym: List<String> = emptyList())
