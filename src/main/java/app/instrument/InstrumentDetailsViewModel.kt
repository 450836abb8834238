/*
 * Loads historical price candles for an instrument over one of four ranges and draws their fifth
 * field as a static, smoothed line chart. It also reads live prices and snap quotes from the
 * socket helper's subscription caches, and converts raw prices using scrip info from getEltaLin.
 * Each range's candles are cached in its own field after the first successful fetch, so switching
 * ranges again reuses them without a network call. Loading runs on a Default-dispatcher scope, and
 * chart updates hop to the main thread. The scope's job is cancelled in onCleared, which stops
 * pending loads and draws.
 */
package app.instrument

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppState
import app.config.ChartRange
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.network.api.CoroutineErrorHandler
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.rudra.mudra.R
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.InstrumentTechnicals
import `in`.bririlix.android.model.OtherCandleResponse
import `in`.bririlix.android.model.PrimusCandleResponse
import `in`.bririlix.android.model.EltaLinPojo
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.SnapQuote
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.gson.JsonObject

class InstrumentDetailsViewModel(val context: Context) : ViewModel() {

    /**
     * A SupervisorJob lets one failed chart load end without cancelling other loads running in the
     * same scope.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Default)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    private val repository = TradingApiClient(context)
    /**
     * These lists are per-range caches: once one is non-null, its loader returns it unchanged.
     */
    var dayCandles: ArrayList<List<String>>? = null
    var weekCandles: List<List<String>>? = null
    var monthCandles: List<List<String>>? = null
    var yearCandles: List<List<String>>? = null
    /**
     * Decides whether unsubscribeSnapQuote drops the tbt_full_snapquote stream or the
     * full_snapquote stream.
     */
    var tbtEnabled = false

    val instruments = ArrayList<Instrument>()
    val snapQuotes = ArrayList<SnapQuote>()
    val eltaLinResults = ArrayList<EltaLinResult>()
    val instrumentLiveData = MutableLiveData<Instrument>()
    val booleanLiveData = MutableLiveData<Boolean>()
    val technicalsLiveData = MutableLiveData<InstrumentTechnicals>()


    fun drawChart(instrument: Instrument,
                  chartType: ChartRange,
                  chart: LineChart,
                  progressBar: ProgressBar,
                  animate: Boolean = true) {
        // SPREAD instruments get no chart; only the progress bar is hidden.
        if (instrument.execution != "SPREAD") {
            // If a loader throws, the exception goes to CoroutineErrorHandler.handler and the
            // drawing block below never runs. The progress bar then stays visible and the chart
            // stays hidden.
            scope.launch(CoroutineErrorHandler.handler) {
                val chartData: List<List<String>> = when (chartType) {
                    ChartRange.ONE_DAY -> loadDayChartData(instrument)
                    ChartRange.ONE_WEEK -> loadWeekChartData(instrument)
                    ChartRange.ONE_MONTH -> loadMonthChartData(instrument)
                    ChartRange.ONE_YEAR -> loadYearChartData(instrument)
                }
                // Views may only be touched on the main thread. Launching in the same scope also
                // means the draw is cancelled along with the job.
                scope.launch(Dispatchers.Main) {
                    progressBar.visibility = View.GONE
                    chart.visibility = View.VISIBLE
                    // Zero offsets, with axes, legend, touch and zoom all off, turn the chart into
                    // a bare line that fills the view.
                    chart.setViewPortOffsets(0f, 0f, 0f, 0f)
                    chart.description.isEnabled = false
                    chart.setTouchEnabled(false)
                    chart.isDragEnabled = false
                    chart.setScaleEnabled(false)
                    chart.setPinchZoom(false)
                    chart.setDrawGridBackground(false)
                    chart.maxHighlightDistance = 300f
                    chart.xAxis.isEnabled = false
                    chart.axisLeft.isEnabled = false
                    chart.axisRight.isEnabled = false
                    chart.legend.isEnabled = false
                    if (animate) {
                        chart.animateX(1000, Easing.Linear)
                    }
                    chart.invalidate()
                    val candleEntries = ArrayList<Entry>()
                    // x is the candle's index, not its time, so gaps between sessions are not
                    // shown. For example, three candles plot at x = 0, 1 and 2.
                    for (i in chartData.indices) {
                        val data = chartData[i]
                        // The fifth field of each candle is plotted as the y value
                        val close = data[4].toFloat()
                        candleEntries.add(Entry(i.toFloat(), close))
                    }
                    val lineData = chart.data
                    // When a data set already exists, only its values are swapped and its styling
                    // is kept. Both notify calls are needed so the data bounds and the chart are
                    // recomputed for the new range.
                    if (lineData != null && lineData.dataSetCount > 0) {
                        val set1 = lineData.getDataSetByIndex(0) as LineDataSet
                        set1.values = candleEntries
                        lineData.notifyDataChanged()
                        chart.notifyDataSetChanged()
                    } else {
                        // First draw: build a filled cubic line with no circles or value labels,
                        // coloured from app resources.
                        val lineDataSet = LineDataSet(candleEntries, "Dataset")
                        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                        lineDataSet.cubicIntensity = .1f
                        lineDataSet.setDrawFilled(true)
                        lineDataSet.fillDrawable = context.getDrawable(R.drawable.grad_chart)
                        lineDataSet.setDrawValues(false)
                        lineDataSet.lineWidth = 1.toFloat()
                        lineDataSet.circleRadius = 4.toFloat()
                        lineDataSet.setColor(context.getColor(R.color.graph_color))
                        lineDataSet.setDrawCircles(false)
                        val data = LineData(lineDataSet)
                        data.setValueTextSize(9f)
                        data.setDrawValues(false)
                        chart.data = data
                    }
                }
            }
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Fetches scrip info for the instrument's exchange and token and returns its result part. It
     * returns null when the handled response or its result is null.
     */
    suspend fun getEltaLin(instrument: Instrument): EltaLinResult? {
        val apiResponse = repository.getScripInfo(instrument.exchange, instrument.token)
        val responseHandler = ResponseHandler(apiResponse)
        val eltaLinPojo = responseHandler.handleResponse(context, true)
        val eltaLinResult = eltaLinPojo?.result
        return eltaLinResult
    }

    private suspend fun loadDayChartData(instrument: Instrument): ArrayList<List<String>> {
        // Cached day candles are returned without checking how old they are.
        if (dayCandles != null) return dayCandles!!
        val dataRepos = TradingApiClient(context)
        val calendar = Calendar.getInstance()
        // The start is one day back. Calendar.MONTH is zero-based, hence month + 1. For example,
        // month 0 and day 5 add 100 + 5 = 105, giving a number that ends in 0105 and parses as
        // yyyyMMdd. Parsing yields that day's local midnight, and dividing by 1000 turns
        // milliseconds into seconds.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val date = calendar.get(Calendar.DAY_OF_MONTH)
        val inDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse((year * 10000 + (month + 1) * 100 + date).toString()).time / 1000
        val outDate = System.currentTimeMillis() / 1000
        // Interval "1" is used; only the day request passes the extra "live" argument.
        val candleResponse = dataRepos.getHistoricalData(instrument, "1", inDate, outDate, "live")
        val response = ResponseHandler(candleResponse).handleResponse(context, true)
        if (response != null)
            // The response is first read as PrimusCandleResponse. Any exception, including a null
            // data field, falls back to OtherCandleResponse. If that parse also throws, the
            // exception leaves the coroutine.
            dayCandles = try {
                val primusCandleResponse = Gson().fromJson(response, PrimusCandleResponse::class.java)
                // Copied into an ArrayList to match the type of the dayCandles field.
                ArrayList(primusCandleResponse.data.candles)
            } catch (e: Exception) {
                e.printStackTrace()
                val otherCandleResponse = Gson().fromJson(response, OtherCandleResponse::class.java)
                ArrayList(otherCandleResponse.data)
            }
        // When the response was null and nothing was cached, this !! throws a
        // NullPointerException, which reaches the coroutine's error handler.
        return dayCandles!!
    }

    private suspend fun loadMonthChartData(instrument: Instrument): List<List<String>> {
        if (monthCandles != null) return monthCandles!!
        val dataRepos = TradingApiClient(context)
        val calendar = Calendar.getInstance()
        // Same steps as the day loader, with the start 30 days back and no "live" argument.
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val date = calendar.get(Calendar.DAY_OF_MONTH)
        val inDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse((year * 10000 + (month + 1) * 100 + date).toString()).time / 1000
        val outDate = System.currentTimeMillis() / 1000
        val candleResponse = dataRepos.getHistoricalData(instrument, "1", inDate, outDate)
        val response = ResponseHandler(candleResponse).handleResponse(context, true)
        if (response != null)
            monthCandles = try {
                val primusCandleResponse = Gson().fromJson(response, PrimusCandleResponse::class.java)
                primusCandleResponse.data.candles
            } catch (e: Exception) {
                e.printStackTrace()
                val otherCandleResponse = Gson().fromJson(response, OtherCandleResponse::class.java)
                otherCandleResponse.data
            }
        return monthCandles!!
    }

    private suspend fun loadWeekChartData(instrument: Instrument): List<List<String>> {
        if (weekCandles != null) return weekCandles!!
        val dataRepos = TradingApiClient(context)
        val calendar = Calendar.getInstance()
        // Same steps as the month loader, with the start 7 days back.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val date = calendar.get(Calendar.DAY_OF_MONTH)
        val inDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse((year * 10000 + (month + 1) * 100 + date).toString()).time / 1000
        val outDate = System.currentTimeMillis() / 1000
        val candleResponse = dataRepos.getHistoricalData(instrument, "1", inDate, outDate)
        val response = ResponseHandler(candleResponse).handleResponse(context, true)
        if (response != null)
            weekCandles = try {
                val primusCandleResponse = Gson().fromJson(response, PrimusCandleResponse::class.java)
                primusCandleResponse.data.candles
            } catch (e: Exception) {
                e.printStackTrace()
                val otherCandleResponse = Gson().fromJson(response, OtherCandleResponse::class.java)
                otherCandleResponse.data
            }
        return weekCandles!!
    }

    private suspend fun loadYearChartData(instrument: Instrument): List<List<String>> {
        if (yearCandles != null) return yearCandles!!
        val dataRepos = TradingApiClient(context)
        val calendar = Calendar.getInstance()
        // The start is 365 days back, and interval "3" is requested instead of "1".
        calendar.add(Calendar.DAY_OF_MONTH, -365)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val date = calendar.get(Calendar.DAY_OF_MONTH)
        val inDate = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse((year * 10000 + (month + 1) * 100 + date).toString()).time / 1000
        val outDate = System.currentTimeMillis() / 1000
        val candleResponse = dataRepos.getHistoricalData(instrument, "3", inDate, outDate)
        val response = ResponseHandler(candleResponse).handleResponse(context, true)
        if (response != null)
            yearCandles = try {
                val primusCandleResponse = Gson().fromJson(response, PrimusCandleResponse::class.java)
                primusCandleResponse.data.candles
            } catch (e: Exception) {
                e.printStackTrace()
                val otherCandleResponse = Gson().fromJson(response, OtherCandleResponse::class.java)
                otherCandleResponse.data
            }
        return yearCandles!!
    }

    fun getSnapQuote(instrument: Instrument): SnapQuote {
        // The exchange name is used as given to look up its code; an unknown name makes !! throw.
        // The mode is always full_snapquote.
        val subscribeMsg = SubscriptionMessages.buildSubscribeMessage(AppState.exchangeCodes[instrument.exchange]!!, instrument.token, "full_snapquote")
        // The cached quote is read only when subscribe returns false. Otherwise, or when the cache
        // has no entry, a blank SnapQuote with only exchange and token is returned.
        if (!HydraSocketHelper.instance.subscribe(subscribeMsg)) {
            val subscribedSnapQuote = HydraSocketHelper.subscribedQuotes[subscribeMsg]
            if (subscribedSnapQuote != null) {
                return subscribedSnapQuote
            }
        }
        return SnapQuote(exchange = instrument.exchange, token = instrument.token)
    }

    fun updateInstrumentLtp(instrument: Instrument): Instrument {
        // Unlike getSnapQuote, this uppercases the exchange before the lookup and takes the mode
        // from AppState.subscriptionMode().
        val subscribeMsg = SubscriptionMessages.buildSubscribeMessage(AppState.exchangeCodes[instrument.exchange.uppercase()]!!, instrument.token, AppState.subscriptionMode())
        if (!HydraSocketHelper.instance.subscribe(subscribeMsg)) {
            val subscribedInstrument = HydraSocketHelper.subscribedInstruments[subscribeMsg]
            if (subscribedInstrument != null) {
                // The passed instrument is changed in place, and the same object is returned.
                instrument.ltp = subscribedInstrument.ltp
                instrument.change = subscribedInstrument.change
                instrument.pchange = subscribedInstrument.pchange
            }
        }
        return instrument
    }

    fun unsubscribeSnapQuote(exchange: String, token: String) {
        // The unsubscribe mode follows tbtEnabled, so it must be set the same way as when the
        // stream was subscribed.
        HydraSocketHelper.instance.unsubscribe(SubscriptionMessages.buildUnsubscribeMessage(AppState.exchangeCodes[exchange]!!, token,
            if (tbtEnabled) "tbt_full_snapquote" else "full_snapquote"))
    }

    fun toActualPrice(price: Double, exchange: String, eltaLinPojo: EltaLinResult): Double {
        // With MCX or a zero multiplier, the divisor is 10^precision; otherwise it is 10^precision
        // × multiplier. For example, 12345 with precision 2 gives 123.45 when the multiplier is 0,
        // and 12.345 when the multiplier is 10.
        val devider = if (exchange.equals("MCX", ignoreCase = true) || (eltaLinPojo.multiplier == 0.0 && eltaLinPojo.multiplier == 0.0)) {
            Math.pow(10.0, eltaLinPojo.precision.toDouble())
        } else {
            Math.pow(10.0, eltaLinPojo.precision.toDouble()) * eltaLinPojo.multiplier
        }
        return price / devider
    }
}
