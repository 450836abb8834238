package unnamed

import `in`.bririlix.android.model.Order

/**
 * The orders' sort orders by filter: 3 newest first, 0 oldest first, 1 by symbol, 2 by price.
 */
class OrderComparator(private val mode: Int) : Comparator<Order> {
    override fun compare(a: Order, b: Order): Int = when (mode) {
        3 -> b.display_time.compareTo(a.display_time)
        0 -> a.display_time.compareTo(b.display_time)
        1 -> a.trading_symbol.compareTo(b.trading_symbol)
        else -> a.price.compareTo(b.price)
    }
}
