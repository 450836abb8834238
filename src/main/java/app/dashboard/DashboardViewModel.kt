/*
 * Loads the dashboard's data from the trading API and publishes it through LiveData, either on
 * this class or on the shared AppState. Most load methods launch a coroutine on a background
 * scope, wrap the API call in ResponseHandler, and post a result only when handleResponse returns
 * a non-null body; a NoNetworkException shows a Snackbar instead. Orders and trades are sorted
 * newest first before posting, and pinned instruments keep the prices already held for them. The
 * screener loads parse raw JSON into capped ScreenerItem lists and run only when the stored config
 * marks the screener as available.
 */
package app.dashboard

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.config.AppState
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AlertResponse
import `in`.bririlix.android.model.DashboardPortfolioPojo
import `in`.bririlix.android.model.Fund
import `in`.bririlix.android.model.FundDataResponse
import `in`.bririlix.android.model.FundType
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.OrdersResponse
import `in`.bririlix.android.model.PinnedInstrumentResponse
import `in`.bririlix.android.model.ScreenerItem
import `in`.bririlix.android.model.TradesResponse

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.json.JSONObject

class DashboardViewModel(val appContext: Context) : ViewModel() {

    /**
     * Dispatchers.Default keeps the network and database work off the main thread, and
     * SupervisorJob means one failed load does not cancel the others that are running.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    val repository = TradingApiClient(appContext)

    /**
     * Filled by loadTodayGainers and read by observers once topMoversLoaded turns true.
     */
    val gainers = arrayListOf<ScreenerItem>()

    val losers = arrayListOf<ScreenerItem>()

    /**
     * Posted true only when both gainers and losers came back non-empty; it is never posted false.
     */
    val topMoversLoaded = MutableLiveData<Boolean>()

    val mostActiveStocks = MutableLiveData<ArrayList<ScreenerItem>>()

    init {
        AppDataBase
            .getInstance(appContext)
            .getLocalDao()
            .getOrderNotifications()
    }

    /**
     * Read once when the view model is built, so the isScreenerAvailable checks below see the
     * config as it stood at that moment.
     */
    val appConfig =
        AppDataBase
            .getInstance(appContext)
            .getLocalDao()
            .getConfig()

    fun loadAlerts() {
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                // Any exception other than NoNetworkException, such as a parse error, escapes this
                // try and goes to CoroutineErrorHandler.handler.
                val apiResponse = ResponseHandler<AlertResponse>(repository.getAlerts())

                val response = apiResponse.handleResponse(appContext, true)

                response?.let {
                    // The shared alert list is replaced, not merged, and the flag is posted only
                    // after the new items are in place.
                    AppState.alerts.clear()

                    AppState.alerts.addAll(it.data)

                    AppState.alertsLoaded.postValue(true)
                }
            } catch (e: NoNetworkException) {
                showNoNetwork()
            }
        }
    }

    fun loadCompletedOrders() {
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                val apiResponse = ResponseHandler<OrdersResponse>(repository.getOrders("completed"))

                val response = apiResponse.handleResponse(appContext, true)

                response?.let {
                    val orders = it.data.orders

                    // Each order gets a sort time: exchange_time if it is set, otherwise
                    // order_entry_time. For example, exchange_time 0 and order_entry_time 1000
                    // gives 1000.
                    orders.forEach { order ->
                        order.display_time = if (order.exchange_time != 0L) order.exchange_time else order.order_entry_time
                    }

                    // Newest first; orders with equal display_time keep their server order because
                    // the sort is stable.
                    orders.sortByDescending { order -> order.display_time }

                    AppState.completedOrders.postValue(orders)
                }
            } catch (e: NoNetworkException) {
                showNoNetwork()
            }
        }
    }

    fun loadFunds(types: List<FundType>) {
        // Built outside the coroutine and filled in the order of types, so the posted funds line
        // up with the requested types, minus any type whose response was null.
        val responses = arrayListOf<Fund>()
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                // The calls run one after another, not in parallel, and a NoNetworkException on
                // any type stops the loop so nothing is posted.
                for (i in types.indices) {
                    val fundType = types[i].id

                    // The config is read from the database again for each type instead of using
                    // appConfig, so this picks up the current isFundV2Enabled value.
                    val isFundV2Enabled =
                        AppDataBase.getInstance(appContext).getLocalDao().getConfig().isFundV2Enabled

                    val api = repository.getFundData(fundType, isFundV2Enabled)

                    val apiResponse = ResponseHandler<FundDataResponse>(api)

                    val response = apiResponse.handleResponse(appContext, true)

                    response?.let {
                        responses.add(Fund(types[i], it.data))
                    }
                }

                AppState.funds.postValue(responses)
            } catch (e: NoNetworkException) {
                showNoNetwork()
            }
        }
    }

    /** The pinned instruments of the main screen's strip. */
    fun loadData() = loadMarketWatches()

    /**
     * Rebuilds the pinned list from the server while carrying over the live prices already shown
     * for each instrument.
     */
    fun loadMarketWatches() {
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                val apiResponse = ResponseHandler<PinnedInstrumentResponse>(repository.getPinnedInstruments())

                val response = apiResponse.handleResponse(appContext, true)

                response?.let {
                    val pinnedInstruments = arrayListOf<Instrument>()

                    // The new list follows the server's order; instruments no longer returned by
                    // the server are dropped.
                    for (i in it.data.indices) {
                        // An instrument matches a previously posted one only when both exchange
                        // and token are equal; with no earlier list or no match, searchInstrument
                        // is null.
                        val searchInstrument =
                            AppState
                                .pinnedInstruments
                                .value
                                ?.find { instrument ->
                                    instrument.exchange == it.data[i].exchange &&
                                            instrument.token == it.data[i].token
                                }

                        pinnedInstruments.add(
                            Instrument(
                                display_name = it.data[i].display_name,
                                tradable = it.data[i].is_tradable,
                                index = it.data[i].is_index,
                                token = it.data[i].token,
                                exchange = it.data[i].exchange,
                                trading_symbol = it.data[i].trading_symbol,
                                ltp = searchInstrument?.ltp ?: 0.0,
                                pchange = searchInstrument?.pchange ?: 0.0,
                                change = searchInstrument?.change ?: 0.0
                            )
                        )
                    }

                    AppState.pinnedInstruments.postValue(pinnedInstruments)
                }
            } catch (e: NoNetworkException) {
                showNoNetwork()
            }
        }
    }

    fun loadMostActiveStocks() {
        if (appConfig.isScreenerAvailable) {
            scope.launch(CoroutineErrorHandler.handler) {
                try {
                    // Index 2 of screenerOptions is used as the most-active screener, and its
                    // endPoint is passed as the endpoint with no key or limit.
                    val key = AppState.screenerOptions[2].endPoint

                    val responseHandler =
                        ResponseHandler<JsonObject>(
                            repository.getScreener(
                                key,
                                null,
                                null
                            )
                        )

                    val response = responseHandler.handleResponse(appContext, true)

                    response?.let {
                        val mostActiveStocks = arrayListOf<ScreenerItem>()

                        // getJSONObject and getJSONArray throw a JSONException when "data" or
                        // "most_active_volume" is missing, which ends this load without posting.
                        val json = JSONObject(it.toString()).getJSONObject("data").getJSONArray("most_active_volume")

                        // Only the first two entries are shown on the dashboard
                        for (i in 0 until json.length()) {
                            if (i < 2) {
                                mostActiveStocks.add(
                                    ScreenerItem().apply {
                                        trading_symbol = json.getJSONObject(i).getString("symbol")
                                        exchange = json.getJSONObject(i).getString("exchange")
                                        volume = json.getJSONObject(i).getLong("tradedQuantity")
                                        instrument_token = json.getJSONObject(i).getLong("instrument_token")
                                        ltp = json.getJSONObject(i).getDouble("ltp")
                                        // With ltp 110 and previousPrice 100 this is 10.
                                        days_change = json.getJSONObject(i).getDouble("ltp") - json.getJSONObject(i).getDouble("previousPrice")
                                        // The percentage is taken over previousPrice. With ltp 110
                                        // and previousPrice 100 it is 10 / 100 * 100 = 10. A
                                        // previousPrice of 0 yields Infinity or NaN rather than an
                                        // exception.
                                        percentage_change = ((json.getJSONObject(i).getDouble("ltp") - json.getJSONObject(i).getDouble("previousPrice")) / json.getJSONObject(i).getDouble("previousPrice")) * 100
                                        // In this list close_price and change both hold
                                        // previousPrice, and variable_percentage holds the
                                        // turnover value shown under the "Turnover value" title.
                                        close_price = json.getJSONObject(i).getDouble("previousPrice")
                                        title_interval = "Prev. Close"
                                        screenerType = AppState.screenerOptions[2].name
                                        title_screener = "Turnover value"
                                        variable_percentage = json.getJSONObject(i).getDouble("turnover_value")
                                        change = json.getJSONObject(i).getDouble("previousPrice")
                                    }
                                )
                            }
                        }

                        // The qualified name is needed because the local list has the same name as
                        // the LiveData property.
                        this@DashboardViewModel.mostActiveStocks.postValue(mostActiveStocks)
                    }
                } catch (e: NoNetworkException) {
                    showNoNetwork()
                }
            }
        }
    }

    fun loadPendingOrders() {
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                val apiResponse = ResponseHandler<OrdersResponse>(repository.getOrders("pending"))

                val response = apiResponse.handleResponse(appContext, true)

                response?.let {
                    val orders = it.data.orders

                    orders.forEach { order ->
                        order.display_time = if (order.exchange_time != 0L) order.exchange_time else order.order_entry_time
                    }

                    orders.sortByDescending { order -> order.display_time }

                    // it.data.orders is the same list that was just sorted in place, so pending
                    // orders are posted newest first as well.
                    AppState.pendingOrders.postValue(it.data.orders)
                }
            } catch (e: NoNetworkException) {
                showNoNetwork()
            }
        }
    }

    /**
     * Fetches one screener and maps its top entries to ScreenerItem; type 0 reads "gainers" and
     * type 1 reads "losers", and any other type returns an empty list.
     */
    suspend fun getScreenrs(
        type: Int,
        key: String?,
        limit: String?
    ): ArrayList<ScreenerItem> {
        val list = arrayListOf<ScreenerItem>()

        val endPoint = AppState.screenerOptions[type].endPoint

        // The key is lowercased with the default locale before it is sent; the limit argument is
        // not sent, and null is passed in its place.
        val responseHandler = ResponseHandler<JsonObject>(repository.getScreener(endPoint, key?.lowercase(Locale.getDefault()), null))

        val response = responseHandler.handleResponse(appContext, true)

        response?.let {
            val gainersLosers = JSONObject(it.toString())
            // A body whose status is anything but "success" leaves the list empty, while a missing
            // "status" key throws a JSONException.
            if (gainersLosers.getString("status") == "success") {
                when (type) {
                    0 -> {
                        val json = JSONObject(it.toString()).getJSONObject("data").getJSONArray("gainers")

                        // At most three entries are kept: an array of 5 gives 3, and an array of 2
                        // gives 2.
                        val num = if (json.length() > 3) 3 else json.length()

                        for (i in 0 until num) {
                            list.add(
                                ScreenerItem().apply {
                                    trading_symbol = json.getJSONObject(i).getString("symbol")
                                    exchange = json.getJSONObject(i).getString("exchange")
                                    volume = json.getJSONObject(i).getLong("tradedQuantity")
                                    instrument_token = json.getJSONObject(i).getLong("instrument_token")
                                    ltp = json.getJSONObject(i).getDouble("ltp")
                                    days_change = json.getJSONObject(i).getDouble("ltp") - json.getJSONObject(i).getDouble("close_price")
                                    // Here the change is taken over close_price: with ltp 95 and
                                    // close_price 100 it is -5 / 100 * 100 = -5.
                                    percentage_change = ((json.getJSONObject(i).getDouble("ltp") - json.getJSONObject(i).getDouble("close_price")) / json.getJSONObject(i).getDouble("close_price")) * 100
                                    close_price = json.getJSONObject(i).getDouble("close_price")
                                    title_interval = "Prev. Close"
                                    screenerType = AppState.screenerOptions[type].name
                                    title_screener = "Turnover value"
                                    variable_percentage = json.getJSONObject(i).getDouble("turnover_value")
                                    change = json.getJSONObject(i).getDouble("close_price")
                                }
                            )
                        }
                    }

                    // Same mapping as the gainers branch, but read from the "losers" array.
                    1 -> {
                        val json = JSONObject(it.toString()).getJSONObject("data").getJSONArray("losers")

                        val num = if (json.length() > 3) 3 else json.length()

                        for (i in 0 until num) {
                            list.add(
                                ScreenerItem().apply {
                                    trading_symbol = json.getJSONObject(i).getString("symbol")
                                    exchange = json.getJSONObject(i).getString("exchange")
                                    volume = json.getJSONObject(i).getLong("tradedQuantity")
                                    instrument_token = json.getJSONObject(i).getLong("instrument_token")
                                    ltp = json.getJSONObject(i).getDouble("ltp")
                                    days_change = json.getJSONObject(i).getDouble("ltp") - json.getJSONObject(i).getDouble("close_price")
                                    percentage_change = ((json.getJSONObject(i).getDouble("ltp") - json.getJSONObject(i).getDouble("close_price")) / json.getJSONObject(i).getDouble("close_price")) * 100
                                    close_price = json.getJSONObject(i).getDouble("close_price")
                                    title_interval = "Prev. Close"
                                    screenerType = AppState.screenerOptions[type].name
                                    title_screener = "Turnover value"
                                    variable_percentage = json.getJSONObject(i).getDouble("turnover_value")
                                    change = json.getJSONObject(i).getDouble("close_price")
                                }
                            )
                        }
                    }
                }
            }
        }

        return list
    }

    fun loadTodayGainers() {
        if (appConfig.isScreenerAvailable) {
            scope.launch(CoroutineErrorHandler.handler) {
                try {
                    // Each list is cleared just before its own fetch, so an observer reading them
                    // midway can see gainers filled and losers still empty.
                    gainers.clear()

                    val gainersKey = AppState.screenerKeys[1]

                    // getScreenrs suspends, so the losers request starts only after the gainers
                    // request has finished.
                    gainers.addAll(getScreenrs(0, gainersKey, null))

                    losers.clear()

                    val losersKey = AppState.screenerKeys[1]

                    losers.addAll(getScreenrs(1, losersKey, null))

                    // If either list is empty, for example after a failed status check, no signal
                    // is posted and any earlier true stays as it was.
                    if (gainers.isNotEmpty() && losers.isNotEmpty()) {
                        topMoversLoaded.postValue(true)
                    }
                } catch (e: NoNetworkException) {
                    showNoNetwork()
                }
            }
        }
    }

    fun loadTrades() {
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                val apiResponse = ResponseHandler<TradesResponse>(repository.getTrades())

                val response = apiResponse.handleResponse(appContext, true)

                response?.let {
                    val trades = it.data.trades

                    // Newest trade first by trade_time.
                    trades.sortByDescending { trade -> trade.trade_time }

                    AppState.trades.postValue(trades)
                }
            } catch (e: NoNetworkException) {
                showNoNetwork()
            }
        }
    }

    /**
     * No network call is made: the two portfolio entries are fixed labels, posted with postValue
     * so this can be called from any thread.
     */
    fun loadDashboardPortfolio() {
        val positions = arrayListOf<DashboardPortfolioPojo>()

        positions.add(DashboardPortfolioPojo("Positions", "Daywise, MTM"))
        positions.add(DashboardPortfolioPojo("Holdings", "MTM"))

        AppState.portfolioBalances.postValue(positions)
    }

    // Shows the message on the main thread; the context is expected to be an Activity
    private fun showNoNetwork() {
        val activity = appContext as Activity
        val message = "No network available."
        // The Snackbar is built on the main thread because this is called from the Default
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            // android.R.id.content is the activity's root content view, which serves as the anchor
            // for the Snackbar.
            Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
