/*
 * Wraps one MarketWatch so it can be passed as a single event.
 */
package `in`.bririlix.android.model

data class MarketWatchChangedEvent(val marketWatch: MarketWatch)
