/*
 * Holds a trigger percent and a trigger range, both kept as strings.
 */
package `in`.bririlix.android.model

data class TriggerPriceRange(
    val trigger_percent: String,
    val trigger_range: String
)
