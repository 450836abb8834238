/*
 * Sends an order request built from an OrderRequest, choosing the request fields by the value of
 * request.order. "SPREAD" is handed to PlaceSpreadOrderCoroutine, and "CO" and "BO" are handed to
 * viewModel.launchOrderValidation. Every other value goes to repository.placeOrder. A null or
 * non-success response calls callback.onConfirm on the main thread and, for non-success, shows the
 * server message. A success first stores the request as the last placed order, then calls
 * onConfirm and launchFragmentUpdate on Main.
 */
package app.order.coroutine

import android.widget.LinearLayout
import app.common.ConfirmListener
import app.config.ShowMessageCoroutine
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

class PlaceOrderCoroutine(
    private val viewModel: OrderWindowViewModel,
    private val request: OrderRequest,
    private val fragment: OrderWindowFragment,
    private val callback: ConfirmListener,
    private val layout: LinearLayout
) {

    suspend fun run() {
        // The when is an expression whose value becomes the body, so branches that return never
        // reach the shared fields below.
        val requestBody = when (request.order) {
            "SPREAD" -> {
                // The spread order runs in its own coroutine on viewModel.scope under
                // CoroutineErrorHandler.handler; run returns at once without waiting for it.
                viewModel.scope.launch(CoroutineErrorHandler.handler) {
                    PlaceSpreadOrderCoroutine(viewModel, request, callback, layout, fragment).run()
                }
                return
            }
            "AMO" -> {
                JsonObject().apply {
                    // AMO sends the same type-specific fields as "RO" plus execution_type "AMO"
                    // and the flag amo = true.
                    addProperty("execution_type", "AMO")
                    addProperty("trigger_price", request.trigger_price)
                    addProperty("product", request.product)
                    addProperty("amo", true)
                }
            }
            "RO" -> JsonObject().apply {
                addProperty("execution_type", "REGULAR")
                addProperty("trigger_price", request.trigger_price)
                addProperty("product", request.product)
            }
            "CO" -> {
                JsonObject().apply {
                    addProperty("execution_type", "CO")
                    addProperty("product", request.product)
                    // The CO object handed to validation holds only these four fields, because the
                    // return skips the shared fields added below.
                    addProperty("stop_loss_value", request.stoploss)
                    addProperty("trailing_stop_loss", request.trailing_stoploss)
                }.also {
                    viewModel.launchOrderValidation(request, it, fragment, callback, layout)
                    return
                }
            }
            "BO" -> {
                JsonObject().apply {
                    // As with CO, the BO object passed on carries only execution_type and
                    // trigger_price.
                    addProperty("execution_type", "BO")
                    addProperty("trigger_price", request.trigger_price)
                }.also {
                    viewModel.launchOrderValidation(request, it, fragment, callback, layout)
                    return
                }
            }
            else -> JsonObject()
        }.apply {
            addProperty("exchange", request.exchange)
            addProperty("order_type", request.orderType)
            addProperty("instrument_token", request.instrumentToken)
            addProperty("quantity", request.quantity)
            addProperty("disclosed_quantity", request.disclosed_quantity)
            addProperty("price", request.price)
            addProperty("order_side", request.order_side)
            addProperty("validity", request.validity)
            addProperty("client_id", request.client_id)
            addProperty("user_order_id", request.user_order_id)
            addProperty("market_protection_percentage", request.market_protection_percentage)
            addProperty("device", request.device)
        }

        try {
            // The response is unwrapped through ResponseHandler with the context and true before
            // its status is checked.
            val response = ResponseHandler(viewModel.repository.placeOrder(requestBody))
                .handleResponse(viewModel.context, true)

            // A null response only dismisses via onConfirm and shows no message.
            if (response == null) {
                withContext(Dispatchers.Main) {
                    callback.onConfirm()
                }
                return
            }

            if (response.status != "success") {
                withContext(Dispatchers.Main) {
                    callback.onConfirm()
                }
                // The message and context are read into locals here, so the detached message
                // coroutine uses these values.
                val message = response.message
                val context = viewModel.context
                // GlobalScope is not cancelled with viewModel.scope, so the message still shows
                // after this coroutine ends.
                GlobalScope.launch(Dispatchers.Main) {
                    ShowMessageCoroutine(context, message).run()
                }
                return
            }

            // The request is saved only after a "success" status, on the caller's dispatcher
            // rather than Main.
            val tradeDao = AppDataBase.getInstance(viewModel.context).getLocalDao()
            tradeDao.insertLastPlacedOrder(request)

            // onConfirm runs before launchFragmentUpdate, and both run on the main thread.
            withContext(Dispatchers.Main) {
                callback.onConfirm()
                viewModel.launchFragmentUpdate(layout, fragment)

            }


        } catch (e: NoNetworkException) {
            // Only NoNetworkException is caught, so the callback is never invoked. Other
            // exceptions propagate to the caller.
            e.printStackTrace()

        }
    }
}
