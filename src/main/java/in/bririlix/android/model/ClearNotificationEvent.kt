/*
 * Event with one clicked flag, which is true when not given.
 */
package `in`.bririlix.android.model

data class ClearNotificationEvent(
    val clicked: Boolean = true
)
