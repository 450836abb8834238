/*
 * Deletes one alert through the trading API. On success, it removes the entry with the same id
 * from the shared AppState.alerts list and then updates the UI on the main thread. A missing or
 * non-success response leaves the list as it was, and no network shows a short toast.
 */
package app.dashboard

import android.content.Context
import android.widget.Toast
import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import `in`.bririlix.android.model.Alert
import `in`.bririlix.android.model.CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun deleteAlert(
    context: Context,
    alert: Alert,
    adapter: AlertsAdapter
) {
    try {
        val apiResponse = TradingApiClient(context).deleteAlert(alert.id)
        val handler = ResponseHandler(apiResponse)
        val response = handler.handleResponse(context, true) as CommonResponse?
        if (response != null && response.status == "success") {
            // Searching by id rather than by position keeps the removal correct if the list moved
            // since the tap. The break stops after the first match, so duplicate ids lose only one
            // entry.
            for (i in 0 until AppState.alerts.size) {
                if (AppState.alerts[i].id == alert.id) {
                    AppState.alerts.removeAt(i)
                    // Removing the last alert posts alertsLoaded instead of notifying the adapter;
                    // its observers hide the alerts for the empty list.
                    if (AppState.alerts.isEmpty())
                        AppState.alertsLoaded.postValue(true)
                    else {
                        GlobalScope.launch(Dispatchers.Main) {
                            // The index i found in AppState.alerts is used as the adapter position
                            // for a one-item removal.
                            adapter.notifyItemRangeRemoved(i, 1)
                        }
                    }
                    break
                }
            }
        }
    } catch (e: NoNetworkException) {
        e.printStackTrace()
        // The toast is posted to the main thread because this function may be running on another
        // one.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
        }
    }
}
