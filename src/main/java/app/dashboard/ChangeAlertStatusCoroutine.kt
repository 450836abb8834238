/*
 * Sends a status change for one alert to the trading API. On a success response, it writes the new
 * status into the shared AppState.alerts entry at the given position and has the adapter redraw
 * that row. Only NoNetworkException is caught, and it is just logged.
 */
package app.dashboard

import android.content.Context
import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import `in`.bririlix.android.model.CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun changeAlertStatus(
    context: Context,
    alertId: String,
    payload: Any,
    status: String,
    position: Int,
    adapter: AlertsAdapter
) {
    try {
        val apiResponse = TradingApiClient(context).changeAlertStatus(alertId, payload)
        val handler = ResponseHandler(apiResponse)
        val response = handler.handleResponse(context, true) as CommonResponse?
        if (response != null && response.status == "success") {
            // position indexes AppState.alerts, so it must match the adapter row being redrawn.
            AppState.alerts[position].status = status
            // notifyItemChanged has to run on the main thread, while this suspend function may be
            // running elsewhere.
            GlobalScope.launch(Dispatchers.Main) {
                adapter.notifyItemChanged(position)
            }
        }
    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}
