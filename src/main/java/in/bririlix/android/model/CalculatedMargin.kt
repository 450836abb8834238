/*
 * Holds one combined Margin alongside a list of individual Margin values.
 */
package `in`.bririlix.android.model

data class CalculatedMargin(
    val combined_margin: Margin,
    val individual_margin_values: List<Margin>
)
