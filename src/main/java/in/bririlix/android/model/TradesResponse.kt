/*
 * Pairs status and message strings with a Trades payload in one response.
 */
package `in`.bririlix.android.model

data class TradesResponse(
    val status: String,
    val message: String,
    val data: Trades
)
