/*
 * Immutable margin figures: amounts are Doubles, and the four future and option buy and sell
 * quantities are Ints.
 */
package `in`.bririlix.android.model

data class Margin(
    val delivery_margin: Double,
    val span: Double,
    val somtier_margin: Double,
    val span_spread_margin: Double,
    val var_margin: Double,
    val exposure_margin: Double,
    val premium_margin: Double,
    val extreme_loss_margin: Double,
    val additional_margin: Double,
    val max_span: Double,
    val net_span: Double,
    val future_buy_quantity: Int,
    val future_sell_quantity: Int,
    val option_sell_quantity: Int,
    val option_buy_quantity: Int,
    val som_rate: Double,
    val spread_rate: Double
)
