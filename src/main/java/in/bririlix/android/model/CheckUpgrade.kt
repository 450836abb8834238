/*
 * Carries a status and message, plus Data that may be null.
 */
package `in`.bririlix.android.model

data class CheckUpgrade(
    val status: String,
    val message: String,
    val data: Data?
)
