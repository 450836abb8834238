/*
 * Fetches the user profile through the view model's repository and publishes its data on
 * AppState.profile for observers. With no network, a snackbar is shown on the main thread instead.
 */
package app.dashboard

import android.app.Activity
import app.config.AppState
import app.customview.SnackbarMakeTask
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.ProfileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun fetchUserDetails(viewModel: DashboardViewModel) {
    try {
        val apiResponse = viewModel.repository.getProfile()
        val handler = ResponseHandler(apiResponse)
        val response = handler.handleResponse(viewModel.appContext, true) as ProfileResponse?
        if (response != null) {
            // postValue is used because this suspend function may run off the main thread;
            // observers get the value later on the main thread.
            AppState.profile.postValue(response.data)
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
