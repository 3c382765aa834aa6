package com.sellevex.premium.util

/**
 * A LiveData payload handled once: only the first consume() returns true.
 */
class Event<out T>(val element: T) {

    private var consumed = false

    fun consume(): Boolean {
        if (consumed) return false
        consumed = true
        return true
    }
}
