/*
 * Base for events that carry a panel reason. Subclasses supply only the key, and params is fixed
 * to a bundle holding the reason's description under "reason".
 */
package com.sellevex.premium.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sellevex.premium.model.PremiumPanelReason
import com.zenvafen.analytics.Event

abstract class EventWithReason(
    override val key: String,
    reason: PremiumPanelReason
) : Event {
    final override val params: Bundle = bundleOf(PARAM_REASON to reason.description)

    override fun log() {
        super.log()
    }

    companion object {
        protected const val PARAM_REASON = "reason"
    }
}
