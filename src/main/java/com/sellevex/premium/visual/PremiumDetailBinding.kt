/*
 * Holds one detail row's description resource in an ObservableInt plus an icon id; visible is
 * computed once from the constructor argument and does not follow later description.set calls.
 */
package com.sellevex.premium.visual

import androidx.databinding.ObservableInt

class PremiumDetailBinding(
    description: Int = R.string.lib_premium_empty,
    val icon: Int = 0
) {
    val description: ObservableInt = ObservableInt()
    init {
        this.description.set(description)
    }

    val visible: Boolean = description != R.string.lib_premium_empty


}
