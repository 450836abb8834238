/*
 * Sorts ScreenerItem rows in ascending order of variable_percentage. Every type from 0 to 7
 * compares that same field in the same direction, so all eight shared companion instances give one
 * order. Any other type throws NullPointerException on the first comparison.
 */
package app.screener.adapter

import `in`.bririlix.android.model.ScreenerItem

/**
 * The constructor fixes type, and compare uses it to pick a branch. Only values 0 to 7 return a
 * result.
 */
class ScreenerComparator(val type: Int) : Comparator<ScreenerItem> {
    override fun compare(o1: ScreenerItem, o2: ScreenerItem): Int {

        when (type) {
            0 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            1 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            2 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            3 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            4 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            5 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            6 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
            7 -> return o1.variable_percentage.compareTo(o2.variable_percentage)
        }

        throw NullPointerException()
    }

    companion object {
        val gainers = ScreenerComparator(0)
        val losers = ScreenerComparator(1)
        val newHigh = ScreenerComparator(2)
        val newLow = ScreenerComparator(3)
        val high52Week = ScreenerComparator(4)
        val low52Week = ScreenerComparator(5)
        val upperCircuit = ScreenerComparator(6)
        val lowerCircuit = ScreenerComparator(7)
    }
}
