/*
 * Fetches one screener list from the trading API on a background coroutine and turns its JSON rows
 * into ScreenerItem objects. It publishes the result through screenerItems. fetchScreener looks up
 * the endpoint for id in AppState.screenerOptions and sends the request through TradingApiClient.
 * It then passes the reply through ResponseHandler. When that yields a JSON object, it runs the
 * parse branch chosen by id, and some branches then sort the list with a ScreenerComparator.
 * Callers read results by observing screenerItems, since nothing is returned. One SupervisorJob
 * owns every fetch and is cancelled in onCleared, and a missing network is reported with a toast
 * on the main thread.
 */
package app.screener.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppState
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.google.gson.JsonObject
import `in`.bririlix.android.model.ScreenerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The Context lives as long as this ViewModel. It builds the API client and shows toasts. The
 * annotation only silences the lint leak warning on this field, so the passed Context stays
 * referenced for as long as the ViewModel is.
 */
class ScreenerViewModel(@field:SuppressLint("StaticFieldLeak") private var context: Context) : ViewModel() {
    /**
     * This is the parent of every fetch. As a SupervisorJob, it keeps one failing fetch from
     * cancelling its siblings or the scope, so later fetchScreener calls still run.
     */
    private val job = SupervisorJob()
    /**
     * Dispatchers.IO keeps the network call and the JSON parsing off the main thread. That is why
     * results are published with postValue rather than setValue.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)
    /**
     * Built once from the same Context and shared by every fetch.
     */
    private val repository = TradingApiClient(context)

    override fun onCleared() {
        super.onCleared()
        // This cancels fetches still in flight. Any fetchScreener call made afterwards launches
        // into a scope whose parent job is already cancelled, so its body does not run.
        job.cancel()
    }

    /**
     * Holds the latest parsed list. It stays unset until some fetch gets a non-null response that
     * parses without throwing. Each such fetch replaces it with a new ArrayList, which may be
     * empty. Because postValue is used, several fetches that finish close together may deliver
     * only the last list to observers.
     */
    val screenerItems = MutableLiveData<ArrayList<ScreenerItem>>()

    /**
     * id does two jobs: it picks the entry in AppState.screenerOptions that supplies the endpoint
     * and name, and it chooses one of the parse branches 0 to 12 below. The two must line up,
     * because each branch expects its own JSON layout. The call returns at once. The outcome
     * arrives later through screenerItems or, without network, as a toast.
     */
    fun fetchScreener(id: Int, timeFrame: String?, indexPeriod: String?) {
        // Exceptions other than NoNetworkException leave the try below and go to the context
        // element passed here.
        scope.launch(CoroutineErrorHandler.NONE) {
            // Only NoNetworkException is caught here. Other failures end the coroutine without
            // posting, so observers keep the previous list. These include a JSONException from a
            // missing or mistyped key, a NumberFormatException from indexPeriod, an id outside
            // screenerOptions and a failed cast.
            try {

                // The arguments are evaluated before the request is sent. An id outside
                // screenerOptions therefore fails before any network call. timeFrame is sent
                // lowercased. indexPeriod is cut at the first space and its first token parsed as
                // an Int, so "30 days" becomes 30; a first token that is not a number throws
                // NumberFormatException. A null for either parameter is passed on as null through
                // the safe calls.
                val response = repository.getScreener(
                    AppState.screenerOptions[id].endPoint,
                    timeFrame?.lowercase(),
                    indexPeriod?.split(" ")?.get(0)?.toInt()
                )

                // A null result skips parsing and posting entirely. A non-null result that is not
                // a JsonObject makes this cast throw ClassCastException.
                var resMsg: JsonObject? = ResponseHandler(response).handleResponse(context) as JsonObject?
                if (resMsg != null) {
                    // The Gson tree is written out with toString and re-read as an org.json
                    // JSONObject. The branches below therefore use org.json getters, which throw
                    // JSONException on a missing key or a mismatched type instead of returning a
                    // default.
                    val res = JSONObject(resMsg.toString())

                    // The list is created before the status check. A non-success status, or an id
                    // with no branch, still ends with this list posted empty.
                    val list = ArrayList<ScreenerItem>()
                    // getString throws if "status" is absent. Any value other than exactly
                    // "success" skips all parsing.
                    if (res.getString("status") == "success") {
                        when (id) {
                            // Gainers rows come from data.gainers, with close_price as the
                            // reference price. For example, ltp 110 and close_price 100 give
                            // days_change 10 and percentage_change 10.0. variable_percentage
                            // carries turnover_value and change repeats close_price. No sort is
                            // applied, so the server's order is kept.
                            0 -> {
                                val data = res.getJSONObject("data").getJSONArray("gainers")
                                // Each field read calls data.getJSONObject(i) again on the same
                                // row. One missing or mistyped key in any row throws and drops the
                                // whole list, not just that row.
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol = data.getJSONObject(i).getString("symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("tradedQuantity")
                                    item.instrument_token =
                                        data.getJSONObject(i).getLong("instrument_token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i).getDouble("ltp") - data.getJSONObject(
                                            i
                                        )
                                            .getDouble("close_price")
                                    // This is a double division, so a close_price of 0 gives
                                    // Infinity, or NaN when ltp is also 0, rather than throwing.
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    // title_interval and title_screener are fixed labels copied
                                    // onto every row, so all rows of one screener carry the same
                                    // pair.
                                    item.title_interval = "Prev. Close"
                                    // Copies the option's name from the same lookup that supplied
                                    // the endpoint.
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Turnover value"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("turnover_value")
                                    item.change = data.getJSONObject(i).getDouble("close_price")
                                    list.add(item)
                                }
                            }
                            // Losers use the same keys and arithmetic as gainers, read from
                            // data.losers. They are also left unsorted.
                            1 -> {
                                val data = res.getJSONObject("data").getJSONArray("losers")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol = data.getJSONObject(i).getString("symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("tradedQuantity")
                                    item.instrument_token =
                                        data.getJSONObject(i).getLong("instrument_token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i).getDouble("ltp") - data.getJSONObject(
                                            i
                                        )
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "Prev. Close"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Turnover value"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("turnover_value")
                                    item.change = data.getJSONObject(i).getDouble("close_price")
                                    list.add(item)
                                }
                            }
                            // Most-active rows are read from data.most_active_volume.
                            // previousPrice replaces close_price as the reference for days_change,
                            // percentage_change, close_price and change. For example, ltp 48 and
                            // previousPrice 50 give days_change -2 and percentage_change -4.0.
                            // variable_percentage is turnover_value, and the list is unsorted.
                            2 -> {
                                val data =
                                    res.getJSONObject("data").getJSONArray("most_active_volume")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol = data.getJSONObject(i).getString("symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("tradedQuantity")
                                    item.instrument_token =
                                        data.getJSONObject(i).getLong("instrument_token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("previousPrice")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("previousPrice")) / data.getJSONObject(i)
                                        .getDouble("previousPrice") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("previousPrice")
                                    item.title_interval = "Prev. Close"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Turnover value"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("turnover_value")
                                    item.change = data.getJSONObject(i).getDouble("previousPrice")
                                    list.add(item)
                                }
                            }
                            // Volume-shocker rows are read from data.volume_shockers. The symbol
                            // comes from trading_symbol and the volume from volume, instead of
                            // symbol and tradedQuantity. variable_percentage is volume_change and
                            // change is volume_avg, so in this branch those two fields hold volume
                            // figures, not prices. The list is unsorted.
                            3 -> {
                                val data =
                                    res.getJSONObject("data").getJSONArray("volume_shockers")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token =
                                        data.getJSONObject(i).getLong("instrument_token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    // The "Avg Vol" label goes with change holding volume_avg
                                    // below.
                                    item.title_interval = "Avg Vol"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Vol change"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("volume_change")
                                    item.change = data.getJSONObject(i).getDouble("volume_avg")
                                    list.add(item)
                                }
                            }
                            // Here data is itself the array, not an object wrapping one, and the
                            // token comes from token rather than instrument_token.
                            // variable_percentage holds the raw high_circuit_limit, so the sort
                            // below orders rows by that price.
                            4 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "Prv. Close"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Upp Circuit Limit"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("high_circuit_limit")
                                    item.change = data.getJSONObject(i).getDouble("close_price")
                                    list.add(item)
                                }
                                // Sorts in ascending order of variable_percentage: limits 250, 90
                                // and 120 end up as 90, 120, 250.
                                list.sortWith(ScreenerComparator.gainers)
                            }
                            // Same layout as the previous branch, but variable_percentage holds
                            // low_circuit_limit.
                            5 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "Prv. Close"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Lower Circuit Limit"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("low_circuit_limit")
                                    item.change = data.getJSONObject(i).getDouble("close_price")
                                    list.add(item)
                                }
                                // Also ascending, lowest limit first. The losers instance orders
                                // exactly like gainers.
                                list.sortWith(ScreenerComparator.losers)
                            }
                            // ROI rows are read from data.roi. variable_percentage is
                            // return_percent and change is the row's own change field, both taken
                            // as sent. The list is left unsorted.
                            6 -> {
                                val data = res.getJSONObject("data").getJSONArray("roi")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token =
                                        data.getJSONObject(i).getLong("instrument_token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "Change"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "ROI"
                                    item.variable_percentage =
                                        data.getJSONObject(i).getDouble("return_percent")
                                    item.change = data.getJSONObject(i).getDouble("change")
                                    list.add(item)
                                }
                            }
                            // New-high rows come from a top-level data array. variable_percentage
                            // is the percentage by which yearly_high exceeds prev_yearly_high: 105
                            // against 100 gives 5.0. A prev_yearly_high of 0 gives Infinity or
                            // NaN. change shows yearly_high.
                            7 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "New High"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Up from prev high"
                                    item.variable_percentage = ((data.getJSONObject(i)
                                        .getDouble("yearly_high") - data.getJSONObject(
                                        i
                                    ).getDouble(
                                        "prev_yearly_high"
                                    )) / data.getJSONObject(i)
                                        .getDouble("prev_yearly_high")) * 100
                                    item.change = data.getJSONObject(i).getDouble("yearly_high")
                                    list.add(item)
                                }
                                // Ascending, so the smallest rise over the previous high comes
                                // first.
                                list.sortWith(ScreenerComparator.newHigh)
                            }
                            // New-low rows: variable_percentage is the percentage change from
                            // prev_yearly_low to yearly_low. For example, 90 against 100 gives
                            // -10.0, so a deeper new low is more negative. change shows
                            // yearly_low.
                            8 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "New Low"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Down from prev low"
                                    val vp = ((data.getJSONObject(i)
                                        .getDouble("yearly_low") - data.getJSONObject(i)
                                        .getDouble("prev_yearly_low")) / data.getJSONObject(i)
                                        .getDouble("prev_yearly_low")) * 100
                                    item.variable_percentage = vp
                                    item.change = data.getJSONObject(i).getDouble("yearly_low")
                                    list.add(item)
                                }
                                // Ascending, so the deepest drop below the previous low comes
                                // first.
                                list.sortWith(ScreenerComparator.newLow)
                            }
                            // Near-52-week-high rows: variable_percentage is the gap between
                            // yearly_high and near_yearly_high as a percentage of
                            // near_yearly_high. For example, 200 and 196 give about 2.04. change
                            // shows yearly_high.
                            9 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "52W High"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Near"
                                    val vp = ((data.getJSONObject(i)
                                        .getDouble("yearly_high") - data.getJSONObject(i)
                                        .getDouble("near_yearly_high")) / data.getJSONObject(i)
                                        .getDouble("near_yearly_high")) * 100
                                    item.variable_percentage = vp
                                    item.change = data.getJSONObject(i).getDouble("yearly_high")
                                    list.add(item)
                                }
                                // Ascending, smallest gap first. A row where near_yearly_high
                                // exceeds yearly_high has a negative gap and sorts ahead of every
                                // positive one.
                                list.sortWith(ScreenerComparator.high52Week)
                            }
                            // Near-52-week-low rows: variable_percentage is the gap between
                            // yearly_low and near_yearly_low as a percentage of near_yearly_low.
                            // For example, 80 and 82 give about -2.44. change shows yearly_low.
                            10 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "52W Low"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Near"
                                    val vp =
                                        ((data.getJSONObject(i)
                                            .getDouble("yearly_low") - data.getJSONObject(i)
                                            .getDouble("near_yearly_low")) / data.getJSONObject(i)
                                            .getDouble("near_yearly_low")) * 100
                                    item.variable_percentage = vp
                                    item.change = data.getJSONObject(i).getDouble("yearly_low")
                                    list.add(item)
                                }
                                // Ascending, so among rows whose yearly_low is below
                                // near_yearly_low, the largest gap, being the most negative, comes
                                // first.
                                list.sortWith(ScreenerComparator.low52Week)
                            }
                            // Near-upper-circuit rows: variable_percentage is the gap between
                            // high_circuit_limit and near_high_circuit_limit as a percentage of
                            // the latter. For example, 120 and 118 give about 1.69. change shows
                            // high_circuit_limit.
                            11 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "Upp. Circuit Lmt"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Near"
                                    val vp = ((data.getJSONObject(i)
                                        .getDouble("high_circuit_limit") - data.getJSONObject(i)
                                        .getDouble(
                                            "near_high_circuit_limit"
                                        )) / data.getJSONObject(i)
                                        .getDouble("near_high_circuit_limit")) * 100
                                    item.variable_percentage = vp
                                    item.change =
                                        data.getJSONObject(i).getDouble("high_circuit_limit")
                                    list.add(item)
                                }
                                // Ascending by that gap.
                                list.sortWith(ScreenerComparator.upperCircuit)
                            }
                            // Near-lower-circuit rows use the same arithmetic with
                            // low_circuit_limit and near_low_circuit_limit. For example, 80 and 81
                            // give about -1.23. change shows low_circuit_limit.
                            12 -> {
                                val data = res.getJSONArray("data")
                                for (i in 0 until data.length()) {
                                    val item = ScreenerItem()
                                    item.trading_symbol =
                                        data.getJSONObject(i).getString("trading_symbol")
                                    item.exchange = data.getJSONObject(i).getString("exchange")
                                    item.volume = data.getJSONObject(i).getLong("volume")
                                    item.instrument_token = data.getJSONObject(i).getLong("token")
                                    item.ltp = data.getJSONObject(i).getDouble("ltp")
                                    item.days_change =
                                        data.getJSONObject(i)
                                            .getDouble("ltp") - data.getJSONObject(i)
                                            .getDouble("close_price")
                                    item.percentage_change = (data.getJSONObject(i)
                                        .getDouble("ltp") - data.getJSONObject(
                                        i
                                    ).getDouble("close_price")) / data.getJSONObject(i)
                                        .getDouble("close_price") * 100
                                    item.close_price =
                                        data.getJSONObject(i).getDouble("close_price")
                                    item.title_interval = "Lower Circuit Lmt"
                                    item.screenerType = AppState.screenerOptions[id].name
                                    item.title_screener = "Near"
                                    val vp = ((data.getJSONObject(i)
                                        .getDouble("low_circuit_limit") - data.getJSONObject(i)
                                        .getDouble("near_low_circuit_limit")) / data.getJSONObject(
                                        i
                                    ).getDouble(
                                        "near_low_circuit_limit"
                                    )) * 100
                                    item.variable_percentage = vp
                                    item.change = data.getJSONObject(i).getDouble("low_circuit_limit")
                                    list.add(item)
                                }
                                // Ascending by that gap, most negative first.
                                list.sortWith(ScreenerComparator.lowerCircuit)
                            }
                            else -> {
                            }
                        }
                    }
                    // Reached for every non-null response that parsed without throwing, whatever
                    // its status. The posted list, possibly empty, replaces the previous one, and
                    // postValue hands it to the main thread.
                    screenerItems.postValue(list)
                }
            } catch (error: NoNetworkException) {
                // Handle network error
                GlobalScope.launch(Dispatchers.Main) {
                    // A toast must be shown on the main thread, so it runs in a GlobalScope
                    // coroutine on Dispatchers.Main. That coroutine is not a child of job, so it
                    // still runs if onCleared cancels the scope in the meantime. Nothing is posted
                    // to screenerItems on this path.
                    Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
