package app.network.api

import android.content.Context
import android.net.ConnectivityManager
import app.config.Prefs
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.CreateBasketRequest
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.SeldaTraRequest
import `in`.bririlix.android.model.UserSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The trading server's client: [apiService] over OkHttp and Gson at the address in the system
 * property "trading.server". Every request carries the stored auth token, and none goes out
 * without a network ([NoNetworkException]).
 */
class TradingApiClient(context: Context) {

    private val appContext = context.applicationContext ?: context

    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("trading.server", DEFAULT_SERVER)!!)
        .client(httpClient.newBuilder().addInterceptor(Interceptor { chain ->
            val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            if (connectivity?.activeNetworkInfo?.isConnected != true) throw NoNetworkException()
            val request = chain.request()
            val token = Prefs.preferences?.getString("user_auth_token", "") ?: ""
            chain.proceed(
                if (token.isEmpty() || request.header("Authorization") != null) request
                else request.newBuilder().header("Authorization", token).build()
            )
        }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    suspend fun getUserSettings() = apiService.getUserSettings()

    suspend fun saveUserSettings(settings: UserSettings) = apiService.saveUserSettings(settings)

    /** Registers the device for push notifications: device_type, imei_number, endpoint. */
    suspend fun registerDevice(body: JsonObject) = apiService.registerDevice(body)

    /** Saves the user's 2FA (PIN or questions). */
    suspend fun saveTwoFactorAuth(body: JsonObject) = apiService.saveTwoFactorAuth(body)

    /** Changes the logged-in user's password: old_password, new_password. */
    suspend fun changePassword(body: JsonObject) = apiService.changePassword(body)

    suspend fun getProfile() = apiService.getProfile()

    suspend fun getAlerts() = apiService.getAlerts()

    /** Creates a price alert. */
    suspend fun createAlert(body: JsonObject) = apiService.createAlert(body)

    /** Modifies the price alert alertId. */
    suspend fun modifyAlert(alertId: String, body: JsonObject) = apiService.modifyAlert(alertId, body)

    /** Sets the status ("running"/"paused") of the price alert alertId. */
    suspend fun changeAlertStatus(alertId: String, body: Any) = apiService.changeAlertStatus(alertId, body)

    /** Deletes the price alert alertId. */
    suspend fun deleteAlert(alertId: String) = apiService.deleteAlert(alertId)

    suspend fun getNotifications() = apiService.getNotifications()

    suspend fun deleteNotifications() = apiService.deleteNotifications()

    suspend fun markNotificationsSeen() = apiService.markNotificationsSeen()

    suspend fun getAdminMessages() = apiService.getAdminMessages()

    suspend fun getFundTypes() = apiService.getFundTypes()

    suspend fun getFundData(type: String, isV2: Boolean) = apiService.getFundData(type, isV2)

    suspend fun getPaymentDetails(direction: String) = apiService.getPaymentDetails(direction)

    suspend fun getEDisData(body: JsonObject) = apiService.getEDisData(body)

    suspend fun getEPledge(body: JsonObject) = apiService.getEPledge(body)

    suspend fun getMarketWatches() = apiService.getMarketWatches()

    suspend fun updateMarketWatch(id: String, body: JsonObject) = apiService.updateMarketWatch(id, body)

    /** Scrip info of one instrument. */
    suspend fun getScripInfo(exchange: String, token: String) = apiService.getScripInfo(exchange, token, null)

    /** A screener's result, from its end point. */
    suspend fun getScreener(endPoint: String, timeFrame: String?, period: Int?) =
        apiService.getScreener(endPoint, timeFrame, period)

    /** Scrip info of one instrument, of the given series when there is one. */
    suspend fun getEltaLin(exchange: String, token: String, series: String? = null) =
        apiService.getScripInfo(exchange, token, series)

    suspend fun getHistoricalData(instrument: Instrument, interval: String, from: Long, to: Long, type: String? = null) =
        apiService.getCandles(instrument.exchange, instrument.token, interval, from, to, type)

    suspend fun getOptionChain(instrument: Instrument, count: Int, price: Double) =
        apiService.getOptionChain(instrument.exchange, instrument.token, count, price)

    suspend fun getPinnedInstruments() = apiService.getPinnedInstruments()

    /** Pins an instrument: exchange, token, display_name, trading_symbol, is_tradable, is_index. */
    suspend fun pinInstrument(body: JsonObject) = apiService.pinInstrument(body)

    /** Places a GTT order. */
    suspend fun placeSeldaTra(request: SeldaTraRequest) = apiService.placeSeldaTra(request)

    /** The user's GTT orders. */
    suspend fun getSeldaTras() = apiService.getSeldaTras()

    /** Deletes a GTT order; the answer lists the ones left. */
    suspend fun deleteSeldaTra(id: String) = apiService.deleteSeldaTra(id)

    suspend fun getTriggerPriceRange(exchange: String, token: String, orderSide: String) =
        apiService.getTriggerPriceRange(exchange, token, orderSide)

    suspend fun calculateMargin(body: JsonArray) = apiService.calculateMargin(body)

    /** Places a regular order. */
    suspend fun placeOrder(body: JsonObject) = apiService.placeOrder(body)

    /** Places a BO, CO or spread order, or executes a basket (basket_id, name, execution_type). */
    suspend fun placeKartOrder(body: JsonObject) = apiService.placeKartOrder(body)

    suspend fun modifyOrder(body: JsonObject) = apiService.modifyOrder(body)

    /** Modifies a BO or CO order. */
    suspend fun modifyKartOrder(body: JsonObject) = apiService.modifyKartOrder(body)

    suspend fun modifySpreadOrder(body: JsonObject) = apiService.modifySpreadOrder(body)

    suspend fun deleteOrder(omsOrderId: String, executionType: String) = apiService.deleteOrder(omsOrderId, executionType)

    suspend fun deleteLegOrder(
        omsOrderId: String,
        legOrderIndicator: String?,
        orderStatus: String,
        exchangeOrderId: String,
        executionType: String?
    ) = apiService.deleteLegOrder(omsOrderId, legOrderIndicator, orderStatus, exchangeOrderId, executionType)

    suspend fun deleteSpreadOrder(order: Order) = apiService.deleteSpreadOrder(order)

    suspend fun getOrders(type: String) = apiService.getOrders(type)

    suspend fun getTrades() = apiService.getTrades()

    suspend fun getPositions(type: String) = apiService.getPositions(type)

    /** Converts a position to another product. */
    suspend fun convertPosition(body: JsonObject) = apiService.convertPosition(body)

    suspend fun getHoldings() = apiService.getHoldings()

    suspend fun pledgeHolding(body: JsonObject) = apiService.pledgeHolding(body)

    suspend fun getBasketList() = apiService.getBasketList()

    suspend fun createBasket(request: CreateBasketRequest) = apiService.createBasket(request)

    suspend fun deleteBasket(basket: Basket) = apiService.deleteBasket(basket.basket_id)

    /** Renames a basket: name, basket_id. */
    suspend fun renameBasket(body: JsonObject) = apiService.renameBasket(body)

    /** Adds an order to a basket. */
    suspend fun addBasketOrder(body: JsonObject) = apiService.addBasketOrder(body)

    /** Replaces the basket order named by order_id. */
    suspend fun modifyBasketOrder(body: JsonObject) = apiService.modifyBasketOrder(body)

    /** Removes an order from a basket. */
    suspend fun removeBasketOrder(basketId: String, name: String, orderId: String) =
        apiService.removeBasketOrder(basketId, orderId, name)

    companion object {
        const val DEFAULT_SERVER = "https://trading.platform.example/"

        private val httpClient = OkHttpClient()
    }
}
