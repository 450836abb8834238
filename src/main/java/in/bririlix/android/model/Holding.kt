package `in`.bririlix.android.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A row of the Holdings table (primary key isin). The constructor order is the column order
 * TradeDaoImpl reads; ltp and the calculated values change in place as ticks arrive.
 */
@Parcelize
data class Holding(
    val branch_code: String,
    val buy_avg: Double,
    val buy_avg_mtm: Double,
    val exchange: String,
    val isin: String,
    var ltp: Double,
    val previous_close: Double,
    val quantity: Int,
    val symbol: String,
    val t0_price: Double,
    val t0_quantity: Int,
    val t1_price: Double,
    val t1_quantity: Int,
    val t2_price: Double,
    val t2_quantity: Int,
    val token: String,
    val actual_buy_avg: Double,
    val trading_symbol: String,
    val used_quantity: Int,
    var calculateMtm: Double,
    var calculatedPnL: Double,
    var calculatedPChangeForMTM: Double,
    var calculatedPChangeForPnL: Double,
    var display_qty: Int,
    val free_quantity: Int,
    val pending_quantity: Int,
    val pledge_quantity: Int,
    val today_pledge_quantity: Int,
    val today_unpledge_quantity: Int,
    val pledge_allow: Boolean
) : Parcelable
