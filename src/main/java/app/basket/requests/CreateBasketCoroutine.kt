/*
 * Creates a basket from the view model's prepared createBasketRequest. On a non-null handled
 * response, it replaces the whole basket list with the returned data.
 */
package app.basket.requests

import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.BasketResponseModel

suspend fun createBasket(viewModel: BasketViewModel) {
    try {
        val responseHandler = ResponseHandler<BasketResponseModel>(
            viewModel.repository.createBasket(
                viewModel.createBasketRequest
            )
        )
        responseHandler.handleResponse(viewModel.context, true)?.let {
            viewModel.baskets.postValue(it.data)
        }
    } catch (noNetworkException: NoNetworkException) {
        // A missing network is only logged and leaves the list unchanged.
        noNetworkException.printStackTrace()
    }
}
