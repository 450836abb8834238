/*
 * Immutable record of one searched instrument, with string identifiers, a Long expiry, an Int
 * lotsize and two flags.
 */
package `in`.bririlix.android.model

/**
 * When omitted, execution defaults to NORMAL, but callers may still pass null explicitly.
 */
data class SearchedInstrument(
    val display_name: String,
    val token: String,
    val exchange: String,
    val trading_symbol: String,
    val company: String,
    val symbol: String,
    val expiry: Long,
    val index: Boolean,
    val lotsize: Int,
    val tradable: Boolean,
    val execution: String? = "NORMAL"
)
