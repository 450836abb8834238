/*
 * Carries one integer type value as a read-only event object.
 */
package `in`.bririlix.android.model

data class PositionToggleEvent(val type:Int)
