/*
 * Groups a name and label with mutable lists of Type and Product values.
 */
package `in`.bririlix.android.model

data class OrderItems(
    var name: String,
    var label: String,
    var types: ArrayList<Type>,
    var products: List<Product>
)
