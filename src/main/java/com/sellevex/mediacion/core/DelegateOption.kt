/*
 * Retry limits and millisecond delays for one delegate. The no-fill limit defaults to the error
 * limit.
 */
package com.sellevex.mediacion.core

data class DelegateOption<out T>(
    val delegate: T,
    val maxRetriesOnError: Int = 0,
    val retryDelayOnError: Long = 0L,
    val maxRetriesOnNoFill: Int = maxRetriesOnError,
    val retryDelayOnNoFill: Long = 0L
)
