/*
 * Wraps one immutable Boolean, and data class equality compares only that value.
 */
package `in`.bririlix.android.model

data class DismissDialogEvent (val dismiss: Boolean)
