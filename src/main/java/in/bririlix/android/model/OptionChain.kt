/*
 * Groups a list of Strike entries under one expiry date string.
 */
package `in`.bririlix.android.model

data class OptionChain(
    val expiry_date: String,
    val strikes: List<Strike>
)
