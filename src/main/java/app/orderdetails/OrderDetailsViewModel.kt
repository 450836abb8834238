package app.orderdetails

import android.content.Context
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import `in`.bririlix.android.model.EltaLinPojo
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Backs OrderDetailsDialog: the names of a spread order's two legs, and the order's delete or exit.
 */
class OrderDetailsViewModel(val context: Context) : ViewModel() {

    val scope = CoroutineScope(Job() + Dispatchers.IO)

    val repository = TradingApiClient(context)

    /** The legs' display names, the first leg first. */
    val listLiveData = MutableLiveData<ArrayList<String>>()

    /** The exchange of the order whose legs are looked up. */
    var exchange = ""

    fun isBoOrCoverOrder(order: Order) = order.execution_type == "BO" || order.execution_type == "CO"

    fun getLegOrderIndicator(order: Order) = order.leg_order_indicator

    suspend fun getEltaLin(token: String): EltaLinResult? =
        ResponseHandler<EltaLinPojo>(repository.getEltaLin(exchange, token)).handleResponse(context, true)?.result

    suspend fun loadSpreadLegs(firstLeg: String, secondLeg: String) =
        SpreadDisplayNameCoroutine(this, ObjectRef<String>().apply { element = firstLeg }, ObjectRef<String>().apply { element = secondLeg })()

    suspend fun deleteOrder(progressBar: ProgressBar, order: Order, dialog: OrderDetailsDialog) =
        DeleteOrderCoroutine(this, order, dialog, progressBar)()
}
