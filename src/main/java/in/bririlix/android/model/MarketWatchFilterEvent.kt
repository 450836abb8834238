/*
 * Carries one filter string; data class equality compares the string by value.
 */
package `in`.bririlix.android.model

data class MarketWatchFilterEvent(
val filter: String)
