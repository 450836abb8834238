package app.orders.complete

import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the completed orders, newest first by display time, into AppState.completedOrders.
 */
class GetCompleteOrdersCoroutine(private val viewModel: CompleteOrdersViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = ResponseHandler(viewModel.repository.getOrders("completed")).handleResponse(viewModel.context, true)
                ?: return
            viewModel.completedOrders.clear()
            viewModel.completedOrders.addAll(result.data.orders)
            // Prefer the exchange time; fall back to the entry time when it is missing
            for (order in viewModel.completedOrders) {
                order.display_time = if (order.exchange_time != 0L) order.exchange_time else order.order_entry_time
            }
            viewModel.completedOrders.sortByDescending { it.display_time }
            AppState.completedOrders.postValue(ArrayList(viewModel.completedOrders))
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }
}
