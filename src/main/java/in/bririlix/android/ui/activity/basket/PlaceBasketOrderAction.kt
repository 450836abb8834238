/*
 * Sends one request to place a whole basket and reports the outcome through the view model's
 * orderPlaced LiveData. The JSON body holds the basket's id and name, plus an execution code taken
 * from its type.
 */
package `in`.bririlix.android.ui.activity.basket

import android.util.Log
import com.google.gson.JsonObject
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.CommonResponse
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler

class PlaceBasketOrderAction(
    val viewModel: BasketViewModel,
    private val basket: Basket
) {
    suspend operator fun invoke() {
        val param = JsonObject()
        param.addProperty("basket_id", basket.basket_id)
        param.addProperty("name", basket.name)
        // Case-insensitive, so "normal" gives "NML" and "Hedge" gives "HDG"; any other type sends
        // an empty string.
        val type = if (basket.basket_type.equals("NORMAL", true))
            "NML"
        else if (basket.basket_type.equals("HEDGE", true))
            "HDG"
        else
            ""
        param.addProperty("execution_type", type)
        Log.d("basketTag", param.toString())
        try {
            val response = viewModel.repository.placeKartOrder(param)
            val bookedOrderResponse =
                ResponseHandler<CommonResponse>(response).handleResponse(viewModel.context, true)
            viewModel.orderPlaced.postValue(bookedOrderResponse != null)
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }
}
