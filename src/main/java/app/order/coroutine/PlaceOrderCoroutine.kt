package app.order.coroutine

import android.widget.LinearLayout
import app.common.ConfirmListener
import app.config.ShowMessageCoroutine
import app.data.types.TradeDaoImpl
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
import t.e.c.l

/**
 * Builds the request body for request.order and submits it, or hands spread, CO and BO orders to
 * other paths.
 */
class PlaceOrderCoroutine(
    private val viewModel: OrderWindowViewModel,
    private val request: OrderRequest,
    private val fragment: OrderWindowFragment,
    private val callback: ConfirmListener,
    private val layout: LinearLayout
) {

    suspend fun run() {
        // SPREAD, CO and BO return from run early. Only AMO, RO and any unmatched order value
        // reach the shared fields and the submission below.
        val requestBody = when (request.order) {
            "SPREAD" -> {
                // Runs as a separate coroutine in viewModel.scope, and run returns without waiting
                // for it to finish.
                viewModel.scope.launch(CoroutineErrorHandler.handler) {
                    PlaceSpreadOrderCoroutine(viewModel, request, callback, layout, fragment).run()
                }
                return
            }
            "AMO" -> {
                l().apply {
                    a.put("execution_type", e("AMO"))
                    a.put("trigger_price", e(request.trigger_price))
                    a.put("product", e(request.product))
                    a.put("amo", e(true))
                }
            }
            "RO" -> l().apply {
                a.put("execution_type", e("REGULAR"))
                a.put("trigger_price", e(request.trigger_price))
                a.put("product", e(request.product))
            }
            "CO" -> {
                l().apply {
                    a.put("execution_type", e("CO"))
                    a.put("product", e(request.product))
                    a.put("stop_loss_value", e(request.stoploss))
                    a.put("trailing_stop_loss", e(request.trailing_stoploss))
                }.also {
                    // CO and BO bodies skip the shared fields below, so launchOrderValidation
                    // receives only the entries put here.
                    viewModel.launchOrderValidation(request, it, fragment, callback, layout)
                    return
                }
            }
            "BO" -> {
                l().apply {
                    a.put("execution_type", e("BO"))
                    a.put("trigger_price", e(request.trigger_price))
                }.also {
                    viewModel.launchOrderValidation(request, it, fragment, callback, layout)
                    return
                }
            }
            else -> l()
        }.apply {
            a.put("exchange", e(request.exchange))
            a.put("order_type", e(request.orderType))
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

        try {
            val response = ResponseHandler(viewModel.repository.updateAlert(requestBody))
                .handleResponse(viewModel.context, true)

            // A null response or any status other than "success" dismisses through onConfirm. The
            // order is then neither stored nor reflected in the fragment.
            if (response == null || response.status != "success") {
                withContext(Dispatchers.Main) {
                    callback.onConfirm()
                }
                return
            }

            if (response.status != "success") {
                withContext(Dispatchers.Main) {
                    callback.onConfirm()
                }
                val message = response.message
                val context = viewModel.context
                GlobalScope.launch(Dispatchers.Main) {
                    ShowMessageCoroutine(context, message).run()
                }
                return
            }

            // Reached only after a "success" status.
            val tradeDao = AppDataBase.getInstance(viewModel.context).getLocalDao() as TradeDaoImpl
            tradeDao.insertLastPlacedOrder(request)

            // onConfirm runs before launchFragmentUpdate, both on the main thread.
            withContext(Dispatchers.Main) {
                callback.onConfirm()
                viewModel.launchFragmentUpdate(layout, fragment)

            }


        } catch (e: NoNetworkException) {
            // Only NoNetworkException is caught here, and onConfirm is not called for it. Other
            // exceptions propagate to the caller.
            e.printStackTrace()

        }
    }
}
