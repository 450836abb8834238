/*
 * Holds a mutable list of Trade records inside one wrapper object.
 */
package `in`.bririlix.android.model

import java.util.ArrayList

data class Trades(
    val trades: ArrayList<Trade>
)
