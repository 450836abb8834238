/*
 * Carries one boolean, refresh; two instances are equal when the flags match.
 */
package `in`.bririlix.android.model

data class RefreshPositionEvent(val refresh: Boolean)
