/*
 * Describes one message entry: its type, seen flag, two ids, a Long generation time and a Message
 * payload.
 */
package `in`.bririlix.android.model

data class AdminMessageData(
    val type: String,
    val seen: Boolean,
    val id: String,
    val generated_at: Long,
    val client_id: String,
    val data: Message
)
