package unnamed

import `in`.bririlix.android.model.Trade

/**
 * The trades' sort orders by filter: 3 newest first, 0 oldest first, 1 by symbol, 2 by price.
 */
class TradeSorter<T : Trade>(private val mode: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (mode) {
        3 -> b.trade_time.compareTo(a.trade_time)
        0 -> a.trade_time.compareTo(b.trade_time)
        1 -> a.trading_symbol.compareTo(b.trading_symbol)
        else -> a.trade_price.compareTo(b.trade_price)
    }
}
