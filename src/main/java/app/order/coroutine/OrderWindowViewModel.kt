/*
 * Backs an order entry window. It fetches scrip details (tick size, board lot, circuit limits,
 * alternate listing) and the cover-order trigger range over the network. It steps prices and
 * quantities up or down by tick or lot, checks user input, and puts error text on the EditText
 * fields. Network work runs in `scope` on Dispatchers.Default under `parentJob`, which onCleared
 * cancels, and any code that touches views switches to Main. Results leave through
 * `eltaLinLiveData`, the `eltaLinResult` field and direct binding updates. Feature switches (DPR
 * limits, margin calculator) come from the local database config, which is read again on each
 * call, so a change takes effect on the next step or validation.
 */
package app.order.coroutine

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rudra.mudra.R

import app.common.ConfirmListener
import app.config.AppUtils
import app.databinding.PlaceOrderBinding
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient

import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Disable
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.model.EltaLinPojo
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.TriggerPriceRangeResponse
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.gson.JsonObject

/**
 * Keeps the Context it is given and uses it for views, resources, the database and the API client.
 * All work is bound to this object's lifetime through `scope` and `viewModelScope`.
 */
class OrderWindowViewModel(val context: Context) : ViewModel() {

    // Set to the alternate exchange's scrip info when one is found
    var eltaLinResult: EltaLinResult?=null
    /**
     * Holds the pending debounced margin request, so that each new calculateMargin call can cancel
     * the one before it.
     */
    private var job: Job? = null
    /**
     * Parent of every coroutine started on `scope`. Cancelling it in onCleared stops fetches and
     * validations that are still in flight.
     */
    private val parentJob = Job()
    /**
     * Runs on Dispatchers.Default, so its coroutines must switch to Main or use postValue before
     * they touch views or LiveData.
     */
    val scope = CoroutineScope(parentJob + Dispatchers.Default)
    val repository = TradingApiClient(context)
    val eltaLinLiveData = MutableLiveData<EltaLinResult>()
    val disablesLiveData = MutableLiveData<Disable>()
    /**
     * The adjust methods compare `type` against this string only. Any other string takes their
     * decrease branch.
     */
    val increaseAction = "increase"
    val decreaseAction = "decrease"
    /**
     * validateQuantityInput picks its mode from this string or validateDiscQtyAction. Any other
     * value makes it return false.
     */
    val validateQtyAction = "validateQty"
    val validateDiscQtyAction = "validateDiscQty"
    val marginLiveData=MutableLiveData<Double>()

    /**
     * Only the custom scope needs cancelling here. viewModelScope is cancelled by the lifecycle
     * library itself.
     */
    override fun onCleared() {
        parentJob.cancel()
        super.onCleared()
    }

    /**
     * Applies only to "CO" orders. Any other order type just clears validFlag. The range string is
     * split on "-" and one bound is written into the trigger field: for "100.50 - 102.00", BUY
     * gets "100.50" and SELL gets "102.00". Any other side leaves the field unchanged.
     */
    fun fetchTriggerPriceRange(orderRequest: OrderRequest, binding: PlaceOrderBinding) {
        if (orderRequest.order == "CO") {
            scope.launch(CoroutineErrorHandler.handler) {
                try {
                    val apiResponse = repository.getTriggerPriceRange(
                        orderRequest.exchange,
                        orderRequest.instrumentToken,
                        orderRequest.order_side
                    )
                    // A null result from the handler skips the UI update, so validFlag keeps its
                    // previous value.
                    val response =
                        ResponseHandler(apiResponse).handleResponse(context, true) as TriggerPriceRangeResponse?
                    response?.let { pojo ->
                        withContext(Dispatchers.Main) {
                            binding.validFlag = true
                            binding.priceRange.text = "Range : ${pojo.data.trigger_range}"
                            val array = pojo.data.trigger_range.split("-")
                            if (orderRequest.order_side == "BUY")
                                binding.triggerPrice.setText(array[0].trim())
                            else if (orderRequest.order_side == "SELL") {
                                binding.triggerPrice.setText(array[1].trim())
                            }
                        }
                    }

                } catch (ex: NoNetworkException) {
                    ex.printStackTrace()
                }
            }
        } else
            binding.validFlag = false
    }


    @SuppressLint("SuspiciousIndentation")
    fun calculateMargin(orderRequest: OrderRequest,eltaLin: EltaLinResult,price: Double)
    {
        // Debounce: each call cancels the previous wait, so when edits arrive less than 500 ms
        // apart, only the last one reaches the config check. For example, three quick keystrokes
        // give a single calculation.
        job?.cancel()
        job=viewModelScope.launch {
            delay(500)
              val config= AppDataBase.getInstance(context).getLocalDao().getConfig()
            if(config.isMarginCalculatorEnable) {
                // This is launched on `scope`, not as a child of `job`, so after the delay has
                // passed, a later cancel of `job` no longer stops the calculation already started.
                scope.launch(CoroutineErrorHandler.handler) {
                    OrderValidation.calculateMargin(this@OrderWindowViewModel, orderRequest, eltaLin, price)
                }
            }
        }
    }
     /**
      * Moves a price by one tick. Increase: a value that is already a multiple of the tick gets
      * one tick added, and any other value is raised to the next multiple. With tick 0.05, 100.05
      * becomes 100.10, and 100.02 gives 100.02/0.05 = 2000.4, ceil 2001, so 100.05. Decrease
      * subtracts exactly one tick with no snapping. The result is then formatted, or thrown away
      * when DPR limits apply and it falls outside them.
      */
     fun adjustPrice(
        exchange: String,
        value: Double,
        eltaLinPojo: EltaLinResult,
        type: String,
         instrument: Instrument?,
         context: Context
    ): String {
        var newOfferPrice: Double = 0.0

        if (type == increaseAction) {
            if (exchange.contains("MCX")) {
                // BigDecimal equality includes scale, so the remainder is compared with zero at
                // scales 1 to 4. A zero remainder with more than four decimals does not match and
                // goes to the ceiling branch. A zero tick makes remainder throw
                // ArithmeticException, which is treated as "not a multiple".
                newOfferPrice = if (try {
                        BigDecimal(value.toString()).remainder(
                            BigDecimal(eltaLinPojo.tick_size.toString())
                        ) == BigDecimal("0.00")
                            || BigDecimal(value.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) == BigDecimal(
                            "0.0"
                        ) || BigDecimal(value.toString()).remainder(
                            BigDecimal(eltaLinPojo.tick_size.toString())
                        ) == BigDecimal("0.0000")
                            || BigDecimal(value.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) == BigDecimal(
                            "0.000"
                        )
                    } catch (ex: Exception) {
                        false
                    }
                ) {
                    value + eltaLinPojo.tick_size
                } else {
                    eltaLinPojo.tick_size * Math.ceil(
                        abs(
                            value / eltaLinPojo.tick_size
                        )
                    )
                }
            } else {
                // Outside MCX, a negative price is returned unchanged on increase.
                newOfferPrice = if (value >= 0.0) {
                    if (try {
                            BigDecimal(value.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) == BigDecimal("0.00")
                                || BigDecimal(value.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) == BigDecimal("0.0")
                                || BigDecimal(value.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) == BigDecimal("0.0000")
                                || BigDecimal(value.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) == BigDecimal("0.000")
                        } catch (ex: Exception) {
                            false
                        }
                    ) {
                        value + eltaLinPojo.tick_size
                    } else {
                        eltaLinPojo.tick_size * Math.ceil(abs(value / eltaLinPojo.tick_size))
                    }
                } else {
                    value
                }
            }
        } else {
            // Outside MCX, 0.0 is not decreased and the result stays 0.0. On MCX the tick is
            // always subtracted, even from zero.
            if (exchange.contains("MCX") || value != 0.0)
                newOfferPrice = value - eltaLinPojo.tick_size

        }
        val config= AppDataBase.getInstance(context).getLocalDao().getConfig()
        // With DPR on, the stepped price is kept only if an instrument is given and the price lies
        // within its lowDpr..highDpr. Otherwise the original value is returned through
        // Double.toString, unformatted (for example "100.0").
        return if(config.isDprEnable) {
            if (instrument != null && newOfferPrice >= instrument.lowDpr && newOfferPrice <= instrument.highDpr) {
                if (exchange.uppercase(Locale.getDefault()) == "CDS")
                    DecimalFormat("#,##,##0.0000", DecimalFormatSymbols(Locale.US)).format(newOfferPrice).replace(",", "")
                else
                    DecimalFormat("#,##,##0.00", DecimalFormatSymbols(Locale.US)).format(newOfferPrice).replace(",", "")
            } else {
                value.toString()
            }
        } else {
            if (exchange.uppercase(Locale.getDefault()) == "CDS")

                DecimalFormat("#,##,##0.0000", DecimalFormatSymbols(Locale.US)).format(newOfferPrice).replace(",", "")
            else
                DecimalFormat("#,##,##0.00", DecimalFormatSymbols(Locale.US)).format(newOfferPrice).replace(",", "")

        }
    }

    /**
     * Steps a trigger price but keeps it on the right side of buyPrice. For BUY the stepped value
     * is used only if it stays ≤ buyPrice, and for SELL only if it is > buyPrice. Otherwise the
     * input value is returned, just reformatted. For example: BUY, buyPrice 100, value 100, tick
     * 0.05, increase gives 100.05 > 100, so "100.00" is returned. adjustPrice runs a second time
     * to produce the returned string, and it gives the same value because it depends only on its
     * arguments and the stored config.
     */
    fun adjustTriggerPrice(
        exchange: String,
        value: Double,
        eltaLinPojo: EltaLinResult,
        type: String,
        buyPrice: Double,
        orderSide: String,
        instrument: Instrument?,
        context: Context
    ): String {
        val newValue = adjustPrice(exchange, value, eltaLinPojo, type, instrument,context).toDouble()
        Log.d("triggerTag", "${value} ${buyPrice} ${orderSide}")
        return if (orderSide == "BUY") {
            if (newValue <= buyPrice) {
                adjustPrice(exchange, value, eltaLinPojo, type, instrument,context)
            } else {
                if (exchange.uppercase(Locale.getDefault()) == "CDS")
                    DecimalFormat("#,##,##0.0000", DecimalFormatSymbols(Locale.US)).format(value).replace(",", "")
                else
                    DecimalFormat("#,##,##0.00", DecimalFormatSymbols(Locale.US)).format(value).replace(",", "")

            }
        } else {
            if (newValue > buyPrice) {
                adjustPrice(exchange, value, eltaLinPojo, type, instrument,context)
            } else {
                if (exchange.uppercase(Locale.getDefault()) == "CDS")
                    DecimalFormat("#,##,##0.0000", DecimalFormatSymbols(Locale.US)).format(value).replace(",", "")
                else
                    DecimalFormat("#,##,##0.00", DecimalFormatSymbols(Locale.US)).format(value).replace(",", "")
            }
        }
    }


     /**
      * On MCX the quantity moves by one, and a decrease never goes below 1. Elsewhere, an increase
      * snaps up to the next board-lot multiple, or adds one lot if the quantity is already a
      * multiple. With a board lot of 50, 120 becomes 150 and 150 becomes 200. A decrease removes
      * one lot only if at least one lot would remain: 100 becomes 50, while 50 stays 50. Any
      * result below lotSize returns the original count. A board lot of 0 makes the modulo throw
      * ArithmeticException.
      */
     fun getAdjustedLotQuantity(exchange: String, itemCount: Int, eltaLinPojo: EltaLinResult, type: String,lotSize: Int): String
    {
        var newQuantity = itemCount

        if (exchange.equals("MCX", true)) {
            if (type == increaseAction) {
                newQuantity++
            } else if (itemCount > 1) {
                newQuantity--
            }
        } else {
            if (type == increaseAction) {
                if (itemCount % eltaLinPojo.board_lot_quantity == 0)
                    newQuantity = itemCount + eltaLinPojo.board_lot_quantity
                else {
                    var remainder = 0

                    remainder = eltaLinPojo.board_lot_quantity - (itemCount % eltaLinPojo.board_lot_quantity)
                    newQuantity = itemCount + remainder
                }
            } else if (itemCount > 0 && itemCount - eltaLinPojo.board_lot_quantity >= eltaLinPojo.board_lot_quantity) {
                newQuantity = itemCount - eltaLinPojo.board_lot_quantity
            }
        }
        return if(newQuantity<lotSize) itemCount.toString() else newQuantity.toString()
    }

    /**
     * Steps a quantity while keeping a minimum. On MCX the minimum is 25% of lotSize, rounded half
     * up and at least 1. With lotSize 10 that is 2.5, so 3: an increase takes 0 to 3, leaves 1 and
     * 2 as they are, and adds 1 from 3 upward. A decrease subtracts 1 only above 3, and otherwise
     * returns 0. Outside MCX, the minimum for a non-zero count comes from
     * AppUtils.calculateMargin, steps are one board lot, and a zero count starts at 10% of
     * lotSize. Any result above lotSize returns the original count, so lotSize acts as a ceiling
     * here.
     */
    fun adjustQuantity(exchange: String, itemCount: Int, eltaLinPojo: EltaLinResult, type: String, lotSize: Int): String
    {
        var newQuantity = 0

        if (exchange.equals("MCX", true)) {
            if (type == increaseAction) {
                var margin = 0
                try {
                    // Within the MCX branch this condition is always true, so the 25% arm is the
                    // one taken.
                    val marginPercent = if (exchange.equals("MCX", true))
                        lotSize.toDouble() * 25 / 100
                    else
                        lotSize.toDouble() * 10 / 100
                    margin = marginPercent.roundToInt()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val minimumQuantity = if (margin == 0) 1 else margin
                newQuantity = if (itemCount == 0)
                    minimumQuantity
                else if (itemCount >= minimumQuantity)
                    itemCount + 1
                else
                    itemCount
            } else {
                var margin = 0
                try {
                    val marginPercent = if (exchange.equals("MCX", true))
                        lotSize.toDouble() * 25 / 100
                    else
                        lotSize.toDouble() * 10 / 100
                    margin = marginPercent.roundToInt()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // This is reached for every type other than increaseAction. At or below the
                // minimum, newQuantity stays 0 and "0" is returned.
                if (itemCount > if (margin == 0) 1 else margin)
                    newQuantity = itemCount - 1
            }
        } else {
            // Non-zero counts get their minimum from AppUtils.calculateMargin, and the zero-count
            // start is worked out locally. The two need not agree.
            if (type == increaseAction) {
                if (itemCount != 0) {
                    val minimumQuantity = AppUtils.calculateMargin(exchange, lotSize)
                    if (itemCount >= minimumQuantity)
                        newQuantity = itemCount + eltaLinPojo.board_lot_quantity
                    else if (itemCount < minimumQuantity)
                        newQuantity = minimumQuantity
                } else {
                    var margin = 0
                    try {
                        val marginPercent = if (exchange.equals("MCX", true))
                            lotSize.toDouble() * 25 / 100
                        else
                            lotSize.toDouble() * 10 / 100
                        margin = marginPercent.roundToInt()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    newQuantity = if (margin == 0) 1 else margin
                }
            } else {
                var margin = 0
                try {
                    val marginPercent = if (exchange.equals("MCX", true))
                        lotSize.toDouble() * 25 / 100
                    else
                        lotSize.toDouble() * 10 / 100
                    margin = marginPercent.roundToInt()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // The minimum here is computed locally from lotSize, not through
                // AppUtils.calculateMargin as in the increase branch. Above it, one board lot is
                // removed, otherwise 0 is returned.
                if (itemCount > if (margin == 0) 1 else margin)
                    newQuantity = itemCount - eltaLinPojo.board_lot_quantity
            }
        }
        return if (newQuantity > lotSize)
            itemCount.toString()
        else
            newQuantity.toString()
    }

    /**
     * Builds a horizontal RadioGroup with one button per string, in list order. An empty list
     * gives an empty group. Ids come from View.generateViewId, so callers must read them from the
     * children. The default button drawable is removed so the background selector alone shows the
     * checked state. The margins are raw pixels, while the padding comes from dimension resources.
     */
    fun createRadioGroup(list: List<String>): RadioGroup {
        val radioGroup = RadioGroup(context).apply {
            orientation = RadioGroup.HORIZONTAL
        }

        for (i in 1..list.size) {
            val radioButton = RadioButton(context).apply {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 5, 25, 5)
                layoutParams = params
                id = View.generateViewId()
                text = list[i-1]
                setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
                typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
                background = context.getDrawable(R.drawable.selector_circular_radio_btn)
                buttonDrawable = null
                setTextColor(context.getColorStateList(R.color.selector_radio_btn_text))
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.twenty_dp),
                    resources.getDimensionPixelSize(R.dimen.ten_dp),
                    resources.getDimensionPixelSize(R.dimen.twenty_dp),
                    resources.getDimensionPixelSize(R.dimen.ten_dp))
            }
            radioGroup.addView(radioButton)
        }

        return radioGroup;
    }

    /**
     * These helpers run OrderValidation work on the given ViewModel's scope, so it is cancelled
     * when that ViewModel is cleared. The layout update runs on Main, and order placement runs on
     * Default under the shared error handler.
     */
    companion object{
        fun launchFragmentUpdate(viewModel: OrderWindowViewModel, orderLayout: LinearLayout, fragment: OrderWindowFragment) {
            viewModel.scope.launch(Dispatchers.Main) {
                OrderValidation.updateFragmentLayout(orderLayout,fragment)
            }
        }
        fun launchOrderValidation(
            viewModel: OrderWindowViewModel,
            orderReq: OrderRequest,
            binding: JsonObject,
            fragment: OrderWindowFragment,
            confirmListener: ConfirmListener,
            statusContainer: LinearLayout
        ) {
            viewModel.scope.launch(CoroutineErrorHandler.handler) {
                OrderValidation.PlaceKartOrderAction(viewModel,binding,orderReq,confirmListener,statusContainer,fragment)
            }
        }
    }
    /**
     * Checks whichever field validationType names and stops at the first failed rule, setting that
     * field's error and returning false. Success clears both errors. Empty text returns false
     * without setting an error. The rules compare against orderRequest.disclosed_quantity or
     * orderRequest.quantity rather than the other EditText, so orderRequest must already match the
     * screen. A lotSize of 0 makes the modulo throw.
     */
    fun validateQuantityInput(quantity: EditText, disQuantity: EditText,orderRequest: OrderRequest,lotSize: Int,validationType: String)
    : Boolean
    {
        if(validationType==validateQtyAction) {
            if (!quantity.text.isNullOrEmpty()) {
                val qty = AppUtils.parseDigits(quantity.text.toString())
                Log.d("qtyTag","disc: "+orderRequest.disclosed_quantity)
                Log.d("qtyTag","min disc: "+AppUtils.calculateMargin(orderRequest.exchange,qty))
                // Quantity rules, in this order: not zero, not below the disclosed quantity,
                // disclosed (if set) at least AppUtils.calculateMargin of the new quantity, and a
                // multiple of lotSize outside MCX.
                when {
                    qty == 0 -> {
                       quantity.error="Qty should be greater than 0."
                        return false
                    }
                    orderRequest.disclosed_quantity > qty ->{
                        quantity.error="Qty should be greater than disc. qty."
                        return false
                    }
                   orderRequest.disclosed_quantity != 0 && orderRequest.disclosed_quantity < AppUtils.calculateMargin(orderRequest.exchange,qty) ->{
                       disQuantity.error = "Disc. qty should be at least ${AppUtils.calculateMargin(orderRequest.exchange,qty)}"
                       return false
                   }
                    !orderRequest.exchange.equals("MCX", ignoreCase = true) && qty % lotSize != 0 ->{
                        quantity.error="Qty should be the multiple of $lotSize"
                       return false
                   }
                    else ->{
                     quantity.error=null
                      disQuantity.error=null
                      return true
                  }
                }
            } else return false
        } else if(validationType==validateDiscQtyAction){
            if (!disQuantity.text.isNullOrEmpty()) {
                val qty = AppUtils.parseDigits(disQuantity.text.toString())
                when {
                    // A disclosed quantity of 0 means "none" and is accepted at once. Otherwise it
                    // must not exceed the quantity, must reach the AppUtils.calculateMargin
                    // minimum, and must be a lot multiple outside MCX.
                    qty== 0 -> {
                        disQuantity.error=null
                        return true
                    }
                    qty>orderRequest.quantity->{
                        disQuantity.error="Disc qty must atleast be ${AppUtils.getExchangeMarginPercent(orderRequest.exchange)}% of quantity."
                        return false
                    }
                   qty < AppUtils.calculateMargin(orderRequest.exchange,orderRequest.quantity)->{
                       disQuantity.error="Disc qty should atleast be ${AppUtils.calculateMargin(orderRequest.exchange,orderRequest.quantity)}."
                       return false
                   }
                    !orderRequest.exchange.equals("MCX", ignoreCase = true) && qty % lotSize != 0->{
                        disQuantity.error="Disc qty should be the multiple of $lotSize"
                        return false
                    }
                    else ->{
                    disQuantity.error = null
                    quantity.error = null
                    return true
                }
                }
            } else return false
        } else return false
    }

    /**
     * Posts the primary result with postValue because this runs off the main thread. When
     * checkAlternate is set and the primary names an alternate listing, a second request fills
     * eltaLinResult as well. Only a missing connection is caught here.
     */
    fun fetchEltaLin(exchange: String, token: String,accessToken:String?,checkAlternate: Boolean) {
        scope.launch(CoroutineErrorHandler.handler) {
                    try {
                        val result = eltaLin(exchange, token,accessToken)
                        result?.let {
                            // The alternate result is stored only when both alternate fields are
                            // present and it returns non-null; a failed lookup leaves the previous
                            // eltaLinResult as it was. The primary result is always the one
                            // posted.
                            if(checkAlternate && (!result.alternate_exchange.isNullOrEmpty() && !result.alternate_token.isNullOrEmpty())) {
                                val alternateResult = eltaLin(result.alternate_exchange, result.alternate_token,accessToken)
                                alternateResult?.let {
                                    eltaLinResult = alternateResult
                                }
                            }

                            eltaLinLiveData.postValue(result)
                        }
                    } catch (ex: NoNetworkException) {
                        ex.printStackTrace()
                    }
                }
    }

    /**
     * Fetches scrip details and unwraps the payload. It returns null when the response handler
     * returns null or the payload has no result.
     */
    private suspend fun eltaLin(
        exchange: String,
        token: String,
        accessToken: String?
    ): EltaLinResult? {
        val apiResponse =
            repository.getEltaLin(exchange, token, accessToken)
        val result =
            ResponseHandler(apiResponse).handleResponse(context, true) as EltaLinPojo?
        return result?.result
    }

    /**
     * Returns the first failed rule's message, or "ok" when every rule passes, so callers compare
     * against "ok". Some rules apply only when the matching Disable flag is set (price, trigger
     * price, target, stoploss). The DPR config is read from the database inside this method.
     */
    fun validateOrder(orderRequest: OrderRequest, eltaLinPojo: EltaLinResult): String {
        // disablesLiveData must already hold a value, or !! throws.
        val disable=disablesLiveData.value!!
        if (orderRequest.exchange.isEmpty())
            return "Please select exchange"
        else if (orderRequest.orderType.isEmpty())
            return "Please select order type"
        else if (orderRequest.instrumentToken.isEmpty())
            return "Please select token"
        else if (orderRequest.quantity <= 0)
            return "Please enter quantity"
        else if (!orderRequest.exchange.equals("MCX", ignoreCase = true) && orderRequest.quantity % eltaLinPojo.board_lot_quantity != 0)
            return "Quantity should be the multiple of ${eltaLinPojo.board_lot_quantity}"
        else if (orderRequest.disclosed_quantity < 0)
            return "Disc qty should not be negative"
        // Disclosed quantity must be at least 25% (MCX) or 10% (others) of the quantity, rounded
        // half up and never below 1. For example, quantity 75 outside MCX gives 7.5, so 8, and a
        // disclosed quantity of 5 is rejected.
        if (orderRequest.disclosed_quantity > 0) {
            var minimumDisclosed = 0
            try {
                minimumDisclosed = (if (orderRequest.exchange.equals("MCX", true))
                    orderRequest.quantity.toDouble() * 25 / 100
                else
                    orderRequest.quantity.toDouble() * 10 / 100).roundToInt()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (orderRequest.disclosed_quantity < if (minimumDisclosed == 0) 1 else minimumDisclosed)
                return "Disc qty must atleast be ${if (orderRequest.exchange.equals("MCX", true)) 25 else 10}% of quantity."
        }
        if (orderRequest.disclosed_quantity > orderRequest.quantity)
            return "Disc qty should be greater than qty"
        else if (orderRequest.order_side.isEmpty())
            return "Order side should not be empty"
        else if (orderRequest.validity.isEmpty())
            return "Please select validity"
        else if (orderRequest.product.isEmpty())
            return "Please select product"
        else if (orderRequest.exchange != "MCX" && orderRequest.price > 0 && (try {
                BigDecimal(orderRequest.price.toString()).remainder(
                    BigDecimal(eltaLinPojo.tick_size.toString())
                ) != BigDecimal("0.00") && BigDecimal(orderRequest.price.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) != BigDecimal(
                    "0.0"
                ) && BigDecimal(orderRequest.price.toString()).remainder(
                    BigDecimal(eltaLinPojo.tick_size.toString())
                ) != BigDecimal("0.0000") && BigDecimal(orderRequest.price.toString()).remainder(BigDecimal(eltaLinPojo.tick_size.toString())) != BigDecimal(
                    "0.000"
                )
            } catch (ex: Exception) {
                true
            })
        )
            return "Price should be the multiple of ${eltaLinPojo.tick_size}"
        else if (orderRequest.exchange != "MCX" && orderRequest.trigger_price > 0 && (try {
                BigDecimal(orderRequest.trigger_price.toString()).remainder(
                    BigDecimal(eltaLinPojo.tick_size.toString())
                ) != BigDecimal("0.00") && BigDecimal(orderRequest.trigger_price.toString()).remainder(
                    BigDecimal(eltaLinPojo.tick_size.toString())
                ) != BigDecimal("0.0") && BigDecimal(orderRequest.trigger_price.toString()).remainder(
                    BigDecimal(eltaLinPojo.tick_size.toString())
                ) != BigDecimal("0.0000") && BigDecimal(orderRequest.trigger_price.toString()).remainder(
                    BigDecimal(eltaLinPojo.tick_size.toString())
                ) != BigDecimal("0.000")
            } catch (ex: Exception) {
                true
            })
        )
            return "Trigger price should be the multiple of ${eltaLinPojo.tick_size}"
        else if (orderRequest.client_id.isEmpty())
            return "Client id must not be empty"
        else if (disable.price && orderRequest.price <= 0)
            return "Price should be non zero"
        else if (disable.price && AppDataBase.getInstance(context).getLocalDao().getConfig().isDprEnable && ((orderRequest.price < eltaLinPojo.lower_circuit_limit) || (orderRequest.price > eltaLinPojo.higher_circuit_limit)))
            return "Price should be between ${eltaLinPojo.lower_circuit_limit}-${eltaLinPojo.higher_circuit_limit}"
        else if (disable.triggerPrice && orderRequest.trigger_price <= 0)
            return "Trigger Price should be non zero"
        else if (disable.triggerPrice && AppDataBase.getInstance(context).getLocalDao().getConfig().isDprEnable && ((orderRequest.trigger_price < eltaLinPojo.lower_circuit_limit || orderRequest.trigger_price > eltaLinPojo.higher_circuit_limit)))
            return "Trigger price should be between ${eltaLinPojo.lower_circuit_limit}-${eltaLinPojo.higher_circuit_limit}"

        else if (disable.target && orderRequest.target <= 0)
            return "Target should be non zero"
        else if (disable.triggerPrice && orderRequest.orderType == "SL" && orderRequest.order_side == "BUY" && orderRequest.trigger_price > orderRequest.price)
            return "Trigger Price should be less than equal to price"
        else if (disable.triggerPrice && orderRequest.orderType == "SL" && orderRequest.order_side == "SELL" && orderRequest.trigger_price < orderRequest.price)
            return "Trigger Price should be greater than price"
        else if (disable.stoploss && orderRequest.stoploss <= 0)
            return "Stoploss should be non zero"
        return "ok"
    }

    /**
     * Returns true only when the text parses and, outside "MCX", is a tick multiple. With tick
     * 0.05, "100.07" leaves remainder 0.02 and gets the error. Empty text returns false and leaves
     * the error unchanged. Unparsable text also returns false, and a lone "-" is replaced with
     * "0.00".
     */
    fun validatePrice(price: EditText,eltaLin: EltaLinResult,exchange: String): Boolean {
        var hasFlag=false
        if (!price.text.isNullOrEmpty()) {
            try {
                val priceBuyValue = price.text.toString().toDouble()
                if (exchange != "MCX") {
                    if (try {
                            BigDecimal(
                                priceBuyValue.toString()
                            ).remainder(BigDecimal(eltaLin.tick_size.toString())) == BigDecimal("0.00")
                                || BigDecimal(priceBuyValue.toString()).remainder(BigDecimal(eltaLin.tick_size.toString())) == BigDecimal(
                                "0.0"
                            ) || BigDecimal(priceBuyValue.toString()).remainder(
                                BigDecimal(eltaLin.tick_size.toString())
                            ) == BigDecimal("0.0000")
                                || BigDecimal(priceBuyValue.toString()).remainder(BigDecimal(eltaLin.tick_size.toString())) == BigDecimal(
                                "0.000"
                            )
                        } catch (ex: Exception) {
                            false
                        }
                    ) {
                        price.error = null
                        hasFlag=true
                    }
                    else {
                        price.error = "Value should be the multiple of ${eltaLin.tick_size}"
                        hasFlag=false
                    }
                } else {
                    hasFlag=true
                    price.error = null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                if (price.text.toString() == "-") {
                    price.setText("0.00")
                }
            }
        }
        return hasFlag
    }
}
