/*
 * Builds one margin query per order in a basket and posts the combined delivery margin to the view
 * model's balance. Each order is looked up through viewModel.getEltaLin, and all entries go to the
 * server in a single calculateMargin call.
 */
package app.basket.requests

import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.CalculatedMarginResponse

suspend fun calculateRequiredMargin(viewModel: BasketViewModel, basket: Basket) {
    val multiRequestParams = JsonArray()

    for (order in basket.orders) {

        // Orders for which getEltaLin returns null are left out, so the array can be shorter than
        // basket.orders or even empty.
        viewModel.getEltaLin(order.order_info)?.let {
            val data = JsonObject()
            data.apply {
                // NSE and BSE orders are sent as segment "Capital", and any other exchange string
                // becomes "FutOpt".
                addProperty(
                    "segment", if (order.order_info.exchange == "NSE"
                        || order.order_info.exchange == "BSE"
                    ) {
                        "Capital"
                    } else {
                        "FutOpt"
                    }
                )
                addProperty("series", it.series)
                addProperty("exchange", order.order_info.exchange)
                addProperty("side", order.order_info.order_side)
                addProperty("mode", "NEW")
                addProperty("symbol", order.order_info.trading_symbol)
                addProperty("underlying", it.underlying_token)
                addProperty("token", order.order_info.instrument_token)
                // Quantity is sent as a string, while price is added with its own type.
                addProperty("quantity", order.order_info.quantity.toString())
                addProperty("price", order.order_info.price)
            }
            multiRequestParams.add(data)
        }
    }

    // Only the network call and response handling are inside the try. Building the array above is
    // not.
    try {
        val response = viewModel.repository.calculateMargin(multiRequestParams)
        ResponseHandler<CalculatedMarginResponse>(response).handleResponse(
            viewModel.context,
            true
        )?.apply {
            // Only delivery_margin from the combined margin is shown as the balance.
            viewModel.balance.postValue(result.combined_margin.delivery_margin)
        }

    } catch (noNetworkException: NoNetworkException) {
        noNetworkException.printStackTrace()
    }
}
