package com.sellevex.premium.model

/**
 * Why a premium panel was opened; the value travels in the panel's Intent, the description in the
 * analytics events.
 */
enum class PremiumPanelReason(val value: Int, val description: String) {
    UNDEFINED(0, "undefined"),
    CROWN(1, "crown"),
    SETTINGS(2, "settings"),
    CONVERSION_LIMIT(3, "conversion_limit"),
    OTHER(4, "other");

    companion object {
        @JvmStatic
        fun getReason(value: Int): PremiumPanelReason =
            values().firstOrNull { it.value == value } ?: OTHER
    }
}
