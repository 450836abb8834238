/*
 * Holds instrument fields plus counts; only authorized and isSelected can change, and isSelected
 * starts true.
 */
package `in`.bririlix.android.model

data class EDisItems(
        val instrument_token: String,
        val exchange: String,
        val total: Int,
        var authorized: Int,
        val trading_symbol: String,
        val isin: String,
        val price: Double,
        var isSelected: Boolean = true
)
