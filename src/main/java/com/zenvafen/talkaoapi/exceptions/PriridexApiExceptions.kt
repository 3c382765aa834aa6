package com.zenvafen.talkaoapi.exceptions

/** The server answered with an error status, or with no body. */
class PriridexApiServerError(message: String) : Exception(message)

class PriridexApiSynonymsError(message: String, cause: Throwable) : Exception(message, cause)

class PriridexApiTranslationError(message: String, cause: Throwable) : Exception(message, cause)

class PriridexApiRateException(message: String, cause: Throwable) : Exception(message, cause)
