/*
 * Carries a single string payload in its data field as an event.
 */
package `in`.bririlix.android.model

data class OrderEvent(
    val data: String,
)
