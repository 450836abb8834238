/*
 * Loads the fund types from the view model's repository, replaces AppState.fundTypes with them and
 * passes them to viewModel.loadFunds. A null or empty response keeps the previous fund types. With
 * no network, a snackbar is shown on the main thread, which needs appContext to be an Activity for
 * the cast.
 */
package app.dashboard

import android.app.Activity
import app.config.AppState
import app.customview.SnackbarMakeTask
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.FundTypesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun fetchFundTypes(viewModel: DashboardViewModel) {
    try {
        val apiResponse = viewModel.repository.getFundTypes()
        val handler = ResponseHandler(apiResponse)
        val response = handler.handleResponse(viewModel.appContext, true) as FundTypesResponse?
        if (response != null && response.data.isNotEmpty()) {
            // clear followed by addAll replaces the whole list instead of appending to the old
            // entries.
            AppState.fundTypes.clear()
            AppState.fundTypes.addAll(response.data)
            viewModel.loadFunds(response.data)
        }
    } catch (e: NoNetworkException) {
        val activity = viewModel.appContext as Activity
        GlobalScope.launch(Dispatchers.Main) {
            SnackbarMakeTask(
                activity,
                "No network available."
            ).run()
        }
    }
}
