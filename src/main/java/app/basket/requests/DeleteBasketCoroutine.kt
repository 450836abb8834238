/*
 * Deletes one basket on the server, then closes the summary dialog and posts the returned basket
 * list. Both steps run only when handleResponse yields a result, so otherwise the dialog stays
 * open.
 */
package app.basket.requests

import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.BasketResponseModel
import app.basket.summarydialog.OrderSummaryDialog

suspend fun deleteBasket(
    viewModel: BasketViewModel,
    basket: Basket,
    orderSummaryDialog: OrderSummaryDialog
) {

    try {
        val responseHandler = ResponseHandler<BasketResponseModel>(
            viewModel.repository.deleteBasket(basket)
        )
        responseHandler.handleResponse(viewModel.context, true)?.let {
            // The dialog is dismissed before the new list is posted.
            orderSummaryDialog.dismiss()
            viewModel.baskets.postValue(it.data)
        }
    } catch (noNetworkException: NoNetworkException) {
        noNetworkException.printStackTrace()
    }
}
