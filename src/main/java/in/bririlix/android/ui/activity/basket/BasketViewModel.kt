/*
 * Holds the basket screen's state as LiveData and runs each basket operation as a coroutine on an
 * IO scope tied to the view model's lifetime. Most operations hand this view model to a separate
 * action class or function. That code uses its repository, context and LiveData fields and posts
 * results back. Clearing the view model cancels the shared Job and any request still running. It
 * also builds a horizontal radio group from a list of labels and fetches EltaLin data for an
 * order.
 */
package `in`.bririlix.android.ui.activity.basket

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rudra.mudra.R
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.BasketOrder
import `in`.bririlix.android.model.CreateBasketRequest
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.OrderRequest
import app.basket.requests.addOrder
import `in`.bririlix.android.model.EltaLinPojo
import `in`.bririlix.android.model.EltaLinResult
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BasketViewModel(val context: Context) :
    ViewModel() {

    /**
     * Parent of every coroutine started by scope, so cancelling it in onCleared stops all pending
     * basket requests at once.
     */
    val job = Job()
    /**
     * Work launched here runs on Dispatchers.IO, which is why the actions update LiveData with
     * postValue rather than by setting value.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    val repository = TradingApiClient(context)

    /**
     * Basket list observed by the UI; the rename and remove actions read and change its current
     * value, so it must be loaded before they run.
     */
    val baskets = MutableLiveData<ArrayList<Basket>>()
    /**
     * Created once per view model, so whatever is stored in it persists across uses.
     */
    val createBasketRequest = CreateBasketRequest()
    /**
     * Set to true when a basket order call gets a non-null handled response and false when it gets
     * null.
     */
    val orderPlaced = MutableLiveData<Boolean>()
    val balance = MutableLiveData<Double>()


    /**
     * Adds one RadioButton per string, in list order, each with a generated id; an empty list
     * gives an empty group. The caller reads the checked id to find the chosen entry.
     */
    fun createRadioGroup(list: MutableList<String>): RadioGroup {
        val radioGroup = RadioGroup(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        // One-based loop, so list[i - 1] covers indices 0 to size-1; three labels give buttons for
        // indices 0, 1 and 2.
        for (i in 1..list.size) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Raw pixel margins, unlike the dimension-resource padding below.
            params.setMargins(0, 5, 25, 5)
            val btn = RadioButton(context)
            btn.layoutParams = params
            btn.id = View.generateViewId()
            btn.text = list[i - 1]
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            btn.typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
            btn.background = ContextCompat.getDrawable(
                context,
                R.drawable.selector_circular_radio_btn
            )
            // With the default circle removed, the selector background and text colour are the
            // only checked-state cues.
            btn.buttonDrawable = null
            btn.setTextColor(context.getColorStateList(R.color.selector_radio_btn_text))
            btn.setPadding(
                context.resources.getDimensionPixelSize(R.dimen.twenty_dp),
                context.resources.getDimensionPixelSize(R.dimen.ten_dp),
                context.resources.getDimensionPixelSize(R.dimen.twenty_dp),
                context.resources.getDimensionPixelSize(R.dimen.ten_dp)
            )
            radioGroup.addView(btn)
        }
        return radioGroup
    }

    /**
     * Suspends the caller on the network call and returns null whenever handleResponse yields
     * null; otherwise returns the result field of the parsed response.
     */
    suspend fun getEltaLin(order: Order): EltaLinResult? {
        val exchange = order.exchange
        val scripCode = order.instrument_token
        val response = repository.getEltaLin(exchange, scripCode)
        return ResponseHandler<EltaLinPojo>(response).handleResponse(context, true)?.result
    }

    /**
     * Each launcher returns its Job, so a caller can join or cancel that single operation.
     */
    fun placeBasketOrder(basket: Basket) = scope.launch {
        PlaceBasketOrderAction(this@BasketViewModel, basket).invoke()
    }

    fun removeOrderFromBasket(basket: Basket, order: BasketOrder) = scope.launch {
        RemoveOrderFromBasketAction(this@BasketViewModel, basket, order).invoke()
    }

    fun renameBasket(basketName: String, basketId: String) = scope.launch {
        RenameBasketAction(this@BasketViewModel, basketName, basketId).invoke()
    }

    /**
     * Fully qualified because this method has the same name as the top-level request function it
     * calls.
     */
    fun fetchBaskets() = scope.launch { app.basket.requests.fetchBaskets(this@BasketViewModel) }

    fun addOrderToBasket(basket: Basket, basketOrder: String?, orderRequest: OrderRequest, tradingSymbol: String) =
        scope.launch { addOrder(this@BasketViewModel, basket, basketOrder, orderRequest, tradingSymbol) }
}
