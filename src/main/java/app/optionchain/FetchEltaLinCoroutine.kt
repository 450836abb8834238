/*
 * Fetches one record for an exchange, symbol and optional series through the view model's
 * scripRepository, unwraps the reply with ResponseHandler, then hands its result to both the
 * app-wide AppState.eltaLinList and the view model's eltaLin.
 */
package app.optionchain

import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.EltaLinPojo
import java.util.Locale

class FetchEltaLinCoroutine(
    private val viewModel: OptionChainViewModel,
    private val exchange: String,
    private val tradingSymbol: String,
    private val series: String?
) {
    suspend operator fun invoke() {
        try {
            val eltaLinPojo = ResponseHandler<EltaLinPojo>(
                viewModel.scripRepository.getEltaLin(
                    exchange,
                    tradingSymbol,
                    series?.lowercase(Locale.getDefault())
                )
            ).handleResponse(viewModel.context,true
            )
            // A null result stores and publishes nothing. A non-null one is appended to the shared
            // list before being posted to eltaLin.
            eltaLinPojo?.let {
                AppState.eltaLinList.add(it.result)
                viewModel.eltaLin.postValue(it.result)
            }
        } catch (exception: NoNetworkException) {
            // A NoNetworkException is only printed, so nothing is stored or posted and eltaLin
            // keeps its previous value.
            exception.printStackTrace()
        }
    }
}
