package app.portfolio.position

import `in`.bririlix.android.model.Position

/**
 * Orders positions for the portfolio filter: 0 by LTP, 1 by net quantity, 2 by trading symbol.
 */
class PositionComparator(private val mode: Int) : Comparator<Position> {
    override fun compare(a: Position, b: Position): Int = when (mode) {
        0 -> a.ltp.compareTo(b.ltp)
        1 -> a.net_quantity.compareTo(b.net_quantity)
        else -> a.trading_symbol.compareTo(b.trading_symbol)
    }
}
