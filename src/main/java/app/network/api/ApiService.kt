/*
 * A Retrofit interface for the trading server. Each suspend method is one HTTP call whose path
 * resolves against TradingApiClient's base URL. Each returns the raw Response, so non-2xx replies
 * come back as values rather than exceptions. Bodies are JsonObject, JsonArray or model objects,
 * serialized by Gson. Only logout and searchMarketWatch take Authorization as a parameter;
 * otherwise the interceptor adds the stored token when one exists.
 */
package app.network.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.bririlix.android.model.AddOrderInBasketResponseModel
import `in`.bririlix.android.model.AdminMessageResponse
import `in`.bririlix.android.model.AlertResponse
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.BasketResponseModel
import `in`.bririlix.android.model.CalculatedMarginResponse
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.CreateBasketRequest
import `in`.bririlix.android.model.DeleteNotificationResponse
import `in`.bririlix.android.model.EDisDataResponse
import `in`.bririlix.android.model.EPledgeResponse
import `in`.bririlix.android.model.EltaLinPojo
import `in`.bririlix.android.model.ForgotPasswordResponse
import `in`.bririlix.android.model.FundDataResponse
import `in`.bririlix.android.model.FundTypesResponse
import `in`.bririlix.android.model.HoldingsResponse
import `in`.bririlix.android.model.LoginResponse
import `in`.bririlix.android.model.MarketWatchResponse
import `in`.bririlix.android.model.NotificationResponse
import `in`.bririlix.android.model.OptionChainResponse
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.OrdersResponse
import `in`.bririlix.android.model.PaymentResponse
import `in`.bririlix.android.model.PinnedInstrumentResponse
import `in`.bririlix.android.model.PositionsResponse
import `in`.bririlix.android.model.ProfileResponse
import `in`.bririlix.android.model.RenameMarketWatchResponse
import `in`.bririlix.android.model.SearchMarketWatchResponse
import `in`.bririlix.android.model.SeldaTraRequest
import `in`.bririlix.android.model.SeldaTraResponse
import `in`.bririlix.android.model.TradesResponse
import `in`.bririlix.android.model.TriggerPriceRangeResponse
import `in`.bririlix.android.model.UserSettings
import `in`.bririlix.android.model.UserSettingsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The trading server's REST calls. The auth token goes in the "Authorization" header (added by
 * [TradingApiClient] from the stored user_auth_token, or passed by the call), the platform in
 * "device".
 */
interface ApiService {

    // Start and account

    @GET("api/v1/config")
    suspend fun getConfig(): Response<AppConfigResponse>

    /**
     * Authorization comes from the interceptor.
     */
    @GET("api/v1/user/settings")
    suspend fun getUserSettings(): Response<UserSettingsResponse>

    /**
     * The whole UserSettings object is serialized by Gson as the body.
     */
    @PUT("api/v1/user/settings")
    suspend fun saveUserSettings(@Body settings: UserSettings): Response<CommonResponse>

    /**
     * The device fields travel in the JSON body.
     */
    @POST("api/v1/user/device")
    suspend fun registerDevice(@Body body: JsonObject): Response<CommonResponse>

    /**
     * Content-Type and device are passed by the caller, and the interceptor still adds a stored
     * token if one exists.
     */
    @POST("api/v1/user/login")
    suspend fun login(
        @Header("Content-Type") contentType: String,
        @Header("device") device: String,
        @Body body: JsonObject
    ): Response<LoginResponse>

    /**
     * An explicit token here wins, because the interceptor leaves an existing Authorization header
     * as given.
     */
    @DELETE("api/v1/user/session")
    suspend fun logout(
        @Header("device") device: String,
        @Header("Authorization") token: String
    ): Response<CommonResponse>

    /**
     * Takes the same headers as login and also returns a LoginResponse.
     */
    @POST("api/v1/user/twofa/verify")
    suspend fun verifyTwoFactorAuth(
        @Header("Content-Type") contentType: String,
        @Header("device") device: String,
        @Body body: JsonObject
    ): Response<LoginResponse>

    /**
     * The PIN or questions go in the body.
     */
    @POST("api/v1/user/twofa")
    suspend fun saveTwoFactorAuth(@Body body: JsonObject): Response<CommonResponse>

    /** An empty pan asks for a reset; a pan resets 2FA once it matches the account's. */
    @POST("api/v1/user/twofa/force-reset")
    suspend fun forceResetTwoFactorAuth(
        @Query("login_id") loginId: String,
        @Query("pan") pan: String
    ): Response<CommonResponse>

    /**
     * Same method, path and query names as forceResetTwoFactorAuth, so it sends an identical
     * request.
     */
    @POST("api/v1/user/twofa/force-reset")
    suspend fun forceResetTwoFaApi(
        @Query("login_id") loginId: String,
        @Query("pan") pan: String
    ): Response<CommonResponse>

    /**
     * Unlike the force reset, the data travels in a JSON body.
     */
    @POST("api/v1/user/twofa/reset")
    suspend fun resetTwoFa(@Body body: JsonObject): Response<CommonResponse>

    /**
     * A GET on the same path as requestPasswordForgot, keyed by the login_id query.
     */
    @GET("api/v1/user/password/forgot")
    suspend fun getForgotPassword(
        @Header("device") device: String,
        @Query("login_id") loginId: String
    ): Response<ForgotPasswordResponse>

    /**
     * A POST to the path that getForgotPassword reads.
     */
    @POST("api/v1/user/password/forgot")
    suspend fun requestPasswordForgot(@Body body: JsonObject): Response<CommonResponse>

    /**
     * A POST with a JSON body.
     */
    @POST("api/v1/user/password/reset")
    suspend fun resetForgotPassword(@Body body: JsonObject): Response<CommonResponse>

    /** Replaces a password that must be changed, before login: login_id, password, new_password. */
    @POST("api/v1/user/password/renew")
    suspend fun resetPassword(
        @Header("device") device: String,
        @Body body: JsonObject
    ): Response<CommonResponse>

    /**
     * A PUT on user/password, which is separate from the renew path used before login.
     */
    @PUT("api/v1/user/password")
    suspend fun changePassword(@Body body: JsonObject): Response<CommonResponse>

    /**
     * User unblock, with a JSON body.
     */
    @POST("api/v1/user/unblock")
    suspend fun unblockUser(@Body body: JsonObject): Response<CommonResponse>

    /**
     * The same action under the management path.
     */
    @POST("api/v1/management/user/unblock")
    suspend fun unblockManagementUser(@Body body: JsonObject): Response<CommonResponse>

    /**
     * Needs the stored token.
     */
    @GET("api/v1/user/profile")
    suspend fun getProfile(): Response<ProfileResponse>

    // Alerts, notifications, admin messages

    @GET("api/v1/alerts")
    suspend fun getAlerts(): Response<AlertResponse>

    /**
     * The alert's fields go in the JSON body.
     */
    @POST("api/v1/alerts")
    suspend fun createAlert(@Body body: JsonObject): Response<CommonResponse>

    /**
     * alertId is path-encoded, so reserved characters are escaped.
     */
    @PUT("api/v1/alerts/{id}")
    suspend fun modifyAlert(@Path("id") alertId: String, @Body body: JsonObject): Response<CommonResponse>

    /**
     * The body is typed Any, so Gson serializes whatever object is passed.
     */
    @PUT("api/v1/alerts/{id}/status")
    suspend fun changeAlertStatus(@Path("id") alertId: String, @Body body: Any): Response<CommonResponse>

    /**
     * Deletes by id alone.
     */
    @DELETE("api/v1/alerts/{id}")
    suspend fun deleteAlert(@Path("id") alertId: String): Response<CommonResponse>

    /**
     * Lists the notifications.
     */
    @GET("api/v1/notifications")
    suspend fun getNotifications(): Response<NotificationResponse>

    /**
     * Takes no id, so it acts on all notifications.
     */
    @DELETE("api/v1/notifications")
    suspend fun deleteNotifications(): Response<DeleteNotificationResponse>

    /**
     * Takes no body.
     */
    @PUT("api/v1/notifications/seen")
    suspend fun markNotificationsSeen(): Response<CommonResponse>

    /**
     * Lists the admin messages.
     */
    @GET("api/v1/admin/messages")
    suspend fun getAdminMessages(): Response<AdminMessageResponse>

    // Funds, pay-in/out, e-DIS, e-pledge

    @GET("api/v1/funds/types")
    suspend fun getFundTypes(): Response<FundTypesResponse>

    /**
     * The Boolean query is sent as "v2=true" or "v2=false".
     */
    @GET("api/v1/funds/{type}")
    suspend fun getFundData(@Path("type") type: String, @Query("v2") v2: Boolean): Response<FundDataResponse>

    /**
     * direction fills the last path segment.
     */
    @GET("api/v1/funds/payment/{direction}")
    suspend fun getPaymentDetails(@Path("direction") direction: String): Response<PaymentResponse>

    /**
     * A POST with a JSON body.
     */
    @POST("api/v1/edis/tpin")
    suspend fun getEDisData(@Body body: JsonObject): Response<EDisDataResponse>

    /**
     * Answers with an EPledgeResponse.
     */
    @POST("api/v1/edis/pledge")
    suspend fun getEPledge(@Body body: JsonObject): Response<EPledgeResponse>

    // Market watch and market data

    @GET("api/v1/marketwatch")
    suspend fun getMarketWatches(): Response<MarketWatchResponse>

    /**
     * Creating a watchlist returns a MarketWatchResponse.
     */
    @POST("api/v1/marketwatch")
    suspend fun createMarketWatch(@Body body: JsonObject): Response<MarketWatchResponse>

    /**
     * Parameter order does not matter; the id still fills {id}.
     */
    @PATCH("api/v1/marketwatch/{id}")
    suspend fun renameMarketWatch(@Body body: JsonObject, @Path("id") id: String): Response<RenameMarketWatchResponse>

    /**
     * A PUT that replaces the instrument list of watchlist {id}.
     */
    @PUT("api/v1/marketwatch/{id}/instruments")
    suspend fun updateMarketWatch(@Path("id") id: String, @Body body: JsonObject): Response<MarketWatchResponse>

    /**
     * The token is passed explicitly, and the search text goes in the key query.
     */
    @GET("api/v1/search")
    suspend fun searchMarketWatch(
        @Header("Authorization") token: String,
        @Header("device") device: String,
        @Query("key") query: String
    ): Response<SearchMarketWatchResponse>

    /**
     * Retrofit leaves out a null series, so no series parameter is sent.
     */
    @GET("api/v1/scrip/info")
    suspend fun getScripInfo(
        @Query("exchange") exchange: String,
        @Query("token") token: String,
        @Query("series") series: String?
    ): Response<EltaLinPojo>

    /**
     * encoded = true keeps slashes, so an endPoint of "a/b" becomes screeners/a/b, and null
     * queries are left out.
     */
    @GET("api/v1/screeners/{endPoint}")
    suspend fun getScreener(
        @Path("endPoint", encoded = true) endPoint: String,
        @Query("time_frame") timeFrame: String?,
        @Query("period") period: Int?
    ): Response<JsonObject>

    /**
     * from and to are sent as decimal numbers, type is left out when null, and the reply stays raw
     * JSON.
     */
    @GET("api/v1/charts/candles")
    suspend fun getCandles(
        @Query("exchange") exchange: String,
        @Query("token") token: String,
        @Query("interval") interval: String,
        @Query("from") from: Long,
        @Query("to") to: Long,
        @Query("type") type: String?
    ): Response<JsonObject>

    /**
     * price is sent as Double.toString text.
     */
    @GET("api/v1/optionchain")
    suspend fun getOptionChain(
        @Query("exchange") exchange: String,
        @Query("token") token: String,
        @Query("count") count: Int,
        @Query("price") price: Double
    ): Response<OptionChainResponse>

    /**
     * Lists the pinned instruments.
     */
    @GET("api/v1/pinned")
    suspend fun getPinnedInstruments(): Response<PinnedInstrumentResponse>

    /**
     * The instrument's fields go in the JSON body.
     */
    @POST("api/v1/pinned")
    suspend fun pinInstrument(@Body body: JsonObject): Response<CommonResponse>

    /**
     * Hits the gtt path, with the SeldaTraRequest serialized by Gson.
     */
    @POST("api/v1/gtt")
    suspend fun placeSeldaTra(@Body request: SeldaTraRequest): Response<CommonResponse>

    /**
     * A GET on the same gtt path.
     */
    @GET("api/v1/gtt")
    suspend fun getSeldaTras(): Response<SeldaTraResponse>

    /**
     * Answers with a SeldaTraResponse, not a CommonResponse.
     */
    @DELETE("api/v1/gtt/{id}")
    suspend fun deleteSeldaTra(@Path("id") id: String): Response<SeldaTraResponse>

    // Orders, trades, positions, holdings

    @GET("api/v1/orders/trigger-range")
    suspend fun getTriggerPriceRange(
        @Query("exchange") exchange: String,
        @Query("token") token: String,
        @Query("order_side") orderSide: String
    ): Response<TriggerPriceRangeResponse>

    /**
     * The body is a top-level JSON array.
     */
    @POST("api/v1/margin")
    suspend fun calculateMargin(@Body body: JsonArray): Response<CalculatedMarginResponse>

    /**
     * A POST with a JSON body.
     */
    @POST("api/v1/orders")
    suspend fun placeOrder(@Body body: JsonObject): Response<CommonResponse>

    /** BO, CO and spread orders, and the execution of a basket (a body with basket_id). */
    @POST("api/v1/orders/kart")
    suspend fun placeKartOrder(@Body body: JsonObject): Response<CommonResponse>

    /**
     * A PUT on the same path as placeOrder.
     */
    @PUT("api/v1/orders")
    suspend fun modifyOrder(@Body body: JsonObject): Response<CommonResponse>

    /**
     * A PUT on orders/kart.
     */
    @PUT("api/v1/orders/kart")
    suspend fun modifyKartOrder(@Body body: JsonObject): Response<CommonResponse>

    /**
     * Spread orders have their own path.
     */
    @PUT("api/v1/orders/spread")
    suspend fun modifySpreadOrder(@Body body: JsonObject): Response<CommonResponse>

    /**
     * execution_type is required here, unlike in deleteLegOrder.
     */
    @DELETE("api/v1/orders/{id}")
    suspend fun deleteOrder(
        @Path("id") omsOrderId: String,
        @Query("execution_type") executionType: String
    ): Response<CommonResponse>

    /**
     * A null legOrderIndicator or executionType is left out of the query.
     */
    @DELETE("api/v1/orders/kart/{id}")
    suspend fun deleteLegOrder(
        @Path("id") omsOrderId: String,
        @Query("leg_order_indicator") legOrderIndicator: String?,
        @Query("status") orderStatus: String,
        @Query("exchange_order_id") exchangeOrderId: String,
        @Query("execution_type") executionType: String?
    ): Response<CommonResponse>

    @HTTP(method = "DELETE", path = "api/v1/orders/spread", hasBody = true)
    suspend fun deleteSpreadOrder(@Body order: Order): Response<CommonResponse>

    /**
     * type fills the path segment.
     */
    @GET("api/v1/orders/{type}")
    suspend fun getOrders(@Path("type") type: String): Response<OrdersResponse>

    /**
     * Lists the trades.
     */
    @GET("api/v1/trades")
    suspend fun getTrades(): Response<TradesResponse>

    /**
     * type fills the path segment.
     */
    @GET("api/v1/positions/{type}")
    suspend fun getPositions(@Path("type") type: String): Response<PositionsResponse>

    /**
     * The conversion details go in the JSON body.
     */
    @PUT("api/v1/positions/convert")
    suspend fun convertPosition(@Body body: JsonObject): Response<CommonResponse>

    /**
     * Lists the holdings.
     */
    @GET("api/v1/holdings")
    suspend fun getHoldings(): Response<HoldingsResponse>

    /**
     * PledgeViewModel sends client_id, exchange, token, isin, quantity and transaction_type.
     */
    @POST("api/v1/holdings/pledge")
    suspend fun pledgeHolding(@Body body: JsonObject): Response<CommonResponse>

    // Baskets

    @GET("api/v1/baskets")
    suspend fun getBasketList(): Response<BasketResponseModel>

    /**
     * Gson serializes CreateBasketRequest.
     */
    @POST("api/v1/baskets")
    suspend fun createBasket(@Body request: CreateBasketRequest): Response<BasketResponseModel>

    /**
     * There is no id in the path, so the basket is named in the body.
     */
    @PATCH("api/v1/baskets")
    suspend fun renameBasket(@Body body: JsonObject): Response<CommonResponse>

    /**
     * The basket id fills the path.
     */
    @DELETE("api/v1/baskets/{id}")
    suspend fun deleteBasket(@Path("id") basketId: String): Response<BasketResponseModel>

    /**
     * Answers with AddOrderInBasketResponseModel.
     */
    @POST("api/v1/baskets/orders")
    suspend fun addBasketOrder(@Body body: JsonObject): Response<AddOrderInBasketResponseModel>

    /**
     * A PUT on the same path as addBasketOrder.
     */
    @PUT("api/v1/baskets/orders")
    suspend fun modifyBasketOrder(@Body body: JsonObject): Response<AddOrderInBasketResponseModel>

    /**
     * Both ids go in the path and name goes in the query.
     */
    @DELETE("api/v1/baskets/{id}/orders/{order_id}")
    suspend fun removeBasketOrder(
        @Path("id") basketId: String,
        @Path("order_id") orderId: String,
        @Query("name") name: String
    ): Response<BasketResponseModel>
}
