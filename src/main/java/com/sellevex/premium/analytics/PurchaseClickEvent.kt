/*
 * Event keyed by prefix.prefix plus "_purchaseClick", carrying the given reason.
 */
package com.sellevex.premium.analytics

import com.sellevex.premium.model.PremiumPanelReason

class PurchaseClickEvent(prefix: Prefix, reason: PremiumPanelReason) :
    EventWithReason(prefix.prefix + "_purchaseClick", reason)
