/*
 * Turns a Retrofit Response into its body or null, showing the server's error message and, on a
 * 401 outside LoginActivity, logging the user out. Every path except a 200 returns null. A non-401
 * error body is parsed with Gson into CommonError. A 401 elsewhere wipes preferences, clears local
 * order tables, closes the socket helper, deletes the Firebase instance id and restarts at
 * LoginActivity.
 */
package app.network.api

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.config.Prefs
import app.config.ShowMessageCoroutine
import app.hydra.socket.HydraSocketHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.CommonError
import `in`.bririlix.android.ui.activity.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

class ResponseHandler<T>(private val response: Response<T>) {

    fun handleResponse(context: Context, showError: Boolean = true): T? {
        // Only status 200 returns the body. Other 2xx codes reach the error branches, where
        // errorBody() is null, so the !! throws; the catch logs it and null is returned.
        if (response.isSuccessful && response.raw().code == 200) {
            return response.body()
        } else {
            // For any non-401 failure, a body that cannot be read or parsed is only logged, and
            // null comes back either way.
            if(response.raw().code != 401) {
                try {
                    val errorBody = response.errorBody()!!.string()
                    val commonError = Gson().fromJson(errorBody, CommonError::class.java)
                    if (showError) {
                        ShowMessageCoroutine(commonError.message, context)

                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return null
            } else {
                // Inside LoginActivity a 401 only shows the server message, even when showError is
                // false, and the logout below is skipped.
                if(context is LoginActivity) {
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val commonError = Gson().fromJson(errorBody, CommonError::class.java)
                        ShowMessageCoroutine(commonError.message, context)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    val TRADING_THEME_KEY = "selected_theme"
                    // The login id and theme are read before the clear so they can be written
                    // back, which keeps them across this forced logout.
                    val USER_NAME = Prefs.getString("login_id")
                    val selectedTheme = Prefs.getString(TRADING_THEME_KEY)

                    val editor = Prefs.getPreferences().edit().clear()
                    editor.apply()

                    Prefs.putString(TRADING_THEME_KEY, selectedTheme)
                    Prefs.putString("login_id", USER_NAME)

                    AppDataBase.getInstance(context)
                        .getLocalDao().clearOrderNotifications()
                    AppDataBase.getInstance(context)
                        .getLocalDao().clearLastPlacedOrders()

                    HydraSocketHelper.INSTANCE.onClose()

                    FirebaseInstanceId.getInstance().deleteInstanceId()
                    // The restart runs on the main thread, and CLEAR_TASK with NEW_TASK drops the
                    // back stack. A context that is not an AppCompatActivity only logs the failed
                    // cast and is not finished.
                    GlobalScope.launch(Dispatchers.Main) {
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        try {
                            (context as AppCompatActivity).finish()
                        } catch (ex: ClassCastException) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }
        return null
    }
}
