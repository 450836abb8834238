/*
 * Sends a change to an existing order and reacts to the outcome on the UI thread. invoke first
 * adds the fields that depend on request.order, then adds the fields shared by every kind of
 * order. It then picks the repository call by the same order kind. If ResponseHandler returns a
 * "success" status, invoke posts a sticky OrderPlacedEvent and a RefreshOrdersEvent and dismisses
 * the fragment. Any other status, or a null response, runs refreshCallback and then shows a
 * message. A NoNetworkException is only printed.
 */
package app.order.coroutine

import android.util.Log
import app.config.ShowMessageCoroutine
import app.customview.SnackbarMakeTask
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.common.ConfirmListener
import `in`.bririlix.android.model.OrderPlacedEvent
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.model.RefreshOrdersEvent
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

class ModifyOrderBlock(
    private val viewModel: OrderWindowViewModel,
    private val request: OrderRequest,
    private val fragment: OrderWindowFragment,
    private val refreshCallback: ConfirmListener,
) {
    suspend operator fun invoke() {
        try {
            // The kind-specific fields go in first. An order kind that matches no branch gets none
            // of them and is sent with only the shared fields below.
            val instruments = JsonObject()

            // Fields that depend on the kind of order being modified
            when (request.order) {
                "RO" -> {
                    // RO and AMO both send last_activity_reference and the filled and remaining
                    // quantities. No other kind sends these fields.
                    instruments.apply {
                        addProperty("execution_type", "REGULAR")
                        addProperty("trigger_price", request.trigger_price)
                        addProperty("product", request.product)
                        addProperty("last_activity_reference", request.last_activity_reference)
                        addProperty("filled_quantity", request.filled_quantity)
                        addProperty("remaining_quantity", request.remaining_quantity)
                    }
                }

                "CO" -> {
                    // CO and BO send the same five keys and differ only in the execution_type
                    // value.
                    instruments.apply {
                        addProperty("execution_type", "CO")
                        addProperty("product", request.product)
                        addProperty("trigger_price", request.trigger_price)
                        addProperty("stop_loss_value", request.stoploss)
                        addProperty("trailing_stop_loss", request.trailing_stoploss)
                    }
                }

                "BO" -> {
                    instruments.apply {
                        addProperty("execution_type", "BO")
                        addProperty("trigger_price", request.trigger_price)
                        addProperty("product", request.product)
                        addProperty("stop_loss_value", request.stoploss)
                        addProperty("trailing_stop_loss", request.trailing_stoploss)
                    }
                }

                "SPREAD" -> {
                    // SPREAD sends no trigger_price. Its exchange_order_id is written again with
                    // the same value in the shared block below.
                    instruments.apply {
                        addProperty("execution_type", "SPD")
                        addProperty("product", request.product)
                        addProperty("product", request.product)
                        addProperty("exchange_order_id", request.exchangeOrderId)
                    }
                }

                "AMO" -> {
                    // AMO carries the same fields as RO, plus an "amo" flag set to true.
                    instruments.apply {
                        addProperty("execution_type", "AMO")
                        addProperty("trigger_price", request.trigger_price)
                        addProperty("product", request.product)
                        addProperty("amo", true)

                        addProperty("last_activity_reference", request.last_activity_reference)
                        addProperty("filled_quantity", request.filled_quantity)
                        addProperty("remaining_quantity", request.remaining_quantity)
                    }
                }
            }
            // addProperty replaces an existing key, so any value written here overrides a value
            // set by a branch above.
            instruments.apply {
                addProperty("exchange_order_id", request.exchangeOrderId)
                addProperty("oms_order_id", request.oms_order_id)
                addProperty("exchange", request.exchange)
                // Every hyphen is removed, so an order type such as "SL-M" is sent as "SLM".
                addProperty("order_type", request.orderType.replace("-", ""))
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
            // Logs the full payload and the order kind under the tag "orderTTag".
            Log.d("orderTTag", instruments.toString() + " " + request.order)

            // RO and unmatched kinds use modifyOrder, SPREAD uses modifySpreadOrder, and BO and CO
            // use modifyKartOrder.
            val apiResponse = when (request.order) {
                "RO" -> {
                    viewModel.repository.modifyOrder(instruments)
                }

                "BO", "CO" -> {
                    viewModel.repository.modifyKartOrder(instruments)
                }

                "SPREAD" -> {
                    viewModel.repository.modifySpreadOrder(instruments)

                }

                else -> {
                    // AMO has no branch of its own, so it goes through modifyOrder together with
                    // any unknown kind.
                    viewModel.repository.modifyOrder(instruments)
                }

            }
            // showError asks the handler to report errors itself. A null return is then handled
            // below as a failure with a generic snackbar.
            val response = ResponseHandler(apiResponse).handleResponse(viewModel.context, showError = true)

            if (response != null) {
                // Only the exact status string "success" counts as success. Any other value goes
                // to the failure path.
                if (response.status == "success") {
                    val data = OrderPlacedEvent()
                    // Because the event is posted as sticky, subscribers that register later still
                    // receive the latest OrderPlacedEvent.
                    EventBus.getDefault().postSticky(data)
                    EventBus.getDefault().post(RefreshOrdersEvent(true))
                    withContext(Dispatchers.Main){
                        fragment.dismiss()
                    }
                } else {
                    // The callback runs on the main thread before the message is shown, and it
                    // always runs on this path.
                    withContext(Dispatchers.Main){
                        refreshCallback.onConfirm()
                    }

                    val message = response.message
                    val context = viewModel.context
                    // The message and context are read into locals first. The message is then
                    // shown in a separately launched main-thread coroutine, so invoke does not
                    // wait for it.
                    GlobalScope.launch(Dispatchers.Main) {
                        ShowMessageCoroutine(context, message)
                    }
                }
            } else {
                withContext(Dispatchers.Main){
                    refreshCallback.onConfirm()
                }

                // requireActivity throws if the fragment is no longer attached, and that exception
                // is not one this block catches.
                val activity = fragment.requireActivity()
                GlobalScope.launch(Dispatchers.Main) {
                    SnackbarMakeTask(activity, "Something went wrong")

                }
            }

        } catch (e: NoNetworkException) {
            // On a network failure nothing is shown, the callback is not run and the fragment
            // stays open.
            e.printStackTrace()
        }
    }
}
