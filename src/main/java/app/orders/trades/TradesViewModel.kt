/*
 * Holds the trade list for the screen, fetching trades as soon as the view model is created and
 * positions on request. Both fetches run on an IO scope tied to a supervisor job, which onCleared
 * cancels. Trades are replaced, sorted newest first and posted as a copy to AppState.trades.
 * Positions are posted to AppState.positions, with an empty list when the response has no data.
 */
package app.orders.trades

import android.content.Context
import androidx.lifecycle.ViewModel
import app.config.AppState
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import `in`.bririlix.android.model.Trade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class TradesViewModel(val context: Context) : ViewModel() {
    private val job = SupervisorJob()
    /**
     * With a SupervisorJob, one failed fetch does not cancel the others started in this scope.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    private val repository: TradingApiClient =
        TradingApiClient(context)

    val trades = ArrayList<Trade>()

    /**
     * Sorts newest trade first: b's time is compared against a's.
     */
    class TradeTimeComparator : Comparator<Trade> {
        override fun compare(a: Trade, b: Trade): Int = b.trade_time.compareTo(a.trade_time)
    }

    /**
     * Initializers run in declaration order, so this block must stay below repository and trades,
     * which fetchTrades reads.
     */
    init {
        fetchTrades()
    }

    fun fetchTrades() {
        scope.launch(CoroutineErrorHandler.NONE) {
            try {
                val response = repository.getTrades()
                val result = ResponseHandler(response).handleResponse(context, true)

                if (result != null) {
                    // The lock guards the list because fetches run on IO threads and two calls to
                    // fetchTrades can overlap. The copy is posted inside the lock, so observers
                    // never see a half-rebuilt list.
                    synchronized(trades) {
                        trades.clear()
                        trades.addAll(result.data.trades)
                        if (trades.size > 1)
                            trades.sortWith(TradeTimeComparator())
                        // A copy of the sorted list is passed on.
                        AppState.trades.postValue(ArrayList(trades))
                    }
                }
            } catch (e: NoNetworkException) {
                e.printStackTrace()
            }

        }
    }

    fun fetchPositions(type: String) {
        scope.launch {
            try {
                val response = repository.getPositions(type)
                val result = ResponseHandler(response).handleResponse(context, true)
                // A null result or null data posts an empty list, so observers are still told
                // after a failed response. Exceptions are only printed and post nothing.
                if (result?.data != null) {
                    AppState.positions.postValue(result.data)
                } else {
                    AppState.positions.postValue(ArrayList())
                }
            } catch (e: NoNetworkException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
