/*
 * Comparators for sorting watchlist instruments, each using the natural order of one Instrument
 * field. Three of them sort one fixed field in either direction. The last sorts ascending by a
 * field chosen by index. Strings compare case-sensitively and Doubles by Double.compareTo.
 */
package app.marketwatch.ui

import `in`.bririlix.android.model.Instrument

/**
 * Sort orders of the watchlist's floating menu: order 0 is ascending, 1 descending.
 */
class WatchlistComparatorName(private val order: Int) : Comparator<Instrument> {
    /**
     * Swapping the operands reverses the order, so any order other than 0, such as 2, sorts
     * descending.
     */
    override fun compare(o1: Instrument, o2: Instrument): Int =
        if (order == 0) o1.display_name.compareTo(o2.display_name) else o2.display_name.compareTo(o1.display_name)
}

/**
 * Compares by last traded price.
 */
class WatchlistComparatorPrice(private val order: Int) : Comparator<Instrument> {
    /**
     * With order 0, ltp 10.0 sorts before 12.5, because compareTo returns a negative number.
     */
    override fun compare(o1: Instrument, o2: Instrument): Int =
        if (order == 0) o1.ltp.compareTo(o2.ltp) else o2.ltp.compareTo(o1.ltp)
}

/**
 * Compares by percentage change.
 */
class WatchlistComparatorPercent(private val order: Int) : Comparator<Instrument> {
    /**
     * pchange is a Double, so the sign of compareTo decides the order directly.
     */
    override fun compare(o1: Instrument, o2: Instrument): Int =
        if (order == 0) o1.pchange.compareTo(o2.pchange) else o2.pchange.compareTo(o1.pchange)
}

/**
 * Ascending by the MARKETWATCH filter at this index: name, price, change, percentage change,
 * exchange.
 */
class WatchlistFilterComparator(private val type: Int) : Comparator<Instrument> {
    /**
     * Index 4, and any index outside 0 to 3, falls through to exchange.
     */
    override fun compare(o1: Instrument, o2: Instrument): Int = when (type) {
        // String.compareTo is case-sensitive, so "Zee" sorts before "abc".
        0 -> o1.display_name.compareTo(o2.display_name)
        1 -> o1.ltp.compareTo(o2.ltp)
        // Index 2 uses the absolute change, and index 3 uses the percentage change.
        2 -> o1.change.compareTo(o2.change)
        3 -> o1.pchange.compareTo(o2.pchange)
        else -> o1.exchange.compareTo(o2.exchange)
    }
}
