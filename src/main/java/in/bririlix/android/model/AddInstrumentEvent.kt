/*
 * Carries one Boolean telling whether an instrument was added.
 */
package `in`.bririlix.android.model

data class AddInstrumentEvent(
    val onAdded: Boolean
)
