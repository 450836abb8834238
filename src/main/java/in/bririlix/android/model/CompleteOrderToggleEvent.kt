/*
 * Event with one Int type, which has no default and must be given.
 */
package `in`.bririlix.android.model

data class CompleteOrderToggleEvent(
    val type: Int
)
