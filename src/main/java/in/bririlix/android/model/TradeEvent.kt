/*
 * Wraps a single string payload, held in data, as an event value.
 */
package `in`.bririlix.android.model

data class TradeEvent(
    val data: String
)
