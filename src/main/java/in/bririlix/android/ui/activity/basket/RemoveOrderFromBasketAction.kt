/*
 * Runs inside BasketViewModel's IO scope. The server's reply, not a local deletion, decides the
 * new list contents.
 */
package `in`.bririlix.android.ui.activity.basket

import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.BasketOrder
import `in`.bririlix.android.model.BasketResponseModel
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler

/**
 * Removes [order] from [basket] and updates [BasketViewModel.baskets]
 * with the basket list returned by the server.
 */
class RemoveOrderFromBasketAction(
    private val viewModel: BasketViewModel,
    private val basket: Basket,
    private val order: BasketOrder
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.removeBasketOrder(
                basket.basket_id, basket.name,
                order.order_id
            )
            val responseList =
                ResponseHandler<BasketResponseModel>(response).handleResponse(viewModel.context, true)
            // A null handled response leaves the current list untouched.
            if (responseList != null) {
                // Finds the entry whose basket_id matches the first returned basket and replaces
                // it in the current list; baskets must already hold a value.
                viewModel.baskets.value!![viewModel.baskets.value!!.indexOfFirst { it.basket_id == responseList.data[0].basket_id }] =
                    responseList.data[0]
                // Then posts the returned list as a whole, which becomes what observers see.
                viewModel.baskets.postValue(responseList.data)
            }
        } catch (e: NoNetworkException) {
            // Without network the error is printed and the list is not changed.
            e.printStackTrace()
        }
    }
}
