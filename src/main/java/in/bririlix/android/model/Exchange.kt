/*
 * Mutable holder of a name, an OrderItems list and a twenty-depth flag that defaults to false.
 */
package `in`.bririlix.android.model

data class Exchange (
    var name: String,
    var order:List<OrderItems>,
    var isTwentyDepthEnable : Boolean = false
)
