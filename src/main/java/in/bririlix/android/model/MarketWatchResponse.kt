/*
 * Holds a response envelope whose status and message come with a list of MarketWatch entries.
 */
package `in`.bririlix.android.model

data class MarketWatchResponse(
    val status: String,
    val message: String,
    val data: ArrayList<MarketWatch>
)
