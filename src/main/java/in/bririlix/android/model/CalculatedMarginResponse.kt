/*
 * Wraps a CalculatedMargin in a single non-null result property.
 */
package `in`.bririlix.android.model

data class CalculatedMarginResponse(
    val result: CalculatedMargin
)
