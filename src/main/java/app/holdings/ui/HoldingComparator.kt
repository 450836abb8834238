/*
 * Orders holdings by symbol, MTM or quantity. The descending types swap the two arguments rather
 * than negating the result, and any sortType outside 0 to 5 throws on the first comparison.
 */
package app.holdings.ui

import `in`.bririlix.android.model.Holding

// Sort types 0-2 are ascending, 3-5 descending (symbol, MTM, quantity).
class HoldingComparator(private val sortType: Int) : Comparator<Holding> {

    override fun compare(o1: Holding, o2: Holding): Int {
        return when (sortType) {
            0 -> compareValues(o1.symbol, o2.symbol)
            1 -> compareValues(o1.calculateMtm, o2.calculateMtm)
            2 -> compareValues(o1.quantity, o2.quantity)
            3 -> compareValues(o2.symbol, o1.symbol)
            4 -> compareValues(o2.calculateMtm, o1.calculateMtm)
            5 -> compareValues(o2.quantity, o1.quantity)
            else -> throw NullPointerException()
        }
    }
}
