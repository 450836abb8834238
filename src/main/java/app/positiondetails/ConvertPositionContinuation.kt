/*
 * Converts an open position to another product. A JSON body is built from the stored login id and
 * the request. The quantity is checked against conversionAvailable, and only when that check
 * passes is the body posted through a new TradingApiClient. A non-null response shows a toast,
 * posts a sticky RefreshPositionEvent and dismisses the dialog. The body runs on the IO
 * dispatcher, while toasts are launched on Main through GlobalScope.
 */
package app.positiondetails

import android.content.SharedPreferences
import android.widget.Toast
import app.config.Prefs
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.google.gson.JsonObject
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.PositionConvertRequest
import `in`.bririlix.android.model.RefreshPositionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

suspend fun PositionConvertViewModel.convertPosition(
    positionConvertRequest: PositionConvertRequest, conversionAvailable: Int,
    positionDetailsDialog: PositionDetailsDialog
) = withContext(Dispatchers.IO) {
    try {
        val jsonObject = JsonObject()
        // The RuntimeException thrown when Prefs has no SharedPreferences is not caught here, so
        // it reaches the caller.
        val preferences: SharedPreferences = Prefs.sharedPreferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        // A missing login id is sent as an empty string, because of the "" default.
        jsonObject.addProperty(
            "client_id",
            preferences.getString("login_id", "")!!
        )
        jsonObject.addProperty(
            "exchange",
            positionConvertRequest.exchange
        )
        jsonObject.addProperty(
            "instrument_token",
            positionConvertRequest.instrumentToken
        )
        jsonObject.addProperty(
            "product",
            positionConvertRequest.product
        )
        jsonObject.addProperty(
            "new_product",
            positionConvertRequest.newProduct
        )
        jsonObject.addProperty(
            "quantity",
            positionConvertRequest.quantity
        )
        jsonObject.addProperty(
            "validity",
            positionConvertRequest.validity
        )
        jsonObject.addProperty(
            "order_side",
            positionConvertRequest.order_side
        )

        // The body is built before this check, so a failed validation simply discards it without
        // any request being made.
        if (PositionConvertViewModel.validateQuantity(this@convertPosition, positionConvertRequest, conversionAvailable)) {
            val apiResponse = TradingApiClient(appContext).convertPosition(
                jsonObject
            )
            val commonResponse = ResponseHandler<CommonResponse>(
                apiResponse
            ).handleResponse(appContext, true)
            if (commonResponse != null) {
                // Messages are shown on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(appContext, "Position converted", Toast.LENGTH_SHORT).show()
                }
                // Posted as sticky, so a subscriber that registers later still receives the
                // refresh event.
                EventBus.getDefault().postSticky(RefreshPositionEvent(true))
                positionDetailsDialog.dismiss()
            }
        }

    } catch (e: NoNetworkException) {
        // Without a network connection, the user sees a toast, and the dialog stays open.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(appContext, "No internet found", Toast.LENGTH_SHORT).show()
        }
        e.printStackTrace()
    }
}
