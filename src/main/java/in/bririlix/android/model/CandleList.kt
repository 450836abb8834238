/*
 * Holds candles as a list of string lists, so each candle's values have no field names.
 */
package `in`.bririlix.android.model

data class CandleList(
    val candles: List<List<String>>
)
