/*
 * Fetches alerts from the view model's repository. When the response handler yields an
 * AlertResponse, it replaces AppState's shared alert list and posts true to alertsLoaded.
 */
package app.alerts

import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.AlertResponse

class LoadPriceAlerts(private val viewModel: AlertsViewModel) {
    suspend fun load() {
        try {

            val response = viewModel.repository.getAlerts()
            (ResponseHandler(response).handleResponse(viewModel.context, true) as AlertResponse?)?.let {
                AppState.alerts.clear()
                AppState.alerts.addAll(it.data)
                AppState.alertsLoaded.postValue(true)
            }
        } catch (e: NoNetworkException) {
            // With no network the stored alerts stay as they were.
            e.printStackTrace()
        }
    }
}
