/*
 * Pairs a name and label with a Disable value; all fields are var, so changing one changes equals
 * and hashCode results.
 */
package `in`.bririlix.android.model

data class Type(
    var name: String,
    var label: String,
    var disables: Disable
)
