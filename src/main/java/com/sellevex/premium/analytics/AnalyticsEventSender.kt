/*
 * Builds and logs analytics events. Each event key is the constructor prefix followed by a fixed
 * suffix, and each event carries the panel reason's description as a parameter. The public send
 * methods pass only their suffix to sendEvent, which wraps it in the nested event class and logs
 * it.
 */
package com.sellevex.premium.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sellevex.premium.model.PremiumPanelReason
import com.zenvafen.analytics.Event

class AnalyticsEventSender(
        private val prefix: String,
        private val reason: PremiumPanelReason
) {
    fun sendShow() {
        sendEvent("_shown")
    }

    fun sendPurchased() {
        sendEvent("_purchased")
    }

    fun sendPurchaseClick() {
        sendEvent("_purchaseClick")
    }

    private fun sendEvent(suffix: String) {
        EventWithReason(prefix + suffix, reason).log()
    }

    private class EventWithReason(
            override val key: String,
            reason: PremiumPanelReason) : Event
    {
        // Built once per event instance, so each send makes a fresh bundle holding just the
        // reason.
        override val params: Bundle =
                bundleOf(PARAM_REASON to reason.description)

        companion object {
            const val PARAM_REASON = "reason"
        }
    }
}
