/*
 * Groups the call and put option instruments that share one strike price.
 */
package `in`.bririlix.android.model

data class Strike(
    val call_option: OptionInstrument,
    val put_option: OptionInstrument,
    val strike_price: Long
)
