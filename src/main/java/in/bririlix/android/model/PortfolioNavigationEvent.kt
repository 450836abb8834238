/*
 * Carries one integer position as a read-only event value.
 */
package `in`.bririlix.android.model

data class PortfolioNavigationEvent(val position:Int)
