/*
 * Wraps a nullable SearchedInstrument list, so readers must handle null as well as empty.
 */
package `in`.bririlix.android.model

data class SearchMarketWatchResponse(
    val result: List<SearchedInstrument>?
)
