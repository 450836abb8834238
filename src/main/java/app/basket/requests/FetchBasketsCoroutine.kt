/*
 * Loads the basket list from the repository and posts it whole to viewModel.baskets.
 */
package app.basket.requests

import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.BasketResponseModel

suspend fun fetchBaskets(viewModel: BasketViewModel) {
    try {
        ResponseHandler<BasketResponseModel>(
            viewModel.repository.getBasketList()
        ).handleResponse(viewModel.context, true)?.let {

            viewModel.baskets.postValue(it.data)
        }
    } catch (noNetworkException: NoNetworkException) {
        // A missing network is only logged, so the current list stays as it was.
        noNetworkException.printStackTrace()
    }
}
