/*
 * Sends a kart order built from an OrderRequest and reacts to the server's answer. placeKartOrder
 * copies the request fields into the shared params JsonObject, posts it through the view model's
 * repository and passes the raw result to ResponseHandler. On a "success" status, the request is
 * stored as the last placed order. Then, on the main thread, the confirm listener fires and the
 * order window is refreshed. Otherwise the listener still fires and a short snackbar is shown. A
 * NoNetworkException only has its stack trace printed.
 */
package app.order.coroutine

import android.util.Log
import android.widget.LinearLayout
import app.common.ConfirmListener
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Places a kart order for the order window
class PlaceKartOrderAction(
    private val handler: OrderWindowViewModel,
    private val params: JsonObject,
    private val request: OrderRequest,
    private val viewModel: ConfirmListener,
    private val layout: LinearLayout,
    private val fragment: OrderWindowFragment
) {

    // Suspend function to place a kartOrder
    suspend fun placeKartOrder() {
        // params is changed in place, so any properties already in it are sent too, and a repeated
        // call replaces these keys.
        params.addProperty( "exchange",request.exchange)
        params.addProperty( "order_type",request.orderType)
        params.addProperty( "instrument_token",request.instrumentToken)
        params.addProperty( "quantity",request.quantity)
        params.addProperty( "disclosed_quantity",request.disclosed_quantity)
        params.addProperty( "price",request.price)
        params.addProperty( "order_side",request.order_side)
        params.addProperty( "trigger_price",request.trigger_price)
        params.addProperty( "validity",request.validity)
        params.addProperty( "client_id",request.client_id)
        params.addProperty( "user_order_id",request.user_order_id)
        params.addProperty( "product",request.product)
        params.addProperty( "trailing_stop_loss",request.trailing_stoploss)
        // is_trailing is derived rather than copied: a trailing_stoploss of 0.5 sends true, while
        // 0 or a negative value sends false.
        params.addProperty( "is_trailing",request.trailing_stoploss>0)
        params.addProperty( "stop_loss_value",request.stoploss)
        params.addProperty( "square_off_value",request.target)
        params.addProperty( "device",request.device)
        try {
            Log.d("orderTTag",params.toString())

            val responseRes = handler.repository.placeKartOrder(params)
            val response = ResponseHandler(responseRes).handleResponse(
                handler.context,showError = true) as CommonResponse?
            if (response != null && response.status == "success") {
                // This runs only after a "success" status, so a null or failed response never
                // becomes the last placed order.
                AppDataBase.getInstance(handler.context).localDao.insertLastPlacedOrder(
                    request
                )
                withContext(Dispatchers.Main) {
                    viewModel.onConfirm()
                    OrderWindowViewModel.launchFragmentUpdate(handler,layout,fragment)
                }
            }
            else
            {
                // onConfirm runs on both branches, so the listener is notified whether or not the
                // order went through.
                withContext(Dispatchers.Main) {
                    viewModel.onConfirm()
                }
                // requireActivity throws if the fragment is detached, and that exception is not
                // caught by the NoNetworkException handler.
                val activity = fragment.requireActivity()
                // Show the error message on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        "Something went wrong",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }
}
