/*
 * Event carrying a list of Instrument values, kept in the order given.
 */
package `in`.bririlix.android.model

data class ReorderWatchlistEvent(
    val instruments: List<Instrument>
)
