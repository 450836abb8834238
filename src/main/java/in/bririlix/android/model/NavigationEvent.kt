/*
 * Carries a position and an optional subPosition that defaults to null.
 */
package `in`.bririlix.android.model

data class NavigationEvent(
    val position: Int,
    val subPosition: Int? = null
)
