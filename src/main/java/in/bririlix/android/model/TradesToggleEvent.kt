/*
 * Carries one integer type code as an event value object.
 */
package `in`.bririlix.android.model

data class TradesToggleEvent(
    val type: Int
)
