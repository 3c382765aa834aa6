package com.sellevex.premium

/**
 * A product id and how many days before its expiry the user is reminded.
 */
data class SubscriptionInfo(val productId: String, val daysPreExpiration: Int)
