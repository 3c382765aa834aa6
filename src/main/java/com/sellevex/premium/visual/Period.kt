/*
 * Turns store period strings into display data. formatPeriod reads the last character of the
 * regular period as its unit and maps it to an a-prefixed resource. It splits the promotional
 * period into the text between its first and last characters and a singular or plural unit
 * resource. The resource ids are wrapped in ObservableInt for data binding. empty() gives a Period
 * whose two strings are empty and whose resources default to lib_premium_empty.
 */
package com.sellevex.premium.visual

import androidx.databinding.ObservableInt

import java.util.Locale

class Period private constructor(
    val googlePlayRegularPeriod: String,
    val googlePlayPromotionalPeriod: String,
    val regularTimeUnit: ObservableInt = ObservableInt(R.string.lib_premium_empty),
    val promotionalDuration: String = "",
    val promotionalTimeUnit: ObservableInt = ObservableInt(R.string.lib_premium_empty)
) {
    companion object {
        @JvmStatic
        fun empty() = Period("", "")

        @JvmStatic
        fun formatPeriod(regularPeriod: String, promotionalPeriod: String, detailedConstants: DetailedConstants): Period {

            val regularTimeUnit = if (regularPeriod.isNotEmpty()) {
                // Only the trailing letter is read, in either case: "P1M" gives aMonth, and an
                // unknown letter falls back to lib_premium_empty.
                when (regularPeriod.last().toString().toUpperCase(Locale.ROOT)) {
                    "D" -> detailedConstants.aDay
                    "W" -> detailedConstants.aWeek
                    "M" -> detailedConstants.aMonth
                    "Y" -> detailedConstants.aYear
                    else -> R.string.lib_premium_empty
                }
            } else R.string.lib_premium_empty

            val promotionalDuration: String
            val promotionalTimeUnit: Int
            if (promotionalPeriod.isNotEmpty()) {
                // Strip the leading designator and the trailing unit, keeping only the number
                promotionalDuration = promotionalPeriod.substring(1, promotionalPeriod.length - 1)
                // "P1W" leaves "1", so single is true and week is chosen, while "P3D" leaves "3"
                // and picks days; a middle part that is not a plain integer, such as "1W3" from
                // "P1W3D", makes toInt throw NumberFormatException.
                val single = promotionalDuration.toInt() == 1
                promotionalTimeUnit = when (promotionalPeriod.last().toString().toUpperCase(Locale.ROOT)) {
                    "D" -> if (single) detailedConstants.day else detailedConstants.days
                    "W" -> if (single) detailedConstants.week else detailedConstants.weeks
                    "M" -> if (single) detailedConstants.month else detailedConstants.months
                    "Y" -> if (single) detailedConstants.year else detailedConstants.years
                    else -> R.string.lib_premium_empty
                }
            } else {
                promotionalDuration = ""
                promotionalTimeUnit = R.string.lib_premium_empty
            }

            // Each call wraps the chosen ids in new ObservableInt instances, so separate Periods
            // never share binding state.
            return Period(
                regularPeriod,
                promotionalPeriod,
                ObservableInt(regularTimeUnit),
                promotionalDuration,
                ObservableInt(promotionalTimeUnit)
            )
        }


    }

}
