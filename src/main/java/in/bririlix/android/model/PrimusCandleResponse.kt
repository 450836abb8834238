/*
 * Pairs a CandleList payload with a status string in one read-only value.
 */
package `in`.bririlix.android.model

data class PrimusCandleResponse(
        val data: CandleList,
        val status: String
)
