/*
 * Marks notifications as seen through the API; the handled result is discarded, and no shared
 * state changes.
 */
package app.notifications.viewmodel

import app.network.api.NoNetworkException
import app.network.api.ResponseHandler

suspend fun seenNotificationAction(viewModel: NotificationViewModel){
    try {
        val response = viewModel.tradingApiClient.markNotificationsSeen()

        ResponseHandler(response).handleResponse(viewModel.context, showError = true)
    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}
