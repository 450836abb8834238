/*
 * Sends one order to a basket on the server and puts the returned basket into the view model's
 * basket list. The request JSON carries basket identity at the top level and the order fields in a
 * nested order_info object. squareOffOrderId decides whether order_id is sent and which repository
 * call is made. The response goes through ResponseHandler, and only a non-null result updates the
 * list, through LiveData postValue, which may be called off the main thread.
 */
package app.basket.requests

import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonObject
import `in`.bririlix.android.model.AddOrderInBasketResponseModel
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.OrderRequest

suspend fun addOrder(
    viewModel: BasketViewModel,
    basket: Basket,
    squareOffOrderId: String?,
    orderRequest: OrderRequest,
    tradingSymbol: String
) {
    try {
        val data = JsonObject()
        data.apply {
            addProperty("basket_id", basket.basket_id)
            addProperty("name", basket.name)
            // A non-null but empty id is still written as order_id here, while the call below then
            // goes to addBasketOrder.
            if (squareOffOrderId != null) {
                addProperty("order_id", squareOffOrderId)
            }

            //place in nested object
            val info = JsonObject()
            info.apply {
                addProperty("exchange", orderRequest.exchange)
                addProperty("order_type", orderRequest.orderType)
                addProperty("instrument_token", orderRequest.instrumentToken)
                addProperty("quantity", orderRequest.quantity)
                addProperty("disclosed_quantity", orderRequest.disclosed_quantity)
                addProperty("price", orderRequest.price)
                addProperty("order_side", orderRequest.order_side)
                addProperty("trigger_price", orderRequest.trigger_price)
                addProperty("validity", orderRequest.validity)
                addProperty("trading_symbol", tradingSymbol)
                addProperty("client_id", orderRequest.client_id)
                addProperty("user_order_id", orderRequest.user_order_id)
                addProperty(
                    "market_protection_percentage",
                    orderRequest.market_protection_percentage
                )
                addProperty("device", "ANDROID")
                addProperty("product", orderRequest.product)

                // Maps the order kind code to the server's execution_type, for example "RO" is
                // sent as "REGULAR" and "SPREAD" as "SPD". Any value not listed adds no
                // execution_type at all.
                when (orderRequest.order) {
                    "AMO" -> {
                        addProperty("execution_type", "AMO")
                    }
                    "RO" -> {
                        addProperty("execution_type", "REGULAR")
                    }
                    "CO" -> {
                        addProperty("execution_type", "CO")
                    }
                    "BO" -> {
                        addProperty("execution_type", "BO")
                    }
                    "SPREAD" -> {
                        addProperty("execution_type", "SPD")
                    }
                }
            }

            add("order_info", info)
        }

        // Only a non-empty squareOffOrderId goes to modifyBasketOrder. Null or empty goes to
        // addBasketOrder.
        val response = if (squareOffOrderId != null && squareOffOrderId.isNotEmpty()) {
            viewModel.repository.modifyBasketOrder(data)
        } else {
            viewModel.repository.addBasketOrder(data)
        }
        // Only a non-null result from handleResponse changes the basket list.
        ResponseHandler<AddOrderInBasketResponseModel>(response).handleResponse(
            viewModel.context,
            true
        )?.let {
            // The current list is edited in place and the same list object is posted back.
            val currentIndex = viewModel.baskets.value!! as ArrayList

            // The matching basket is found by basket_id and replaced by the server's copy, so
            // other baskets keep their positions.
            val index = currentIndex.indexOfFirst { order ->

                order.basket_id == it.data.basket_id
            }
            currentIndex[index] = it.data
            viewModel.baskets.postValue(currentIndex)
        }
    } catch (noNetworkException: NoNetworkException) {
        // Only a missing network is caught, and it is just logged. Any other exception reaches the
        // calling coroutine.
        noNetworkException.printStackTrace()
    }
}
