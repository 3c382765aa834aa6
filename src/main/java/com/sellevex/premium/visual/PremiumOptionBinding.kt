package com.sellevex.premium.visual

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * One plan a panel offers. It stays hidden until its product's price and period are known; a tap
 * hands the product id to onOptionClick.
 */
class PremiumOptionBinding(
    val productId: String,
    private val onOptionClick: (String) -> Unit
) {
    @JvmField
    val enabled = ObservableBoolean(false)

    @JvmField
    val detailedPeriod = ObservableField<Period>()

    @JvmField
    val detailedPrice = ObservableField<Price>()

    fun onClick(view: View) {
        onOptionClick(productId)
    }
}
