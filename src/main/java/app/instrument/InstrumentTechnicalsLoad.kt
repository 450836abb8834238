/*
 * Fetches historical candles for an instrument over roughly the last 30 days and turns the last
 * candle into pivot support and resistance levels, which it posts to technicalsLiveData. The
 * request uses the view model's context, the response is unwrapped by ResponseHandler, and Gson
 * tries two candle response shapes in turn.
 */
package app.instrument

import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.google.gson.Gson
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.InstrumentTechnicals
import `in`.bririlix.android.model.OtherCandleResponse
import `in`.bririlix.android.model.PrimusCandleResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

suspend fun InstrumentDetailsViewModel.instrumentTechnicalsLoad(instrument: Instrument) {
    val apiClient = TradingApiClient(context)
    val calendar = Calendar.getInstance()
    // The start is 30 days back at local midnight: year, month and day are packed into a yyyyMMdd
    // number, so year Y, month index 2 and day 5 give Y*10000 + 300 + 5, which parses back to that
    // midnight.
    calendar.add(Calendar.DATE, -30)
    val year = calendar.get(Calendar.YEAR) * 10000
    val month = (calendar.get(Calendar.MONTH) + 1) * 100
    val day = calendar.get(Calendar.DATE)
    val date = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse("${year + month + day}")
    // Both ends are Unix seconds, since the millisecond values are divided by 1000.
    val from = date!!.time / 1000
    val to = System.currentTimeMillis() / 1000
    val response = apiClient.getHistoricalData(instrument, "3", from, to)
    val json = ResponseHandler(response).handleResponse(context, true)
    json?.let {
        val candle =
            try {
                Gson().fromJson(
                    it,
                    PrimusCandleResponse::class.java
                ).data.candles
            } catch (e: Exception) {
                // If the PrimusCandleResponse shape fails, the OtherCandleResponse shape is tried;
                // an exception from that second parse is not caught here.
                e.printStackTrace()
                Gson().fromJson(json, OtherCandleResponse::class.java).data
            }
        if (candle.isNotEmpty()) {
            val isChartEnabled = AppDataBase.getInstance(context).getLocalDao().getConfig().chart_iq_enable
            // Prices are divided by 100 when chart_iq_enable is set, and CDS multiplies that
            // divisor by 100000, giving 10000000 or 100000.
            var lotSize = if (isChartEnabled)  100 else 1
            val lastWeek = candle.last()
            if (instrument.exchange == "CDS"){
                lotSize *= 100000
            }

            val high = lastWeek[2].toDouble()
            val low = lastWeek[3].toDouble()
            val close = lastWeek[4].toDouble()
            // With high 110, low 90 and close 100, avg is 100, so the first resistance is 2*100-90
            // = 110 and the first support is 2*100-110 = 90, before division by lotSize.
            val avg = (low + high + close) / 3
            // Pivot levels of the last candle: three resistances, the pivot, three supports
            val technicals = InstrumentTechnicals(
                (2 * avg - low) / lotSize,
                (high - low + avg) / lotSize,
                ((avg - low) * 2 + high) / lotSize,
                avg / lotSize,
                (2 * avg - high) / lotSize,
                (avg - (high - low)) / lotSize,
                (low - (high - avg) * 2) / lotSize)
            technicalsLiveData.postValue(technicals)
        }
    }
}
