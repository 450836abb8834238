/*
 * An event flag whose orderPlaced value defaults to true when built without arguments.
 */
package `in`.bririlix.android.model

data class OrderPlacedEvent(
    val orderPlaced: Boolean = true
)
