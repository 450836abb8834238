/*
 * Response model holding only a status string.
 */
package `in`.bririlix.android.model

data class DeleteNotificationResponse(val status: String)
