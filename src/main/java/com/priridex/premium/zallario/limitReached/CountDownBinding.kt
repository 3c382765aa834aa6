package com.priridex.premium.zallario.limitReached

import androidx.databinding.ObservableField
import java.util.Locale

/**
 * The time left on the limit-reached panel as two-digit hours, minutes and seconds.
 */
class CountDownBinding {
    @JvmField
    val hours = ObservableField("00")

    @JvmField
    val minutes = ObservableField("00")

    @JvmField
    val seconds = ObservableField("00")

    fun updateCountDown(seconds: Long) {
        hours.set(twoDigits(seconds / 3600))
        minutes.set(twoDigits(seconds / 60 % 60))
        this.seconds.set(twoDigits(seconds % 60))
    }

    private fun twoDigits(value: Long) = String.format(Locale.ROOT, "%02d", value)
}
