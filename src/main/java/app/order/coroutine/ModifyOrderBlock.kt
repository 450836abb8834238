package app.order.coroutine

import android.util.Log
import app.config.ShowMessageCoroutine
import app.customview.SnackbarMakeTask
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.common.ConfirmListener
import `in`.bririlix.android.model.OrderPlacedEvent
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t.e.c.l

/**
 * Sends a modify for an existing order, then either dismisses the order window on success or
 * refreshes and shows an error.
 */
class ModifyOrderBlock(
    private val viewModel: OrderWindowViewModel,
    private val request: OrderRequest,
    private val fragment: OrderWindowFragment,
    private val refreshCallback: ConfirmListener,
) {
    suspend operator fun invoke() {
        try {
            // An order kind other than RO, CO, BO, SPREAD or AMO gets only the common fields below
            // and goes through modifyOrder.
            val instruments = l()

            // Fields that depend on the kind of order being modified
            when (request.order) {
                "RO" -> {
                    instruments.apply {
                        a.put("execution_type", e("REGULAR"))
                        a.put("trigger_price", e(request.trigger_price))
                        a.put("product", e(request.product))
                        a.put("last_activity_reference", e(request.last_activity_reference))
                        a.put("filled_quantity", e(request.filled_quantity))
                        a.put("remaining_quantity", e(request.remaining_quantity))
                    }
                }

                "CO" -> {
                    instruments.apply {
                        a.put("execution_type", e("CO"))
                        a.put("product", e(request.product))
                        a.put("trigger_price", e(request.trigger_price))
                        a.put("stop_loss_value", e(request.stoploss))
                        a.put("trailing_stop_loss", e(request.trailing_stoploss))
                    }
                }

                "BO" -> {
                    instruments.apply {
                        a.put("execution_type", e("BO"))
                        a.put("trigger_price", e(request.trigger_price))
                        a.put("product", e(request.product))
                        a.put("stop_loss_value", e(request.stoploss))
                        a.put("trailing_stop_loss", e(request.trailing_stoploss))
                    }
                }

                "SPREAD" -> {
                    instruments.apply {
                        a.put("execution_type", e("SPD"))
                        a.put("product", e(request.product))
                        a.put("product", e(request.product))
                        a.put("exchange_order_id", e(request.exchangeOrderId))
                    }
                }

                "AMO" -> {
                    instruments.apply {
                        a.put("execution_type", e("AMO"))
                        a.put("trigger_price", e(request.trigger_price))
                        a.put("product", e(request.product))
                        a.put("amo", e(true))

                        a.put("last_activity_reference", e(request.last_activity_reference))
                        a.put("filled_quantity", e(request.filled_quantity))
                        a.put("remaining_quantity", e(request.remaining_quantity))
                    }
                }
            }
            // These common fields are added for every order kind, after the kind-specific ones.
            instruments.apply {
                a.put("exchange_order_id", e(request.exchangeOrderId))
                a.put("oms_order_id", e(request.oms_order_id))
                a.put("exchange", e(request.exchange))
                // Dashes are stripped from the order type, so "SL-M" is sent as "SLM".
                a.put("order_type", e(request.orderType.replace("-", "")))
                a.put("instrument_token", e(request.instrumentToken))
                a.put("quantity", e(request.quantity))
                a.put("disclosed_quantity", e(request.disclosed_quantity))
                a.put("price", e(request.price))
                a.put("order_side", e(request.order_side))
                a.put("validity", e(request.validity))
                a.put("client_id", e(request.client_id))
                a.put("user_order_id", e(request.user_order_id))
                a.put("market_protection_percentage", e(request.market_protection_percentage))
                a.put("device", e(request.device))
            }
            Log.d("orderTTag", instruments.toString() + " " + request.order)

            // RO and unmatched kinds use modifyOrder, SPREAD uses modifySpreadOrder, and BO and CO
            // use cancelOrder.
            val apiResponse = when (request.order) {
                "RO" -> {
                    viewModel.repository.modifyOrder(instruments)
                }

                "BO", "CO" -> {
                    viewModel.repository.cancelOrder(instruments)
                }

                "SPREAD" -> {
                    viewModel.repository.modifySpreadOrder(instruments)

                }

                else -> {
                    viewModel.repository.modifyOrder(instruments)
                }

            }
            val response = ResponseHandler(apiResponse).handleResponse(viewModel.context, activateProgress = true)

            // Only a non-null response whose status is exactly "success" counts as success.
            if (response != null && response.status == "success") {
                if (response.status == "success") {
                    val data = OrderPlacedEvent()
                    b0.b.a.c.b().i(data)
                    // Dismissing touches the fragment, so it switches to Main and waits for it.
                    withContext(Dispatchers.Main){
                        fragment.dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main){
                        refreshCallback.onConfirm()
                    }

                    val message = response.message
                    val context = viewModel.context
                    GlobalScope.launch(Dispatchers.Main) {
                        ShowMessageCoroutine(context, message)
                    }
                }
            } else {
                // The refresh finishes on Main before the snackbar is scheduled.
                withContext(Dispatchers.Main){
                    refreshCallback.onConfirm()
                }

                // requireActivity throws if the fragment is detached, and that is not caught here.
                val activity = fragment.requireActivity()
                // GlobalScope keeps the snackbar independent of the caller's scope, so it still
                // shows if that scope is cancelled.
                GlobalScope.launch(Dispatchers.Main) {
                    SnackbarMakeTask(activity, "Something went wrong")

                }
            }

        } catch (e: NoNetworkException) {
            // On a missing network there is no refresh, no dismiss and no message.
            e.printStackTrace()
        }
    }
}
