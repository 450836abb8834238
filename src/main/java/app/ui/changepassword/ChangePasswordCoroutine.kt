package app.ui.changepassword

import android.app.Activity
import app.common.ConfirmListener
import app.config.Prefs
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonObject
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Sends a password change for a logged-in user, or a reset by login id when no auth token is
 * stored. The callback runs on a null response, any status, or NoNetworkException.
 */
internal class ChangePasswordCoroutine(
    private val viewModel: ChangePasswordViewModel,
    private val oldPassword: String,
    private val newPassword: String,
    private val callback: ConfirmListener,
    private val activity: Activity
) {
    suspend operator fun invoke() {
        val authToken = readPreference("user_auth_token")
        val jsonObject = JsonObject()
        // An empty token selects the reset body, which sends login_id and "password" instead of
        // "old_password".
        if (authToken.isNotEmpty()) {
            jsonObject.addProperty("old_password", oldPassword)
        } else {
            jsonObject.addProperty("login_id", readPreference("login_id"))
            jsonObject.addProperty("password", oldPassword)
        }
        jsonObject.addProperty("new_password", newPassword)
        try {
            // A logged-in user changes the password, otherwise it is reset by login id
            val response = if (authToken.isNotEmpty()) {
                viewModel.tradingApiClient.changePassword(jsonObject)
            } else {
                viewModel.tradingApiClient.apiService.resetPassword("ANDROID", jsonObject)
            }
            val commonResponse = ResponseHandler(response).handleResponse(viewModel.context, true) as CommonResponse?
            if (commonResponse == null) {
                // A null result still fires the callback so the screen gets its button back.
                callback.onConfirm()
                return
            }
            if (commonResponse.status == "success") {
                callback.onConfirm()
                GlobalScope.launch(Dispatchers.Main, block = ShowMessageCoroutine(
                        viewModel.context,
                        commonResponse.message
                ))
                // After a change the screen closes. After a reset, the login page is requested
                // over the event bus.
                if (authToken.isNotEmpty()) {
                    activity.finish()
                } else {
                    EventBus.getDefault().postSticky(LoginEvent(null, "loginPage"))
                }
            } else {
                callback.onConfirm()
            }
        } catch (exception: NoNetworkException) {
            callback.onConfirm()
            exception.printStackTrace()
        }
    }

    /** Reads a string from the shared preferences, failing if they were never set up. */
    private fun readPreference(key: String): String {
        val preferences = Prefs.sharedPreferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        // A missing key reads as "", which invoke() treats as not logged in.
        return preferences.getString(key, "")!!
    }
}
