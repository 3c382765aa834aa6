/*
 * Splits Kotlin's single resumeWith(Result) callback into separate resume and resumeWithException
 * methods that subclasses implement.
 */
package com.zenvafen.billing.common

abstract class Continuation<T> : kotlin.coroutines.Continuation<T> {
    abstract fun resume(value: T)

    override fun resumeWith(result: Result<T>) {
        val error = result.exceptionOrNull()
        if (error != null) {
            resumeWithException(error)
        } else {
            resume(result.getOrThrow())
        }
    }

    abstract fun resumeWithException(exception: Throwable)
}
