/*
 * A splash ViewModel that runs startup on an IO-dispatched coroutine scope whose parent job is
 * cancelled in onCleared. getConfig fetches the app config, stores it in the local database and
 * loads user settings into AppState. It then picks the next screen from the stored
 * "authValidationType" and "isLoggedIn" preferences, passes on order extras from the launch
 * intent, and finishes the splash activity. The biometric path instead hands control to
 * BiometricHelper with the caller's callback and keeps the splash open.
 */
package app.splash.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.common.ActionListener
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import app.config.AppState
import app.config.Prefs
import app.mobile.android.utils.BiometricHelper
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.model.UserSettingsResponse
import `in`.bririlix.android.ui.activity.authValidation.AuthValidationActivity
import `in`.bririlix.android.ui.activity.login.LoginActivity
import `in`.bririlix.android.ui.activity.main.MainActivity
import `in`.bririlix.android.ui.activity.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel(private val context: Context) : ViewModel() {
    /**
     * Parent of every coroutine started from scope, so cancelling it in onCleared stops work still
     * running.
     */
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.IO)
    private val repository = TradingApiClient(context)
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
    fun getConfig(activity: SplashActivity, callback: ActionListener) {
        // Any exception other than NoNetworkException escapes the try below and reaches the
        // handler passed here.
        scope.launch(CoroutineErrorHandler.handler) {
            try {
                val response = repository.apiService.getConfig()
                // A null result ends the coroutine with no navigation and no finish, leaving the
                // splash screen shown.
                val config: AppConfigResponse = ResponseHandler(response).handleResponse(context, true)
                    ?: return@launch
                AppDataBase.getInstance(context).localDao.insertConfig(config)
                AppDataBase.getInstance(context).localDao.getConfig()
                // Suspends until settings are fetched, so AppState.userSettings is set before any
                // next screen starts.
                getUserSettings()
                val authPrefs = Prefs.preferences
                    ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                // A missing key reads as the empty string and falls through to the login check in
                // the else branch.
                when (authPrefs.getString("authValidationType", "")!!) {
                    "authMPin" -> {
                        val intent = Intent(activity, AuthValidationActivity::class.java)
                        intent.putExtra("authValidIntent", "pinExists")
                        // addOrderParams returns the launch intent itself whenever that is
                        // non-null, so this check only skips a null intent; fillIn then merges the
                        // launch intent's extras, including any built "order_param", into the new
                        // intent.
                        if (addOrderParams(activity.intent) != null) {
                            intent.fillIn(addOrderParams(activity.intent)!!, Intent.FILL_IN_DATA)
                        }
                        activity.startActivity(intent)
                    }
                    "authBiometric" -> {
                        // Biometric auth leaves the splash screen open
                        BiometricHelper.authenticate(activity, callback)
                        // Returning here skips activity.finish() below.
                        return@launch
                    }
                    else -> {
                        val loginPrefs = Prefs.preferences
                            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                        // A missing flag counts as logged out and leads to LoginActivity.
                        if (!loginPrefs.getBoolean("isLoggedIn", false)) {
                            val intent = Intent(activity, LoginActivity::class.java)
                            if (addOrderParams(activity.intent) != null) {
                                intent.fillIn(addOrderParams(activity.intent)!!, Intent.FILL_IN_DATA)
                            }
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(activity, MainActivity::class.java)
                            if (addOrderParams(activity.intent) != null) {
                                intent.fillIn(addOrderParams(activity.intent)!!, Intent.FILL_IN_DATA)
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
                // Reached after the PIN and login branches only; the null-config and biometric
                // paths return earlier.
                activity.finish()
            } catch (ex: NoNetworkException) {
                // With no network the coroutine ends here and the splash stays open with no
                // navigation.
                ex.printStackTrace()
            }
        }
    }
    /**
     * A null response leaves AppState.userSettings at its previous value.
     */
    suspend fun getUserSettings() {
        val response: UserSettingsResponse? = ResponseHandler(repository.getUserSettings()).handleResponse(context, true)
        if (response != null) {
            AppState.userSettings = response.data
        }
    }
    // Builds the order params from the raw extras when the intent doesn't carry them yet
    private fun addOrderParams(intent: Intent?): Intent? {
        var orderParams: ModifyOrderParams? = null
        // Builds params only when "order_param" is absent and order extras ("exchange") came, so an
        // existing parcelable is never overwritten and a plain launch gets none.
        if (intent != null && intent.getParcelableExtra<Parcelable>("order_param") == null && intent.hasExtra("exchange")) {
            // A missing string extra passed through toString() becomes the text "null"; for
            // example, no "token" extra yields "null" as the token.
            try {
                // The "price" extra is read twice: once as a nullable Double and once defaulting
                // to 0.0, so "abc" gives null and 0.0.
                orderParams = ModifyOrderParams(
                    1,
                    intent.getStringExtra("price")?.toDoubleOrNull(),
                    intent.getStringExtra("producttpe"),
                    intent.getStringExtra("exchange")
                        .toString(),
                    intent.getStringExtra("token").toString(),
                    intent.getStringExtra("trading_symbol")
                        .toString(),
                    intent.getStringExtra("price")?.toDoubleOrNull() ?: 0.0,
                    intent.getStringExtra("ordertype"),
                    false,
                    intent.getStringExtra("order_side")
                        .toString()
                )
            } catch (ex: Exception) {
                // If building fails, orderParams stays null and null is stored under
                // "order_param", so a later call sees no parcelable and tries again.
                ex.printStackTrace()
            }
            intent.putExtra("order_param", orderParams)
        }
        // Returns the same intent it was given, carrying "order_param" when one was built above.
        return intent
    }
}
