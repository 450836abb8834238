/*
 * Fetches the option chain for one instrument, count and price through the view model's scrip
 * repository, subscribes live data for the put and the call of each strike in the first result,
 * then posts the whole result list to optionChains. Subscribing comes before the post, so
 * observers see the chain only after its messages are sent. A NoNetworkException is only printed
 * and leaves optionChains untouched.
 */
package app.optionchain

import app.config.AppState
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.OptionChainResponse

class FetchOptionChainCoroutine(
    private val viewModel: OptionChainViewModel,
    private val instrument: Instrument,
    private val count: Int,
    private val price: Double
) {
    /**
     * The first expiry opens expanded, so its strikes are subscribed as soon as they arrive.
     */
    suspend operator fun invoke() {
        try {
            val response = ResponseHandler<OptionChainResponse>(
                viewModel.scripRepository.getOptionChain(instrument, count, price)
            ).handleResponse(viewModel.context, true)
            // A null response, an empty result or null strikes subscribes nothing.
            response?.result?.firstOrNull()?.strikes?.forEach { strike ->
                listOf(strike.put_option, strike.call_option).forEach {
                    // The !! throws when an option's exchange has no entry in
                    // AppState.exchangeCodes, which also skips the post below.
                    HydraSocketHelper.instance.subscribe(SubscriptionMessages.buildSubscribeMessage(
                        AppState.exchangeCodes[it.exchange]!!, it.token, AppState.subscriptionMode()))
                }
            }
            // A failed response posts null.
            viewModel.optionChains.postValue(response?.result)
        } catch (exception: NoNetworkException) {
            exception.printStackTrace()
        }
    }
}
