/*
 * Carries a single integer type value as an immutable event payload.
 */
package `in`.bririlix.android.model

data class HoldingToggleEvent(val type: Int)
