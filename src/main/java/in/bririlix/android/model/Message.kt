/*
 * Groups three strings into one value: a title, a platform and the message text.
 */
package `in`.bririlix.android.model

data class Message(
    val title: String,
    val platform: String,
    val message: String
)
