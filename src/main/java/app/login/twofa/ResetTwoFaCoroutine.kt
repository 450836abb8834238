/*
 * Asks the server to force-reset two-factor authentication for one login id and reports the
 * outcome. A success status sets the view model's loading flag to true, while any other status or
 * a missing network shows a message on the main dispatcher. The loader callback runs last on every
 * path that does not throw.
 */
package app.login.twofa

import android.content.Context
import app.common.ConfirmListener
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.CommonResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun resetTwoFaCoroutine(
    viewModel: QuestionViewModel,
    loginId: String,
    context: Context,
    loader: ConfirmListener
) {
    try {
        val response = viewModel.repository.apiService.forceResetTwoFactorAuth(loginId, "")
        // A null result skips both branches below, so only the loader callback follows.
        val serverResponse: CommonResponse? = ResponseHandler(response).handleResponse(context, true)
        if (serverResponse != null) {
            if (serverResponse.status == "success") {
                viewModel.loading.postValue(true)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    ShowMessageCoroutine(context, serverResponse.message)
                }
            }
        }
    } catch (e: NoNetworkException) {
        GlobalScope.launch(Dispatchers.Main) {
            ShowMessageCoroutine(context, "Please check your internet connection")
        }
    }
    loader.onConfirm()
}
