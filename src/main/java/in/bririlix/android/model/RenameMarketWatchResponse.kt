/*
 * Carries status and message strings alongside exactly one non-null MarketWatch in data.
 */
package `in`.bririlix.android.model

data class RenameMarketWatchResponse(
    val status: String,
    val message: String,
    val data: MarketWatch
)
