/*
 * Wraps a status string and a list of AdminMessageData entries.
 */
package `in`.bririlix.android.model

data class AdminMessageResponse(
    val status: String,
    val data: List<AdminMessageData>
)
