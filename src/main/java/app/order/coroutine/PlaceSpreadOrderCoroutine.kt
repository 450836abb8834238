/*
 * Places a spread order. It builds one JSON body from the OrderRequest, with product fixed to "BO"
 * and execution_type "SPD", and posts it through repository.placeKartOrder. A null or non-success
 * response calls callback.onConfirm on the main thread and then shows a generic snackbar on the
 * fragment's activity. A success calls onConfirm and then launchFragmentUpdate on Main.
 */
package app.order.coroutine

import android.util.Log
import android.widget.LinearLayout
import app.common.ConfirmListener
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.customview.SnackbarMakeTask
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

class PlaceSpreadOrderCoroutine(
     private val viewModel: OrderWindowViewModel,
     private val request: OrderRequest,
     private val callback: ConfirmListener,
     private val layout: LinearLayout,
     private val fragment: OrderWindowFragment
) {

    suspend fun run() {
        try {


            // product is always "BO" whatever request.product holds, and
            // market_protection_percentage is not sent.
            val requestBody = JsonObject().apply {
                addProperty("exchange", request.exchange)
                addProperty("order_type", request.orderType)
                addProperty("instrument_token", request.instrumentToken)
                addProperty("quantity", request.quantity)
                addProperty("disclosed_quantity", request.disclosed_quantity)
                addProperty("price", request.price)
                addProperty("order_side", request.order_side)
                addProperty("trigger_price", request.trigger_price)
                addProperty("validity", request.validity)
                addProperty("client_id", request.client_id)
                addProperty("user_order_id", request.user_order_id)
                addProperty("product", "BO")
                addProperty("device", request.device)
                addProperty("execution_type", "SPD")
        }

            // The whole request body is written to the debug log under "spreadTag".
            Log.d("spreadTag", requestBody.toString())

            val response = ResponseHandler(viewModel.repository.placeKartOrder(requestBody))
                .handleResponse(viewModel.context, true)

            // Null and non-success are handled alike, and the server's message is not shown.
            if (response == null || response.status != "success") {
                withContext(Dispatchers.Main) {
                    callback.onConfirm()
                }
                // requireActivity throws IllegalStateException if the fragment is detached, and
                // that exception is not caught here.
                val activity = fragment.requireActivity()
                // The snackbar is launched in GlobalScope on Main, detached from this coroutine.
                GlobalScope.launch(Dispatchers.Main) {
                    SnackbarMakeTask(activity, "Something went wrong").run()
                }
                return
            }

            withContext(Dispatchers.Main) {
                callback.onConfirm()
                viewModel.launchFragmentUpdate(layout, fragment)

            }

        } catch (e: NoNetworkException) {
            // A missing network only prints the stack trace, so onConfirm is not called on this
            // path.
            e.printStackTrace()

        }
    }

}
