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
import t.e.c.l

/**
 * Submits a spread order whose product is always "BO" and whose execution type is always "SPD",
 * whatever the request carries.
 */
class PlaceSpreadOrderCoroutine(
     private val viewModel: OrderWindowViewModel,
     private val request: OrderRequest,
     private val callback: ConfirmListener,
     private val layout: LinearLayout,
     private val fragment: OrderWindowFragment
) {

    suspend fun run() {
        try {


            val requestBody = l().apply {
                a.put("exchange", e(request.exchange))
                a.put("order_type", e(request.orderType))
                a.put("instrument_token", e(request.instrumentToken))
                a.put("quantity", e(request.quantity))
                a.put("disclosed_quantity", e(request.disclosed_quantity))
                a.put("price", e(request.price))
                a.put("order_side", e(request.order_side))
                a.put("trigger_price", e(request.trigger_price))
                a.put("validity", e(request.validity))
                a.put("client_id", e(request.client_id))
                a.put("user_order_id", e(request.user_order_id))
                a.put("product", e("BO"))
                a.put("device", e(request.device))
                a.put("execution_type", e("SPD"))
        }

            Log.d("spreadTag", requestBody.toString())

            val response = ResponseHandler(viewModel.repository.modifyProfile(requestBody))
                .handleResponse(viewModel.context, true)

            // On failure, onConfirm runs on the main thread before the snackbar. requireActivity
            // throws if the fragment is no longer attached at this point.
            if (response == null || response.status != "success") {
                withContext(Dispatchers.Main) {
                    callback.onConfirm()
                }
                val activity = fragment.requireActivity()
                GlobalScope.launch(Dispatchers.Main) {
                    SnackbarMakeTask(activity, "Something went wrong").run()
                }
                return
            }

            // Reached only when the status is "success".
            withContext(Dispatchers.Main) {
                callback.onConfirm()
                viewModel.launchFragmentUpdate(layout, fragment)

            }

        } catch (e: NoNetworkException) {
            // onConfirm is not called when the network is unavailable.
            e.printStackTrace()

        }
    }

}
