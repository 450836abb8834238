/*
 * Describes one option instrument by fixed text fields, while ltp and open-interest values are
 * mutable doubles starting at zero.
 */
package `in`.bririlix.android.model

data class OptionInstrument(
    val token: String,
    val exchange: String,
    val company: String,
    val symbol: String,
    val trading_symbol: String,
    val display_name: String,
    val close_price: String,
    var ltp: Double = 0.0,
    var openInterest: Double = 0.0,
    var changeOpenInterest: Double = 0.0,
)
