package `in`.bririlix.android.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Scrip info (contract details) of one instrument. exchange is the feed's exchange code; the circuit
 * limits are var because live ticks overwrite them. expiry is in epoch seconds, 0 when none.
 */
@Parcelize
data class EltaLinResult(
    val exchange: Int = 0,
    val instrument_token: String = "",
    val underlying_token: String = "",
    val symbol: String = "",
    val trading_symbol: String = "",
    val display_name: String = "",
    val instrument_name: String = "",
    val instrument_type: String = "",
    val series: String = "",
    val tradable: Boolean = false,
    val is_index: Boolean = false,
    val alternate_exchange: String? = null,
    val alternate_token: String? = null,
    val board_lot_quantity: Int = 1,
    val tick_size: Double = 0.0,
    val multiplier: Double = 0.0,
    val precision: Int = 0,
    val strike: Int = 0,
    val expiry: Long = 0L,
    var lower_circuit_limit: Double = 0.0,
    var higher_circuit_limit: Double = 0.0,
    val yearly_low_price: Double = 0.0,
    val yearly_high_price: Double = 0.0,
    val open_interest: Double = 0.0,
    val circuit_rating: Int = 0,
    val book_closure_start_date: Long = 0L,
    val book_closure_end_date: Long = 0L,
    val record_date: Long = 0L,
    val comments: String = "",
    val delivery_start_date: String = "",
    val delivery_end_date: String = "",
    val delivery_units: String = "",
    val dpr: String = "",
    val freeze: String = "",
    val general_denominator: String = "",
    val general_numerator: String = "",
    val price_numerator: String = "",
    val price_denominator: String = "",
    val issue_rate: String = "",
    val issue_start_date: String = "",
    val last_trading_date: String = "",
    val list_date: String = "",
    val local_update_time: String = "",
    val market_type: String = "",
    val max_order_size: String = "",
    val price_quotation: String = "",
    val price_units: String = "",
    val warning: String = "",
    val tender_period_start_date: String = "",
    val tender_period_end_date: String = ""
) : Parcelable
