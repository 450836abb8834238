/*
 * Holds a name and a label, and both can be reassigned after construction.
 */
package `in`.bririlix.android.model

data class Product(
    var name: String,
    var label: String
)
