package com.zenvafen.analytics

import android.os.Bundle
import timber.log.Timber

/**
 * An analytics event: a key and its params. log() hands it to Timber, the only sink the app has.
 */
interface Event {
    val key: String
    val params: Bundle

    fun log() {
        Timber.tag(TAG).i("%s %s", key, params)
    }

    companion object {
        const val TAG = "analytics"
    }
}
