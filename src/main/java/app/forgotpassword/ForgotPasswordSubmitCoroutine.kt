/*
 * Sends the client id and the collected answers as one JSON object, then posts the outcome text to
 * answerLiveData for the fragment to show. The isNonPrimus flag picks which of two service calls
 * is used.
 */
package app.forgotpassword

import android.widget.Toast
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonObject
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.ForgotPasswordAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun submitForgotPassword(
    viewModel: ForgotPasswordViewModel,
    clientId: String,
    answers: List<ForgotPasswordAnswer>
) {
    val params = JsonObject()
    params.addProperty("login_id", clientId)
    for (answer in answers) {
        // Each answer is keyed by its question, so a question "q1" answered "X" adds "q1":"X" next
        // to login_id, and a repeated key keeps only the last value.
        params.addProperty(answer.question, answer.answer)
    }
    try {
        val isNonPrimus = AppDataBase.getInstance(viewModel.context).localDao.config.isNonPrimus
        val response = if (isNonPrimus) {
            viewModel.helper.apiService.resetForgotPassword(params)
        } else {
            viewModel.helper.apiService.requestPasswordForgot(params)
        }
        val res: CommonResponse? = ResponseHandler(response).handleResponse(viewModel.context, true)
        if (res != null) {
            // A non-null response whose status is not "success" posts nothing.
            if (res.status == "success") viewModel.answerLiveData.postValue(res.message)
        } else {
            viewModel.answerLiveData.postValue("Something went wrong")
        }
    } catch (e: NoNetworkException) {
        viewModel.answerLiveData.postValue("No internet found")
        val context = viewModel.context
        // The toast is shown on the main dispatcher, while the message is also posted to the
        // LiveData.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(context, "No internet found", Toast.LENGTH_SHORT).show()
        }
        e.printStackTrace()
    }
}
