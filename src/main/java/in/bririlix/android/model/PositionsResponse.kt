/*
 * Bundles a status, a mutable list of Position entries and a message that can be omitted, in which
 * case it takes a default.
 */
package `in`.bririlix.android.model

data class PositionsResponse(
    var message: String="",
    val status: String,
    val data: ArrayList<Position>
)
