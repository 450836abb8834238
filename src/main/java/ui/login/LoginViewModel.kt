/*
 * After login, loads the user settings, registers the device for push messages and moves the user
 * on to the next screen. sendDeviceData first waits for the Firebase instance token. Then, on a
 * background coroutine, it runs getUserSettings, posts the device record and starts either the PIN
 * setup flow or MainActivity before finishing the login activity. All of this work runs on a scope
 * built from the view model's own job and Dispatchers.IO.
 */
package ui.login

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import app.common.CoroutineUtils
import app.config.AppState
import app.config.Prefs
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.JsonObject
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.UserSettingsResponse
import `in`.bririlix.android.ui.activity.authValidation.AuthValidationActivity
import `in`.bririlix.android.ui.activity.login.LoginActivity
import `in`.bririlix.android.ui.activity.main.MainActivity
import kotlinx.coroutines.Dispatchers

class LoginViewModel(context: Application) : AndroidViewModel(context) {
    private val application = context
    private val job = CoroutineUtils.createJob()
    private val scope = CoroutineUtils.createScope(job + Dispatchers.IO)


    private val repository = TradingApiClient(context)


    suspend fun getUserSettings() {
        val output = repository.getUserSettings()
        // handleResponse may return null, in which case AppState.userSettings keeps its previous
        // value.
        val userSettingsResponse = ResponseHandler(output)
            .handleResponse(application, true) as UserSettingsResponse?

        userSettingsResponse?.let {
            AppState.userSettings = it.data
        }
    }


    fun sendDeviceData(activity: LoginActivity) {
        val instanceId = FirebaseInstanceId.getInstance()
        // Runs only when the token lookup succeeds; on failure nothing is launched and the login
        // screen stays open.
        instanceId.instanceId.addOnSuccessListener { instanceIdResult: InstanceIdResult? ->
            var deviceToken = ""
            // A null result still goes ahead, sending an empty endpoint.
            if (instanceIdResult != null) {

                deviceToken = instanceIdResult.token
            }
            CoroutineUtils.launch(
                scope,
                CoroutineErrorHandler.exceptionHandler
            ) {
                try {
                    // Settings load before registration; a NoNetworkException from either one
                    // skips navigation entirely, and any other exception goes to
                    // CoroutineErrorHandler.exceptionHandler.
                    getUserSettings()

                    /**
                     * Submit device data requset
                     */
                    val clientData = JsonObject()
                    clientData.addProperty("device_type", "ANDROID")
                    // The imei_number field carries the Settings.Secure ANDROID_ID, not a hardware
                    // IMEI.
                    clientData.addProperty(
                        "imei_number",
                        Settings.Secure.getString(
                            application.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                    clientData.addProperty(
                        "endpoint", deviceToken
                    )

                    val output = repository.registerDevice(clientData)

                    val commonResponse = ResponseHandler(output)
                        .handleResponse(application, true) as CommonResponse?


                    // Without a stored mPin the user first sets one; PinFragment then opens
                    // MainActivity and the splash asks for it from then on.
                    val intent = if (Prefs.getString("user_mpin").isEmpty())
                        Intent(activity, AuthValidationActivity::class.java).putExtra("authValidIntent", "newPinSetup")
                    else Intent(activity, MainActivity::class.java)

                    // When the login screen was opened with an order_param extra, its extras and
                    // data are copied into the next intent, so the pending order reaches the next
                    // screen.
                    if (activity.intent.getParcelableExtra<Parcelable>("order_param") != null) {
                        intent.fillIn(activity.intent, Intent.FILL_IN_DATA)
                    }
                    activity.startActivity(intent)
                    // Finishing the activity removes the login screen from the back stack, so back
                    // does not return to it.
                    activity.finish()


                } catch (e: NoNetworkException) {
                    // The error is only logged, so the user stays on the login screen with no
                    // automatic retry.
                    e.printStackTrace()
                }
            }
        }
    }

}
