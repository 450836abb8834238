/*
 * Holds a quote snapshot for one exchange token: price summary, total quantities, volume, and buy
 * and sell depth lists.
 */
package `in`.bririlix.android.model

/**
 * Every field has a default, so a snapshot can be built with any fields left out; only
 * subscriptionCount can change afterwards.
 */
data class SnapQuote
    (
    val exchange: String = "",
    val mode: String = "",
    val token: String = "",
    val avg_trade_price: Double = 0.00,
    val open: Double = 0.00,
    val high: Double = 0.00,
    val low: Double = 0.00,
    val close: Double = 0.00,
    val total_buy_qty: Long = 0,
    val total_ask_qty: Long = 0,
    val volume: Int = 0,
    val buys: List<String> = emptyList(),
    val bid_prices: List<Double> = emptyList(),
    val bid_qty: List<String> = emptyList(),
    val sells: List<String> = emptyList(),
    val ask_prices: List<Double> = emptyList(),
    val ask_qty: List<String> = emptyList(),
    var subscriptionCount: Int =0
)
