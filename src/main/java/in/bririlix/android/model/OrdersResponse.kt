/*
 * Bundles a status string, a message string and one Orders payload into a single value.
 */
package `in`.bririlix.android.model

data class OrdersResponse(val status: String, val message: String, val data: Orders)
