/*
 * Deletes the notifications through the API and, once the response handler returns a result,
 * empties the shared notifications list.
 */
package app.notifications.viewmodel

import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.DeleteNotificationResponse

suspend fun deleteNotificationsAction(viewModel: NotificationViewModel){
    try {
        val response = viewModel.tradingApiClient.deleteNotifications()

        // A null result returns early, so the list is cleared only after a handled response.
        ResponseHandler<DeleteNotificationResponse>(response).handleResponse(viewModel.context, showError = true) ?: return
        AppState.notifications.postValue(listOf())
    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}
