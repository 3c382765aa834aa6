package com.sellevex.premium

/**
 * Holds the premium flag in memory, false until the startup billing sync sets it.
 */
abstract class PremiumHelperBase : PremiumHelper {

    @Volatile
    override var isUserPremium: Boolean = false
}
