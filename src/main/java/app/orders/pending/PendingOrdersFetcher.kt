/*
 * Loads pending orders from the view model's repository and keeps the view model's order list in
 * step with the result. On a usable response it replaces the list, gives each order a display time
 * and sorts the list newest first. It then posts the response's own orders list to
 * AppState.pendingOrders. A missing network only shows a short toast; any other exception goes to
 * the caller of invoke.
 */
package app.orders.pending

import android.widget.Toast
import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PendingOrdersFetcher(private val viewModel: PendingOrderViewModel) {

    /**
     * Orders descending by display time: for times 100 and 200, compare(100, 200) is
     * 200.compareTo(100) = 1, so the 200 order sorts first.
     */
    class DisplayTimeComparator : Comparator<Order> {
        override fun compare(a: Order, b: Order): Int = b.display_time.compareTo(a.display_time)
    }

    suspend operator fun invoke() {
        try {
            val response = viewModel.repository.getOrders("pending")

            val result = ResponseHandler(response).handleResponse(viewModel.context, true)

            if (result != null) {
                // Clearing first means the view model's list never mixes two fetches.
                viewModel.orders.clear()
                viewModel.orders.addAll(result.data.orders)


                // Prefer the exchange time; fall back to the entry time when it is missing
                for (i in viewModel.orders.indices) {
                    viewModel.orders[i].display_time = if (viewModel.orders[i].exchange_time != 0L) {
                        viewModel.orders[i].exchange_time
                    } else {
                        viewModel.orders[i].order_entry_time
                    }
                }
                if (viewModel.orders.size > 1)
                    viewModel.orders.sortWith(DisplayTimeComparator())

                AppState.pendingOrders.postValue(result.data.orders)
            }
        } catch (e: NoNetworkException) {
            val context = viewModel.context
            // The context is captured before the launch, and the toast runs on Dispatchers.Main
            // because invoke's caller may be on any dispatcher and Toast needs the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
