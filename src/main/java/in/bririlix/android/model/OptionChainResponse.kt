/*
 * Wraps a list of OptionChain entries in a single result field.
 */
package `in`.bririlix.android.model

data class OptionChainResponse(
    val result: List<OptionChain>
)
