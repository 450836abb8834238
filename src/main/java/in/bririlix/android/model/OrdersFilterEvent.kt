/*
 * Carries a filter string as an event, and data-class equality compares only that string.
 */
package `in`.bririlix.android.model

data class OrdersFilterEvent(
    val filter: String
)
