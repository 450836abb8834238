/*
 * Carries one filter string as a read-only event value.
 */
package `in`.bririlix.android.model

data class PortfolioFilterEvent(val filter: String)
