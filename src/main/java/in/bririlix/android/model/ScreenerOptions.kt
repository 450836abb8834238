/*
 * Immutable option record: name, endPoint and highlighted strings plus an isDaysAvailable flag.
 */
package `in`.bririlix.android.model

data class ScreenerOptions(
    val name: String,
    val endPoint: String,
    val isDaysAvailable: Boolean,
    val highlighted: String
)
