package com.sellevex.premium.visual

/**
 * The string resources Period names its time units with.
 */
interface DetailedConstants {
    val day: Int
    val days: Int
    val aDay: Int
    val week: Int
    val weeks: Int
    val aWeek: Int
    val month: Int
    val months: Int
    val aMonth: Int
    val year: Int
    val years: Int
    val aYear: Int
}
