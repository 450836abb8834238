/*
 * Wraps a mutable ArrayList of Order entries in one orders field.
 */
package `in`.bririlix.android.model

data class Orders(
    val orders: ArrayList<Order>
)
