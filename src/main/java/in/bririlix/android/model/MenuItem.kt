/*
 * Describes a titled menu entry with an id and a mutable selectionType that defaults to zero.
 */
package `in`.bririlix.android.model

data class MenuItem(
    val title: String,
    val id: Int,
    var selectionType: Int = 0
)
