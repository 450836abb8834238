/*
 * Holds a status string and a table of string rows, one inner list per row.
 */
package `in`.bririlix.android.model

data class OtherCandleResponse(
    val data: List<List<String>>,
    val status: String
)
