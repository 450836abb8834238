/*
 * Holds what the alert dialog needs: a Context, a coroutine scope on the IO dispatcher, and a
 * TradingApiClient built from that context, which the setAlert and modifyAlert extensions use as
 * their repository. It also turns an alert request into a readable sentence for the user.
 */
package alerts.dialog

import android.content.Context
import androidx.lifecycle.ViewModel
import app.config.AppState
import app.network.api.TradingApiClient
import com.rudra.mudra.R
import `in`.bririlix.android.model.SetAlertRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Locale

class SetAlarmViewModel(val context: Context) : ViewModel() {

    /**
     * Parent of scope, so cancelling this job cancels every coroutine launched in scope.
     */
    val jobs = Job()
    @JvmField
    val scope = CoroutineScope(jobs + Dispatchers.IO)
    val repository = TradingApiClient(context)

    private fun getConditionLabel(condition: String): String {
        // The condition must be present in AppState.conditions, or !! throws. The label is
        // lowercased with the default locale.
        return AppState.conditions.find { it.condition == condition }!!.label.lowercase(Locale.getDefault())
    }

    /**
     * A single value yields "When SYMBOL will be LABEL PRICE". A multi-valued request yields "...
     * of PRICE and PRICE". Each PRICE is one of user_set_values formatted through the rupee_text
     * string resource.
     */
    fun buildAlertMessage(symbol: String, requestObj: SetAlertRequest): String {
        val alertMsg = StringBuilder("When $symbol ")
            .append(
                if (requestObj.isMultiValued)
                    " will be ${getConditionLabel(requestObj.condition)} " +
                            "of ${String.format(
                                context.resources.getString(R.string.rupee_text),
                                requestObj.user_set_values[0]
                            )} and ${String.format(
                                context.resources.getString(R.string.rupee_text),
                                requestObj.user_set_values[1]
                            )}"
                else "will be ${getConditionLabel(requestObj.condition)} " +
                        String.format(context.resources.getString(R.string.rupee_text), requestObj.user_set_values[0])
            ).toString()
        return alertMsg
    }

}
