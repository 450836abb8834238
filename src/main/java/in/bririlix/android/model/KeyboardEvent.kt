/*
 * Carries one isOpen flag, false by default, as an immutable event.
 */
package `in`.bririlix.android.model

data class KeyboardEvent(val isOpen: Boolean = false)
