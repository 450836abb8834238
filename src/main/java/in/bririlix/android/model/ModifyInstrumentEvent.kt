/*
 * Carries a single integer position as an event payload.
 */
package `in`.bririlix.android.model

data class ModifyInstrumentEvent(
    val pos: Int,
)
