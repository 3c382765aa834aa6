/*
 * Supplies the library's string resource ids for each time unit in three forms: singular, plural
 * and an a-prefixed form. Period.formatPeriod picks among them by the period's unit letter and
 * count.
 */
package com.sellevex.premium.visual

class DetailedConstantsImpl : DetailedConstants {
    override val day = R.string.lib_premium_day
    override val days = R.string.lib_premium_days
    override val aDay = R.string.lib_premium_a_day
    override val week = R.string.lib_premium_week
    override val weeks = R.string.lib_premium_weeks
    override val aWeek = R.string.lib_premium_a_week
    override val month = R.string.lib_premium_month
    override val months = R.string.lib_premium_months
    override val aMonth = R.string.lib_premium_a_month
    override val year = R.string.lib_premium_year
    override val years = R.string.lib_premium_years
    override val aYear = R.string.lib_premium_a_year
}
