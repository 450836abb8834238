/*
 * Shows a bottom sheet with the details of either one order or one executed trade, passed in
 * through the fragment arguments by one of the two factory methods. onCreateView inflates the
 * data-bound layout. onViewCreated then reads the arguments and fills the views from the order, or
 * from the trade only when no order is present. For orders still in progress it also asks the view
 * model to load the two legs of a spread. Taps on the buttons open an order window, a delete or
 * exit confirmation, or close the sheet. While the fragment is started it is registered on the
 * default EventBus, so dismiss and order-placed events close it.
 */
package app.orderdetails

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractOrderTradeBinding
import app.util.DateFormats
import app.network.api.CoroutineErrorHandler
import app.ui.edis.dialog.DeleteConfirmDialog
import app.orders.tabs.OrdersFragment
import app.config.AppState
import app.config.AppUtils
import app.config.Prefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.DismissDialogEvent
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.OrderPlacedEvent
import `in`.bririlix.android.model.OrderStatusPojo
import `in`.bririlix.android.model.Trade
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OrderDetailsDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and used from onViewCreated on, so it must not be touched before
     * the view exists.
     */
    private lateinit var binding: AbstractOrderTradeBinding
    /**
     * Both start as null and are only filled from the arguments in onViewCreated; onClick relies
     * on whichever of them the shown views were built from.
     */
    private var order: Order? = null
    private var trade: Trade? = null
    /**
     * Resolved through Koin on first access, which happens in onViewCreated for orders or in
     * onClick, not when the fragment is constructed.
     */
    private val viewModel: OrderDetailsViewModel by lazy {
        getViewModel()
    }

    /**
     * Looks the id up in the current root view, so it returns null before onCreateView has run or
     * after the view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun newOrderInstance(order: Order, orderType: OrdersFragment.OrderTab): OrderDetailsDialog {
            val f = OrderDetailsDialog()
            val args = Bundle().apply {
                putParcelable("order", order)
                putString("orderType", orderType.name)
            }
            f.arguments = args
            return f
        }

        @JvmStatic
        fun newTradeInstance(trade: Trade): OrderDetailsDialog {
            val f = OrderDetailsDialog()
            val args = Bundle().apply {
                putParcelable("trade", trade)
            }
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_order_details, container, false
        )
        // order is still null here on a fresh instance; onViewCreated assigns the binding again
        // once the arguments are read.
        binding.order = order
        val preferences = Prefs.preferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        // Falls back to an empty string when the key is missing, so the non-null assertion only
        // guards the declared nullable return.
        binding.tradingSymbol = preferences.getString("login_id", "")!!
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These backgrounds are applied before the arguments are read, so the buttons are styled
        // the same whether an order or a trade is shown.
        requireView().findViewById<AppCompatTextView>(R.id.modify).background =
            AppUtils.createRoundedBackground(
                "#10C47D",
                floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f)
            )
        requireView().findViewById<AppCompatTextView>(R.id.delete).background =
            AppUtils.createRoundedBackground(
                "#E55C5C",
                floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f)
            )
        requireView().findViewById<AppCompatImageView>(R.id.close).background =
            AppUtils.createRoundedBackground(
                "#5f3FBC8A",
                floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
            )


        arguments?.let {
            order = it.getParcelable("order")
            trade = it.getParcelable("trade")
            // The order branch's block ends with a listener call that returns Unit, which is
            // non-null, so the trade branch after the elvis runs only when no order was passed; if
            // both were present the order wins.
            order?.let { order ->
                binding.order = order
                val orderType = it.getString("orderType")

                val orderStatus = AppUtils.findOrderStatus(order.order_status)
                binding.orderStatus.text = orderStatus.label
                // colorStr is stored without the leading hash, so it is added here; a value
                // parseColor cannot read makes it throw.
                binding.orderStatus.setTextColor(Color.parseColor("#" + orderStatus.colorStr))
                binding.details.text =
                    String.format(getString(R.string.details_text), order.exchange, order.product, order.order_type)
                binding.status.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        orderStatus.icon
                    )
                )
                binding.status.background = AppUtils.createRoundedBackground(
                    "#" + orderStatus.colorStr,
                    floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
                )
                requireView().findViewById<AppCompatTextView>(R.id.message).background =
                    AppUtils.createRoundedBackground(
                        "#2fffa34d",
                        floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
                    )

                // True for every tab except COMPLETE, including when no orderType string was
                // stored, since null never equals the enum name.
                binding.cancelable = orderType != OrdersFragment.OrderTab.COMPLETE.name
                binding.omsId.text = order.oms_order_id
                // Compared ignoring case, so "none", "None" and "NONE" all keep the message view
                // at its layout default.
                if (!order.rejection_reason.equals("none", true)) {
                    binding?.let { binding ->
                        binding.message.visibility = View.VISIBLE
                        binding.message.text = order.rejection_reason
                    }
                }

                binding.userId.text = order.login_id
                binding.exchange = DateFormats.formatTime(order.display_time)
                // SLM orders show their trigger price in the main price field; every other order
                // type shows its limit price.
                when {
                    order.order_type.equals("SLM",true) -> {
                        requireView().findViewById<AppCompatTextView>(R.id.priceVal).text =
                            String.format(
                                requireContext().resources.getString(R.string.rupee_text),
                                AppUtils.formatPrice(order.exchange,order.trigger_price)
                            )
                    }
                    else->{
                        requireView().findViewById<AppCompatTextView>(R.id.priceVal).text =
                            String.format(
                                requireContext().resources.getString(R.string.rupee_text),
                                AppUtils.formatPrice(order.exchange,order.price)
                            )
                    }
                }
                // Only the exact strings "BUY" and "SELL" restyle the button; any other side,
                // including lowercase, leaves the layout's text and background.
                when (order.order_side) {

                    "BUY" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).text =
                            "Buy more"

                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).background =
                            (AppUtils.createRoundedBackground(
                                "#10C47D",
                                floatArrayOf(25f, 25f, 25f, 25f, 25f, 25f, 25f, 25f)
                            ))

                    }

                    "SELL" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).text =
                            "Sell more"

                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).background =
                            (AppUtils.createRoundedBackground(
                                "#E55C5C",
                                floatArrayOf(25f, 25f, 25f, 25f, 25f, 25f, 25f, 25f)
                            ))
                    }

                }

                requireView().findViewById<AppCompatTextView>(R.id.omsTime).text =
                    DateFormats.formatDateTime(order.order_entry_time)
                // An exchange time of zero is shown as "NA" instead of being formatted as a real
                // timestamp.
                requireView().findViewById<AppCompatTextView>(R.id.exchangeTime).text =
                    if (order.exchange_time != 0L) DateFormats.formatDateTime(order.exchange_time) else "NA"
                requireView().findViewById<AppCompatTextView>(R.id.triggerPrice).text =
                    String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(order.exchange,order.trigger_price)
                    )
                requireView().findViewById<AppCompatTextView>(R.id.averagePrice).text =
                    String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(order.exchange,order.average_price)
                    )
                // The observer is bound to the view lifecycle, so it stops getting updates once
                // this view is destroyed, and it is attached before any leg load is launched
                // below.
                viewModel.listLiveData.observe(viewLifecycleOwner, SpreadLegsObserver(this))
                // Spread legs are only loaded while the order has not fully completed
                val statusPojo = AppState.orderStatuses.firstOrNull {
                    // Matches a status enum's name against the order's status ignoring case; with
                    // no match, the fallback entry reports percent 50, so unknown statuses still
                    // count as unfinished.
                    it.status.toString().equals(order.order_status, true)
                } ?: OrderStatusPojo(
                    AppState.Status.DEFAULT,
                    order.order_status.capitalize(),
                    "8492A6",
                    50,
                    R.drawable.ic_pending
                )
                // Spread legs are only fetched when a spread token is present and the status is
                // not at 100 percent.
                if (order.spread_token != null && statusPojo.percent != 100) {
                    try {
                        // The token lists instrument tokens joined by dashes. For "111-222" with
                        // instrument_token "111", firstLeg is "111" and secondLeg is "222". If no
                        // leg matches, first throws NoSuchElementException, the catch below prints
                        // it, and nothing is loaded.
                        val legs = order.spread_token!!.split("-")
                        var firstLeg = ""
                        var secondLeg = ""
                        if (order.order_side == "BUY") {
                            firstLeg = legs.first { leg -> leg == order.instrument_token }
                            secondLeg = legs.first { leg -> leg != order.instrument_token }
                        } else {
                            firstLeg = legs.first { leg -> leg == order.instrument_token }
                            secondLeg = legs.first { leg -> leg != order.instrument_token }
                        }
                        // The order's exchange is put on the view model before the coroutine is
                        // launched.
                        viewModel.exchange = order.exchange
                        // Errors thrown inside the coroutine go to the shared handler rather than
                        // to the catch block around it, which only sees failures from the split
                        // and the leg lookups.
                        viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
                            viewModel.loadSpreadLegs(firstLeg, secondLeg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // For orders the view model classes as bracket or cover, the delete button reads
                // as exit; onClick applies the same check to pick the confirmation mode.
                if (viewModel.isBoOrCoverOrder(order)) {
                    requireView().findViewById<AppCompatTextView>(R.id.delete).text =
                        requireContext().resources.getString(R.string.exit)
                }
                // Modify and delete are only wired for orders, which lets onClick assert order is
                // non-null in those branches.
                requireView().findViewById<AppCompatTextView>(R.id.modify)
                    .setOnClickListener(this@OrderDetailsDialog)
                requireView().findViewById<AppCompatTextView>(R.id.delete)
                    .setOnClickListener(this@OrderDetailsDialog)
                requireView().findViewById<AppCompatTextView>(R.id.orderMore)
                    .setOnClickListener(this@OrderDetailsDialog)
            } ?: trade?.let { trade ->
                binding.trade = trade
                binding.omsId.text = trade.oms_order_id
                // trade_time is in seconds, so it is multiplied by 1000 to get milliseconds: 1
                // becomes 1000 ms. It is shown as a time of day in the fixed Asia/Kolkata zone; if
                // formatting fails, the exception text is shown instead.
                binding.exchange = try {
                    val sdf = SimpleDateFormat("HH:mm:ss")
                    sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                    sdf.format(Date(trade.trade_time * 1000L))
                } catch (e: Exception) {
                    e.toString()
                }
                // sideColors is keyed by the lowercased side, and its value is stored without the
                // hash, like the order status colors.
                binding.timeText.setTextColor(Color.parseColor("#" + AppState.sideColors[trade.order_side.lowercase(Locale.getDefault())]))
                binding.userId.text = trade.login_id
                binding.details.text = trade.product

                requireView().findViewById<AppCompatTextView>(R.id.priceVal).text =
                    String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(trade.exchange,trade.trade_price)
                    )
                requireView().findViewById<AppCompatTextView>(R.id.tradePrice).text =
                    String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(trade.exchange,trade.trade_price)
                    )
                when (trade.order_side) {

                    "BUY" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).text =
                            "Buy more"

                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).background =
                            (AppUtils.createRoundedBackground(
                                "#10C47D",
                                floatArrayOf(25f, 25f, 25f, 25f, 25f, 25f, 25f, 25f)
                            ))

                    }

                    "SELL" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).text =
                            "Sell more"

                        requireView().findViewById<AppCompatTextView>(R.id.orderMore).background =
                            (AppUtils.createRoundedBackground(
                                "#E55C5C",
                                floatArrayOf(25f, 25f, 25f, 25f, 25f, 25f, 25f, 25f)
                            ))
                    }

                }

                // Same seconds-to-milliseconds conversion and fixed zone as above, with the date
                // added; a failure puts the exception text in the field.
                requireView().findViewById<AppCompatTextView>(R.id.exchangeTime).text =
                    try {
                        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                        sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                        sdf.format(Date(trade.exchange_time * 1000L))
                    } catch (e: Exception) {
                        e.toString()
                    }
                requireView().findViewById<AppCompatTextView>(R.id.orderMore)
                    .setOnClickListener(this@OrderDetailsDialog)
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
    }

    /**
     * Each branch matches the id of a view wired in onViewCreated; the close button is wired for
     * both orders and trades.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                dismiss()
            }

            R.id.modify -> {
                // Any side other than exactly "BUY" opens the sell window.
                val orderWindowDialog = OrderWindowFragment.newInstance(
                    null,
                    order!!,
                    null,
                    if (order!!.order_side == "BUY") "windowBuy" else "windowSell"
                )
                // The tag lookup stops a second order window from being stacked on top, for
                // example after a quick double tap.
                if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null)
                    orderWindowDialog.show(childFragmentManager, OrderWindowFragment.TAG)
            }

            R.id.orderMore -> {
                when {
                    // A trade is checked first, so an order window for a trade is prefilled from
                    // the trade's price, product, exchange, token and symbol.
                    trade != null -> {
                        val orderWindowDialog = OrderWindowFragment.newInstance(
                            null,
                            null,
                            ModifyOrderParams(
                                1,
                                trade!!.trade_price,
                                trade!!.product,
                                trade!!.exchange,
                                trade!!.instrument_token,
                                trade!!.trading_symbol,
                                trade!!.trade_price,
                                null,
                                false
                            ),
                            if (trade!!.order_side == "BUY") "windowBuy" else "windowSell"
                        )
                        if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null)
                            orderWindowDialog.show(childFragmentManager, OrderWindowFragment.TAG)
                    }

                    order != null -> {
                        // For an order, the window gets the order's price and order type, and 0.0
                        // where the trade variant passes its price a second time.
                        val orderWindowDialog = OrderWindowFragment.newInstance(
                            null,
                            null,
                            ModifyOrderParams(
                                1,
                                order!!.price,
                                order!!.product,
                                order!!.exchange,
                                order!!.instrument_token,
                                order!!.trading_symbol,
                                0.0,
                                order!!.order_type,
                                false
                            ),
                            if (order?.order_side == "BUY") "windowBuy" else "windowSell"
                        )
                        if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null)
                            orderWindowDialog.show(childFragmentManager, OrderWindowFragment.TAG)
                    }
                }
            }

            R.id.delete -> {
                val listener: DeleteConfirmDialog.ConfirmListener =
                    object : DeleteConfirmDialog.ConfirmListener {
                        // Runs when the user confirms in the delete dialog. The view must still
                        // exist at that point because of the non-null assertion. The order is
                        // captured before launching, so the coroutine works on that order even if
                        // the field changes later.
                        override fun onConfirm() {
                            val progressBar = view!!.findViewById<ProgressBar>(R.id.progressBar)
                            val selectedOrder = order!!
                            // The progress bar is shown before the request starts; the same view
                            // is passed to deleteOrder together with this dialog.
                            progressBar.visibility = View.VISIBLE
                            viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
                                viewModel.deleteOrder(progressBar, selectedOrder, this@OrderDetailsDialog)
                            }
                        }

                        // Cancelling leaves the sheet open and does nothing else.
                        override fun onCancel() {

                        }
                    }
                // The mode string follows the same bracket or cover check that relabelled the
                // button in onViewCreated.
                val deleteConfirmDialog =
                    DeleteConfirmDialog(
                        if (viewModel.isBoOrCoverOrder(order!!)) "exitOrder" else "deleteOrder",
                        listener
                    )
                deleteConfirmDialog.show(childFragmentManager, deleteConfirmDialog.tag)
            }
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is started, since registration is
     * tied to onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissDialogEvent(event: DismissDialogEvent) {
        dismiss()
    }

    /**
     * Sticky, so an order placed while this sheet was stopped is still delivered when it registers
     * again in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onOrderPlaced(event: OrderPlacedEvent) {
        // Removed before dismissing so the same sticky event does not close later subscribers or
        // the next instance of this sheet when they register.
        EventBus.getDefault().removeStickyEvent(OrderPlacedEvent::class.java)
        dismiss()

    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister call in onStop; non-sticky events posted
        // while the sheet is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
