/*
 * Pairs a required portfolio type with an optional label and value, both defaulted.
 */
package `in`.bririlix.android.model

data class DashboardPortfolioPojo(var portfolioType: String, var label: String = "", var value: Double = 0.0)
