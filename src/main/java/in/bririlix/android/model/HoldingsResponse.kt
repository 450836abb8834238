/*
 * Pairs a status string with a HoldingObject payload in one immutable response.
 */
package `in`.bririlix.android.model

data class HoldingsResponse(
    val status: String,
    val data: HoldingObject
)
