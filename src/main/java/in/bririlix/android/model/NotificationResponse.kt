/*
 * Holds a status string alongside a list of Notification entries.
 */
package `in`.bririlix.android.model

data class NotificationResponse(
    val status: String,
    val data: List<Notification>
)
