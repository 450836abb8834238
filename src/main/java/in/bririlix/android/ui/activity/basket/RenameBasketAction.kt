/*
 * Renames a basket on the server and, after a non-null handled response, changes the name locally
 * instead of fetching the list again.
 */
package `in`.bririlix.android.ui.activity.basket

import com.google.gson.JsonObject
import `in`.bririlix.android.model.CommonResponse
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler

class RenameBasketAction(
    val viewModel: BasketViewModel,
    private val basketName: String,
    private val basketId: String
) {
    suspend operator fun invoke() {
        try {
            val param = JsonObject()
            param.addProperty("name", basketName)
            param.addProperty("basket_id", basketId)
            val response = viewModel.repository.renameBasket(param)
            val commonResponse =
                ResponseHandler<CommonResponse>(response).handleResponse(viewModel.context, true)
            if (commonResponse != null) {
                // Looks the basket up by id in the current list and edits its name in place;
                // baskets must already hold a value.
                viewModel.baskets.value!![viewModel.baskets.value!!.indexOfFirst { it.basket_id == basketId }].name =
                    basketName
                // Posting the same list instance again tells observers about the in-place edit.
                viewModel.baskets.postValue(viewModel.baskets.value)
            }
        } catch (e: NoNetworkException) {
            // Without network the error is printed and the local name stays as it was.
            e.printStackTrace()
        }
    }
}
