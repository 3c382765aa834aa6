package com.zenvafen.talkaoapi.entities

/**
 * A translation as the Priridex API returns it; rateToken is the ticket for rating it.
 */
data class TranslationResult(
        val languageSrc: String = "",
        val languageDst: String = "",
        val text: String = "",
        val translation: String = "",
        val transliteration: String = "",
        val rateToken: String = ""
)
