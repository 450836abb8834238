/*
 * Suspend extensions on MainAppViewModel, called from its IO scope. One fetches all watchlists
 * into marketWatches and then raises marketWatchLoaded. The other writes one watchlist's
 * instruments back to the server. Both print NoNetworkException and go on.
 */
package app.main.viewmodel

import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.MarketWatchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The list is swapped on Main, where the fragment reads it.
 */
suspend fun MainAppViewModel.loadMarketWatches() {
    // Only NoNetworkException is caught here.
    try {
        val response = ResponseHandler<MarketWatchResponse>(repository.getMarketWatches())
            .handleResponse(context, true)
        // A null result leaves the old list and the flag unchanged.
        if (response != null) {
            withContext(Dispatchers.Main) {
                // Clearing first makes this a full replacement, so watchlists deleted on the
                // server drop out.
                marketWatches.clear()
                marketWatches.addAll(response.data)
                // The flag is set only after the list is filled, so observers see the complete
                // list.
                marketWatchLoaded.value = true
            }
        }
    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}

/**
 * The list is sent in its given order, which becomes the watchlist's order, and mwId goes both in
 * the path and in the body.
 */
suspend fun MainAppViewModel.saveMarketWatch(mwId: String, instruments: List<Instrument>) {
    try {
        val body = JsonObject()
        body.addProperty("mw_id", mwId)
        // Gson serializes each Instrument's fields under their property names.
        body.add("instruments", Gson().toJsonTree(instruments))
        // The result is discarded, and marketWatches is not updated locally.
        ResponseHandler(repository.updateMarketWatch(mwId, body)).handleResponse(context, true)
    } catch (e: NoNetworkException) {
        e.printStackTrace()
    }
}
