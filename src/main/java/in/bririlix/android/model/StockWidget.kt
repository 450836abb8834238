/*
 * Holds a widget status flag, false by default, and a base URL.
 */
package `in`.bririlix.android.model

data class StockWidget(var status: Boolean = false, var base_url: String = "")
