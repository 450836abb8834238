/*
 * Creates a new alert. The request's fields are copied into a JSON body, which is posted through
 * the view model's repository, and the caller's callback runs only when the parsed response
 * reports success. All of this runs on the IO dispatcher, so the callback is invoked off the main
 * thread. A NoNetworkException is caught and only printed, leaving the callback uncalled; other
 * exceptions propagate to the caller.
 */
package alerts.dialog

import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.SetAlertRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetAlarmViewModel.setAlert(setAlertRequest: SetAlertRequest,
                                       alertSaveCallback: SetAlertDialog.AlertCallback) = withContext(Dispatchers.IO) {
    try {
        // Needs at least one value, and a second when isMultiValued is set; any entries beyond
        // those are not included in the body.
        val array = JsonArray()
        array.add(setAlertRequest.user_set_values[0])
        if (setAlertRequest.isMultiValued)
            array.add(setAlertRequest.user_set_values[1])
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            "exchange", setAlertRequest.exchange
        )
        jsonObject.addProperty(
            "instrument_token",
            setAlertRequest.instrument_token
        )
        jsonObject.addProperty(
            "wait_time", setAlertRequest.wait_time
        )
        jsonObject.addProperty(
            "condition", setAlertRequest.condition
        )
        jsonObject.add(
            "user_set_values", array
        )
        jsonObject.addProperty(
            "frequency", setAlertRequest.frequency
        )
        jsonObject.addProperty(
            "expiry",
            setAlertRequest.expiry
        )
        jsonObject.addProperty(
            "state_after_expiry", setAlertRequest.state_after_expiry
        )
        jsonObject.addProperty(
            "user_message",
            setAlertRequest.user_message
        )
        val apiResponse = repository.createAlert(jsonObject)
        val commonResponse = ResponseHandler<CommonResponse>(
            apiResponse
        ).handleResponse(context, true)
        // A null response or any other status means the callback is not called.
        if (commonResponse?.status == "success")
            alertSaveCallback.onComplete()

    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}
