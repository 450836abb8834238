/*
 * Binds pinned instruments to dashboard rows that show the symbol, last price, change and a small
 * intraday line chart. Each view holder caches the candle rows of the instrument it last showed.
 * Rebinding the same instrument shifts that cache by one row ending in the current last price.
 * Binding a different instrument clears the cache, and a coroutine on the main dispatcher fetches
 * history through loadDayChartData. Chart styling is applied once, when the chart has no data set
 * yet; later binds only replace the entry values.
 */
package app.dashboard

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.config.AppState
import app.config.AppUtils
import app.databinding.LineChartBinding
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.OtherCandleResponse
import `in`.bririlix.android.model.PrimusCandleResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PinInstrumentAdapter(
    private val viewModel: DashboardViewModel,
    private val instruments: List<Instrument>,
    private val context: Context,
    private val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PinInstrumentViewHolder(marketWatchBinding: LineChartBinding) :
        RecyclerView.ViewHolder(marketWatchBinding.root) {
        val binding = marketWatchBinding
        /**
         * Rows of string fields of which only index 4 is read, as the closing price. Null means
         * the history still has to be fetched.
         */
        var candles: ArrayList<List<String>>? = null
        /**
         * The instrument this holder was last bound to, used to spot a switch to another
         * instrument and to drop fetch results that arrive after the holder was rebound.
         */
        var instrumentLive: MutableLiveData<Instrument> = MutableLiveData<Instrument>()

        /**
         * Requests one-interval ("1") "live" history from midnight yesterday, local time, up to
         * now. The response is parsed as PrimusCandleResponse, and if that throws, again as
         * OtherCandleResponse. A null from ResponseHandler gives an empty list, and an exception
         * from the second parse is not caught here.
         */
        suspend fun loadDayChartData(instrument: Instrument, context: Context): ArrayList<List<String>> {

            val tradingApiClient = TradingApiClient(context)

            var candles: List<List<String>>
            //1 day period
            val calender = Calendar.getInstance()
            calender.add(Calendar.DATE, -1)
            val year: Int = calender.get(Calendar.YEAR)
            val month: Int = calender.get(Calendar.MONTH) + 1
            val day: Int = calender.get(Calendar.DATE)
            // Packs the date into a yyyyMMdd integer. Month is made 1-based first, and multiplying
            // by 100 and 10000 pads single-digit months and days to two digits.
            val dateInString = (year * 10000) + (month * 100) + day
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            val date = dateFormat.parse(dateInString.toString())
            // Parsing without a time gives midnight at the start of that day in the default time
            // zone; both bounds are converted from milliseconds to seconds.
            val startTime = date!!.time / 1000
            val endTime = System.currentTimeMillis() / 1000

            val response = tradingApiClient.getHistoricalData(
                instrument, "1", startTime, endTime, "live"
            )

            val json = ResponseHandler(response).handleResponse(context, false)

            if (json != null) {
                try {
                    val primusCandleResponse = Gson().fromJson(json, PrimusCandleResponse::class.java)
                    candles =
                        primusCandleResponse.data.candles
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("chartTag", json.toString())
                    val otherCandleResponse = Gson().fromJson(json, OtherCandleResponse::class.java)
                    candles = otherCandleResponse.data
                }
            } else {
                return ArrayList()
            }
            // Copied into a mutable ArrayList because onBindViewHolder removes and appends rows in
            // place.
            return ArrayList(candles)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: LineChartBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_dashboard_marketwatch,
                parent,
                false
            )
        return PinInstrumentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return instruments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PinInstrumentViewHolder)
            holder.apply {
                // Rows are read from AppState.pinnedInstruments by position, while getItemCount
                // uses the constructor list, so both lists must be the same size or this assertion
                // throws.
                val instrument = AppState.pinnedInstruments.value?.get(position)!!
                // A different symbol or exchange discards the cached rows, so the chart of a
                // recycled holder is never drawn from another instrument's history.
                if (instrumentLive.value?.trading_symbol != instrument.trading_symbol ||
                    instrumentLive.value?.exchange != instrument.exchange
                ) candles = null
                instrumentLive.value = instrument
                // Sliding window: the row count stays the same, the oldest row is dropped and a
                // row whose close is the current price is appended. With isNonPrimus set, an ltp
                // of 245.5 is stored as "24550.0", and otherwise as "245.5".
                if (!candles.isNullOrEmpty()) {
                    val candleIncrement = if (AppDataBase.getInstance(context)
                            .localDao.config.isNonPrimus
                    ) 100 else 1
                    candles!!.removeAt(0)
                    candles!!.add(
                        listOf(
                            "0",
                            "0",
                            "0",
                            "0",
                            "${instrument.ltp * candleIncrement}"
                        )
                    )
                }
                // chartData and chartValue are layout binding variables.
                binding.chartData = viewModel
                binding.chartValue = position
                binding.tradingSymbol.text = instrument.trading_symbol
                val lastPriceView = binding.ltp
                lastPriceView.text =
                    AppUtils.formatPrice(
                        instrument.exchange,
                        AppState.pinnedInstruments.value?.get(position)!!.ltp
                    )
                AppState.pinnedInstruments.value?.get(position)?.let {
                    binding.pchange.text = StringBuilder()
                        .append(AppUtils.formatPrice(it.exchange, it.change)).append(" (")
                        .append(AppUtils.formatPrice(it.exchange, it.pchange)).append("%)")
                        .toString()
                }
                val lastPriec: TextView = lastPriceView
                // When change is exactly 0.0, neither branch runs and the text keeps whatever
                // color it already had.
                if (instrument.change > 0.0) {
                    lastPriec.setTextColor(context.getColor(R.color.textColorGreen))
                } else if (instrument.change < 0.0) {
                    lastPriec.setTextColor(context.getColor(R.color.red))
                }
                instrument.ltp

                binding.root.setOnClickListener(
                    InstrumentDetailsClickListener(
                        instrument,
                        fragmentManager
                    )
                )
                // Launched on GlobalScope, so the coroutine is not tied to the view's lifecycle
                // and can finish after the row has scrolled away.
                GlobalScope.launch(Dispatchers.Main) {
                    val chart = binding.chart
                    // Candles are null only on the first bind or after an instrument switch.
                    // Otherwise the shifted cache is drawn without a network call.
                    if (this@apply.candles == null) {
                        val loaded = loadDayChartData(instrument, context)
                        // Reference identity: if onBindViewHolder stored any other Instrument
                        // object while the fetch was running, this result is discarded and the
                        // later bind's own coroutine fills the chart.
                        if (instrumentLive.value !== instrument) return@launch
                        candles = loaded
                    }
                    candles?.let {
                        if (it.isNotEmpty()) {
                            // Zero offsets, with axes, legend and touch all turned off, let the
                            // line fill the whole view as a bare trend line.
                            chart.setViewPortOffsets(0f, 0f, 0f, 0f)
                            // no description text
                            chart.description.isEnabled = false

                            // disable touch gestures
                            chart.setTouchEnabled(false)

                            // disable scaling and dragging
                            chart.isDragEnabled = false
                            chart.setScaleEnabled(false)

                            // disable pinch zoom
                            chart.setPinchZoom(false)
                            chart.setDrawGridBackground(false)
                            chart.maxHighlightDistance = 300f

                            var xAxis: XAxis
                            run {
                                // // X-Axis Style // //
                                xAxis = chart.xAxis
                                xAxis.isEnabled = false

                            }
                            run {
                                // // Y-Axis Style // //
                                val yAxis = chart.axisLeft
                                yAxis.isEnabled = false
                            }
                            run {
                                val yAxis = chart.axisRight
                                yAxis.isEnabled = false
                            }
                            run {
                                val legend = chart.legend
                                legend.isEnabled = false
                            }

                            chart.invalidate()

                            val values = ArrayList<Entry>()
                            // Each row becomes a point with the row index as x and field 4 parsed
                            // as y. A non-numeric field throws NumberFormatException.
                            for (i in 0 until candles!!.size) {
                                val `val` = candles!![i][4].toFloat()
                                values.add(Entry(i.toFloat(), `val`))
                            }
                            val set1: LineDataSet
                            // On a chart that already has data, only the entries are swapped,
                            // keeping the styling from its first bind.
                            if (chart.data != null &&
                                chart.data.dataSetCount > 0
                            ) {
                                set1 = chart.data.getDataSetByIndex(0) as LineDataSet
                                set1.values = values
                                set1.notifyDataSetChanged()
                                chart.data.notifyDataChanged()
                                chart.notifyDataSetChanged()
                            } else {
                                // create a dataset and give it a type
                                set1 = LineDataSet(values, "Dataset")
                                set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                                set1.cubicIntensity = 0.1f
                                set1.setDrawFilled(true)
                                set1.fillDrawable = context.getDrawable(R.drawable.grad_chart)
                                set1.setDrawCircles(false)
                                set1.lineWidth = 1f
                                set1.circleRadius = 4f
                                set1.color = context.getColor(R.color.graph_color)
                                set1.setDrawValues(false)

                                // create a data object with the data sets
                                val data = LineData(set1)
                                data.setValueTextSize(9f)
                                data.setDrawValues(false)

                                // set data
                                chart.data = data
                            }
                        }
                    }
                }
            }
    }
}
