/*
 * Cancels an order, choosing the repository call from the order's execution type, and unwraps the
 * reply with ResponseHandler. On success it broadcasts a RefreshOrdersEvent over EventBus and
 * closes the details dialog. On a null reply or a NoNetworkException it only hides the progress
 * bar, and it does this through a coroutine on Dispatchers.Main.
 */
package app.orderdetails

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.viewModelScope
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.RefreshOrdersEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DeleteOrderCoroutine(private val viewModel: OrderDetailsViewModel, private val order: Order, private val dialog: OrderDetailsDialog, private val progressBar: ProgressBar) {
    suspend operator fun invoke() {
        try {
            val commonResponse = ResponseHandler<CommonResponse>(
                when {
                    // BO and CO orders go to deleteLegOrder, SPD goes to deleteSpreadOrder, and
                    // every other type goes to deleteOrder.
                    order.execution_type.equals("BO") || order.execution_type.equals(
                        "CO"
                    ) -> viewModel.repository.deleteLegOrder(
                        order.oms_order_id,
                        viewModel.getLegOrderIndicator(order),
                        order.order_status,
                        order.exchange_order_id,
                        order.execution_type
                    )
                    order.execution_type.equals("SPD") -> viewModel.repository.deleteSpreadOrder(
                        order
                    )
                    else -> viewModel.repository.deleteOrder(
                        order.oms_order_id,
                        when {
                            // Only an execution type of exactly "AMO" is sent as AMO. Any other
                            // value is sent as REGULAR.
                            order.execution_type!= "AMO" -> "REGULAR"
                            else -> "AMO"
                        }
                    )
                }
            ).handleResponse(viewModel.context,true
            )
            // A non-null reply refreshes the order lists before the dialog is closed.
            commonResponse?.let {
                EventBus.getDefault().post(RefreshOrdersEvent(true))
                dialog.dismiss()
            } ?: viewModel.viewModelScope.launch(Dispatchers.Main) {
                progressBar.visibility = View.GONE
            }
        } catch (exception: NoNetworkException) {
            // With no network, no request result arrives, so the progress bar is hidden and the
            // dialog stays open.
            exception.printStackTrace()
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                progressBar.visibility = View.GONE
            }
        }

    }
}
