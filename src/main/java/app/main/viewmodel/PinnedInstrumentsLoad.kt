/*
 * Starts an IO coroutine that fetches the pinned instruments. It builds a new Instrument for each
 * pin and carries over ltp, pchange and change from a known entry with the same exchange and
 * token. The list is posted to AppState.pinnedInstruments, replacing it whole.
 */
package app.main.viewmodel

import app.config.AppState
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.PinnedInstrumentResponse
import kotlinx.coroutines.launch

/**
 * Loads the pinned instruments of the main screen's strip into AppState.pinnedInstruments, keeping the
 * prices already known for them.
 */
fun MainAppViewModel.loadData() {
    // The handler is passed as a context element of this launch.
    scope.launch(CoroutineErrorHandler.handler) {
        try {
            // A null result ends the coroutine and leaves AppState as it was.
            val response = ResponseHandler<PinnedInstrumentResponse>(repository.getPinnedInstruments())
                .handleResponse(context, true) ?: return@launch
            // This takes a snapshot of the current list, which is null before any value has been
            // set.
            val known = AppState.pinnedInstruments.value
            // postValue is used because this runs on IO, where setValue would throw.
            AppState.pinnedInstruments.postValue(ArrayList(response.data.map { pin ->
                val old = known?.find { it.exchange == pin.exchange && it.token == pin.token }
                Instrument(
                    display_name = pin.display_name, tradable = pin.is_tradable, index = pin.is_index,
                    token = pin.token, exchange = pin.exchange, trading_symbol = pin.trading_symbol,
                    ltp = old?.ltp ?: 0.0, pchange = old?.pchange ?: 0.0, change = old?.change ?: 0.0
                )
            }))
        } catch (e: NoNetworkException) {
            // When offline, the current pinned list stays in place.
            e.printStackTrace()
        }
    }
}
