/*
 * Pairs a message string with a flag that says whether it is enabled.
 */
package `in`.bririlix.android.model

data class AdminMessage(
    val isMessageEnable: Boolean,
    val message: String
)
