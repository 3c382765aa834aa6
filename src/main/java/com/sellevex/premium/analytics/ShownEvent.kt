/*
 * Event keyed by prefix.prefix plus "_shown", carrying the given reason.
 */
package com.sellevex.premium.analytics

import com.sellevex.premium.model.PremiumPanelReason

class ShownEvent(prefix: Prefix, reason: PremiumPanelReason) :
    EventWithReason(prefix.prefix + "_shown", reason)
