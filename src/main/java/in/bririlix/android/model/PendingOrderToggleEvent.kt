/*
 * Carries one integer type value as a read-only event object.
 */
package `in`.bririlix.android.model

data class PendingOrderToggleEvent(val type:Int)
