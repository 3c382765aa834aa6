package com.priridex.premium.view

import android.widget.TextView
import com.sellevex.premium.visual.Period
import com.sellevex.premium.visual.Price

/**
 * "price / period", e.g. "€49.99 / a year"; empty until both are known.
 */
fun setButtonPrice(textView: TextView, period: Period?, price: Price?) {
    textView.text = if (period == null || price == null) "" else
        price.regular + " / " + textView.context.getString(period.regularTimeUnit.get())
}
