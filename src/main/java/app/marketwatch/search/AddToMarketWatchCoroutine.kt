/*
 * Builds the full instrument list for a market watch, sends it as an update, then leaves the
 * search screen and announces the addition. The request body holds mw_id and an instruments array:
 * the view model's selected instruments first, then the watch's existing ones. The call goes
 * through ResponseHandler; only a non-null response pops the back stack and posts a sticky
 * AddInstrumentEvent(true), so a failed update leaves the screen open.
 */
package app.marketwatch.search

import android.util.Log
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.AddInstrumentEvent
import `in`.bririlix.android.model.MarketWatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.fragment.app.FragmentActivity

class AddToMarketWatchCoroutine(
    private val viewModel: InstrumentSearchViewModel,
    private val marketWatch: MarketWatch,
    private val host: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets an instance be passed directly as a coroutine block; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val requestObject = JsonObject()
        requestObject.addProperty("mw_id", marketWatch.id)


        val instrumentsArray = JsonArray()
        // Walks a reversed copy of selectedInstruments, so the newest pick is sent first and the
        // shared list keeps its order.
        viewModel.selectedInstruments.reversed().forEach {
            val objFav = JsonObject()
            Log.d("execTag", "${it.execution}")
            objFav.addProperty("display_name", it.display_name)
            objFav.addProperty("exchange", it.exchange)
            objFav.addProperty("expiry", it.expiry)
            objFav.addProperty("index", it.index)
            objFav.addProperty("lotsize", it.lotsize)
            objFav.addProperty("token", it.token)
            objFav.addProperty("tradable", it.tradable)
            objFav.addProperty("trading_symbol", it.trading_symbol)
            // A new pick with no execution value is sent as NORMAL, while existing instruments
            // below send their execution as given.
            objFav.addProperty("execution", it.execution ?: "NORMAL")
            instrumentsArray.add(objFav)

        }

        marketWatch.instruments.forEach {
            val objFav = JsonObject()
            objFav.addProperty("display_name", it.display_name)
            objFav.addProperty("exchange", it.exchange)
            objFav.addProperty("expiry", it.expiry)
            objFav.addProperty("index", it.index)
            objFav.addProperty("lotsize", it.lotsize)
            objFav.addProperty("token", it.token)
            objFav.addProperty("tradable", it.tradable)
            objFav.addProperty("trading_symbol", it.trading_symbol)
            objFav.addProperty("execution", it.execution)
            instrumentsArray.add(objFav)
        }

        requestObject.add("instruments", instrumentsArray)

        val responseHandler =
            ResponseHandler(
                viewModel.searchRepo.updateMarketWatch(
                    marketWatch.id,
                    requestObject
                )
            )
        val updateWatchResponse = responseHandler.handleResponse(viewModel.context, true)

        updateWatchResponse?.let {
            // The pop is queued on the main dispatcher, and this function posts the sticky event
            // without waiting for it.
            viewModel.scope.launch(Dispatchers.Main) {
                host.supportFragmentManager.popBackStack()

            }
            val addInstrumentEvent = AddInstrumentEvent(true)
            EventBus.getDefault().postSticky(addInstrumentEvent)
        }
    }

}
