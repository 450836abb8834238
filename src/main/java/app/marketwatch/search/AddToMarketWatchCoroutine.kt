package app.marketwatch.search

import android.util.Log
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.AddInstrumentEvent
import `in`.bririlix.android.model.MarketWatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import t.e.c.f
import t.e.c.l

class AddToMarketWatchCoroutine(
    private val viewModel: SearchInstrumentViewModel,
    private val marketWatch: MarketWatch,
    private val host: r.n.c.d
) {

    suspend fun invokeSuspend() {
        val requestObject = l()
        requestObject.a.put("mw_id", requestObject.e(marketWatch.id))


        val instrumentsArray = f()
        // Reverses selectedInstruments in place, so the newest pick is sent first; a second run
        // would flip the list back.
        viewModel.selectedInstruments.reverse()
        viewModel.selectedInstruments.forEach {
            val objFav = l()
            Log.d("execTag", "${it.execution}")
            objFav.a.put("display_name", objFav.e(it.display_name))
            objFav.a.put("exchange", objFav.e(it.exchange))
            objFav.a.put("expiry", objFav.e(it.expiry))
            objFav.a.put("index", objFav.e(it.index))
            objFav.a.put("lotsize", objFav.e(it.lotsize))
            objFav.a.put("token", objFav.e(it.token))
            objFav.a.put("tradable", objFav.e(it.tradable))
            objFav.a.put("trading_symbol", objFav.e(it.trading_symbol))
            // Picks with no execution are sent as "NORMAL"; existing instruments below send their
            // execution unchanged.
            objFav.a.put("execution", objFav.e(it.execution ?: "NORMAL"))
            instrumentsArray.e.add(objFav)

        }

        // Existing instruments follow the new ones, so the request carries the whole list, not
        // just the additions.
        marketWatch.instruments.forEach {
            val objFav = l()
            objFav.a.put("display_name", objFav.e(it.display_name))
            objFav.a.put("exchange", objFav.e(it.exchange))
            objFav.a.put("expiry", objFav.e(it.expiry))
            objFav.a.put("index", objFav.e(it.index))
            objFav.a.put("lotsize", objFav.e(it.lotsize))
            objFav.a.put("token", objFav.e(it.token))
            objFav.a.put("tradable", objFav.e(it.tradable))
            objFav.a.put("trading_symbol", objFav.e(it.trading_symbol))
            objFav.a.put("execution", objFav.e(it.execution))
            instrumentsArray.e.add(objFav)
        }

        requestObject.a.put("instruments", instrumentsArray)

        val responseHandler =
            ResponseHandler(
                viewModel.searchRepo.updateMarketWatch(
                    marketWatch.id,
                    requestObject
                )
            )
        // On a null response, neither the host call nor the AddInstrumentEvent happens.
        val updateWatchResponse = responseHandler.handleResponse(viewModel.context, true)

        updateWatchResponse?.let {
            // Only the host call is moved to Main. The event below is posted from the current
            // thread and can arrive before this block runs.
            viewModel.coroutineScope.launch(Dispatchers.Main) {
                host.p().Z()

            }
            val addInstrumentEvent = AddInstrumentEvent(true)
            EventBus.getDefault().post(addInstrumentEvent)
        }
    }

}
