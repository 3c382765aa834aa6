/*
 * Holds an ordered list of PremiumDetailBinding rows as a single object.
 */
package com.sellevex.premium.visual

class PremiumDetails(
    val details: List<PremiumDetailBinding>
)
