/*
 * Builds a one-entry margin request from an order and its instrument data, sends it through the
 * view model's repository, and publishes the summed margin. invoke maps the exchange to a segment
 * and series and fills one JsonObject. It wraps that object in a JsonArray and calls
 * calculateMargin. When ResponseHandler returns a non-null response, it adds the six
 * combined-margin parts and posts the total to marginLiveData. A NoNetworkException is printed and
 * nothing is posted.
 */
package app.order.coroutine

import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.model.EltaLinResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MarginCalculationBlock(
    private val viewModel: OrderWindowViewModel,
    private val request: OrderRequest,
    private val result: EltaLinResult,
    private val margin: Double,
) {
    suspend operator fun invoke() {
        try {

            // Product codes expected by the margin API
            val productTypeMap = hashMapOf(
                "NRML" to "0",
                "CNC" to "1",
                "MIS" to "2"
            )
            val assetList = JsonArray()
            val instruments = JsonObject()

            val symbol = result.trading_symbol

            // NSE and BSE map to "Capital" and CDS maps to "Currency". Every other exchange falls
            // through to "FutOpt".
            val segmentCode = when (request.exchange) {
                "NSE", "BSE" -> "Capital"
                "CDS" -> "Currency"
                else -> "FutOpt"
            }

            // For NSE and BSE the series is sent. For all other exchanges the instrument name goes
            // in the same "series" key.
            val instrumentType = when (request.exchange) {
                "NSE", "BSE" -> result.series
                else -> result.instrument_name
            }

            instruments.apply {
                addProperty("segment", segmentCode)
                addProperty("series", instrumentType)
                addProperty("exchange", request.exchange)
                addProperty("side", request.order_side)
                addProperty("mode", "NEW")
                addProperty("symbol", symbol)
                addProperty("underlying", result.underlying_token)
                addProperty("token", result.instrument_token.toString())
                addProperty("quantity", request.quantity.toString())
                // A price that is zero or negative is replaced by the margin passed to the
                // constructor. For example, price 0 with margin 250.5 sends "250.5".
                addProperty("price", if (request.price > 0) request.price.toString() else margin.toString())
                addProperty("product", productTypeMap[request.product])
            }

            assetList.add(instruments)

            val apiResponse = viewModel.repository.calculateMargin(assetList)

            val response = ResponseHandler(apiResponse).handleResponse(viewModel.context, showError = true)
            response?.let {
                val calculatedMargin=it.result.combined_margin
                // This local shadows the constructor's margin. The total is the plain sum of the
                // six components, and postValue lets it be posted from a background coroutine.
                val margin = calculatedMargin.span +
                        calculatedMargin.exposure_margin +
                        calculatedMargin.additional_margin +
                        calculatedMargin.premium_margin +
                        calculatedMargin.var_margin +
                        calculatedMargin.delivery_margin
                viewModel.marginLiveData.postValue(margin)
            }
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }
}
