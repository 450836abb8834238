/*
 * Submits a login id, email and pan to one of two unblock endpoints, chosen by a locally stored
 * configuration flag, and then reacts to the reply. Success shows the server message and posts a
 * sticky event leading to the login page. Failure clears the loading flag and shows the message,
 * and a missing network shows a fixed message.
 */
package app.unblock

import app.common.ConfirmListener
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonObject
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

suspend fun unblockUserCoroutine(
    viewModel: UnblockViewModel,
    loginId: String,
    email: String,
    pan: String,
    loader: ConfirmListener
) {
    val body = JsonObject().apply {
        addProperty("login_id", loginId)
        addProperty("email", email)
        addProperty("pan", pan)
    }
    try {
        val dao = AppDataBase.getInstance(viewModel.context).localDao
        // A true isNonPrimus selects unblockUser and false selects unblockManagementUser, with the
        // same body sent to either endpoint.
        val response = if(dao.config.isNonPrimus)
            viewModel.repository.apiService.unblockUser(body)
        else viewModel.repository.apiService.unblockManagementUser(body)
        val serverResponse: CommonResponse? = ResponseHandler(response).handleResponse(viewModel.context, true)
        if (serverResponse != null) {
            if (serverResponse.status == "success") {
                GlobalScope.launch(Dispatchers.Main) {
                    ShowMessageCoroutine(viewModel.context, serverResponse.message)
                }
                // postSticky keeps the event for subscribers that register later, so a login
                // screen created after this call still receives it.
                EventBus.getDefault().postSticky(LoginEvent(null, "loginPage"))
            } else {
                // Only this failure path resets loading; the success and network-error paths leave
                // it unchanged.
                viewModel.loading.postValue(false)
                GlobalScope.launch(Dispatchers.Main) {
                    ShowMessageCoroutine(viewModel.context, serverResponse.message)
                }
            }
        }
    } catch (e: NoNetworkException) {
        GlobalScope.launch(Dispatchers.Main) {
            ShowMessageCoroutine(viewModel.context, "Please check your internet connection")
        }
    }
    loader.onConfirm()
}
