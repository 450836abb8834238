/*
 * Resets two-factor authentication for a login by picking one of two API calls, based on the
 * isNonPrimus flag in the locally stored config. Non-primus users send a JSON body with login_id
 * plus one property per security question, keyed by the question text. Other users send only the
 * first answer. A "success" status posts true to resetStatus, and any other status shows the
 * server's message. callback.onConfirm runs after either path and after a NoNetworkException, but
 * not when some other exception escapes.
 */
package app.zenbera

import app.common.ConfirmListener
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonObject
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.ForgotPasswordAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResetTwoFaCoroutine(val viewModel: ZenbeRaViewModel,val loginId:String,val questions:List<ForgotPasswordAnswer>,val callback: ConfirmListener){
    suspend fun resetTwoFa(){
        try {
            // The config is read from the Room database before any network call, so a database
            // error propagates uncaught and skips onConfirm.
            val dao = AppDataBase.getInstance(viewModel.appContext).getLocalDao()
            val isNonPrimusUser = dao.config.isNonPrimus
            if (isNonPrimusUser) {
                val json = JsonObject()
                with(json) {
                    addProperty("login_id", loginId)
                    // Gson's addProperty replaces an existing key, so two entries with the same
                    // question text keep only the later answer.
                    for (i in questions.indices) {
                        addProperty(questions[i].question, questions[i].answer)
                    }
                }
                viewModel.repository.apiService.resetTwoFa(json).run {
                    ResponseHandler<CommonResponse>(this).handleResponse(
                        viewModel.appContext,
                        true
                    )?.run {
                        if (status == "success") {
                            // postValue is used because this coroutine may not be on the main
                            // thread; observers see the value later on the main thread.
                            viewModel.resetStatus.postValue(true)
                        } else {
                            GlobalScope.launch(Dispatchers.Main) {
                                ShowMessageCoroutine(viewModel.appContext, message)
                            }
                        }
                    }
                }
            } else {
                // questions must hold at least one item here. An empty list throws
                // IndexOutOfBoundsException, which is not caught.
                viewModel.repository.apiService.forceResetTwoFaApi(loginId, questions[0].answer).run {
                    ResponseHandler<CommonResponse>(this).handleResponse(
                        viewModel.appContext,
                        true
                    )?.run {
                        if (status == "success") {
                            viewModel.resetStatus.postValue(true)
                        } else {
                            GlobalScope.launch(Dispatchers.Main) {
                                ShowMessageCoroutine(viewModel.appContext, message)
                            }
                        }
                    }
                }
            }
        }catch (e:NoNetworkException){
            GlobalScope.launch(Dispatchers.Main) {
                ShowMessageCoroutine(viewModel.appContext,"Please check your internet connection")
            }
        }
        // This callback is reached on success, on a non-success status, on a null handled response
        // and on no network alike.
        callback.onConfirm()
    }
}
