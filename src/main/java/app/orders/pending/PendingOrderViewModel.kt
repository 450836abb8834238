/*
 * Owns the TradingApiClient, the working order list and the IO scope the pending-orders fetch runs
 * in; clearing the view model cancels the scope, which stops an unfinished fetch.
 */
package app.orders.pending

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.api.TradingApiClient
import `in`.bririlix.android.model.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Holds the pending orders the fetcher loads; the tab shows AppState.pendingOrders.
 */
class PendingOrderViewModel(val context: Context) : ViewModel() {
    val repository = TradingApiClient(context)
    val orders = ArrayList<Order>()
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope cancels its Job, so nothing launched in it can post after the view
        // model is gone.
        scope.cancel()
    }
}
