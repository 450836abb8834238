/*
 * Pairs a MarketWatch with an integer index, carried together as one event value.
 */
package `in`.bririlix.android.model

data class MarketWatchSelectedEvent(
    val index: Int,
    val marketWatch: MarketWatch
)
