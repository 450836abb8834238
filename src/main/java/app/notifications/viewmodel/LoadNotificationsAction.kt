/*
 * Fetches notifications through the API and posts the response's data list to the shared
 * notifications state, replacing what it held.
 */
package app.notifications.viewmodel

import android.content.Context
import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.NotificationResponse

suspend fun loadNotificationsAction(viewModel: NotificationViewModel,context: Context){
    try {
        val response = viewModel.tradingApiClient.getNotifications()

        // Errors are shown through the given context, and a null result leaves the state
        // untouched.
        val data = ResponseHandler<NotificationResponse>(response).handleResponse(context, showError = true) ?: return
        AppState.notifications.postValue(data.data)
    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}
