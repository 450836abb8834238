/*
 * Sends the two-factor answers to the server and routes the app through sticky EventBus events
 * based on the reply. A successful reply either saves a fresh auth token and opens the
 * password-change page, or forwards the login data to the login page. A failure status or a
 * missing network shows a message on the main dispatcher, and the loader callback runs at the end
 * unless another exception escapes first.
 */
package app.login.twofa

import android.content.Context
import android.content.SharedPreferences
import app.common.ConfirmListener
import app.config.Prefs
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonObject
import `in`.bririlix.android.model.LoginEvent
import `in`.bririlix.android.model.LoginResponse
import `in`.bririlix.android.model.LoginResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

suspend fun submitAnswersCoroutine(
    viewModel: QuestionViewModel,
    requestBody: JsonObject,
    context: Context,
    loginData: LoginResponseData,
    loader: ConfirmListener
) {
    try {
        val authToken: String?
        val response = viewModel.repository.apiService.verifyTwoFactorAuth("application/json", "ANDROID", requestBody)
        val serverResponse: LoginResponse? = ResponseHandler(response).handleResponse(context, true)
        if (serverResponse != null) {
            if (serverResponse.status == "success") {
                // When the server requires a password reset, the returned token is stored in
                // preferences and the event carries null data instead of the response.
                if (serverResponse.data.reset_password){
                    authToken = serverResponse.data.auth_token
                    val preferences: SharedPreferences = Prefs.preferences
                        ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                    val editor = preferences.edit()
                    editor.putString("user_auth_token", authToken)
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so the token is already readable when the event below is
                    // posted.
                    editor.apply()
                    EventBus.getDefault().postSticky(LoginEvent(null, "changePswdPage"))
                }
                else{
                    // The login id from the earlier login step replaces whatever the server
                    // returned in this field before the data is handed on.
                    serverResponse.data.login_id = loginData.login_id
                    EventBus.getDefault().postSticky(LoginEvent(serverResponse.data, "loginPage"))
                }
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
