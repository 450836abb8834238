/*
 * Runs a bottom-sheet order window for three jobs: entering a new order from an instrument,
 * modifying a live order, or filling in a basket entry from modify parameters. onViewCreated reads
 * the arguments and registers three LiveData observers, then loadOrderData picks the exchange
 * config and runs one prefill method. That prefill builds the order, type and product radio
 * groups, posts a Disable set and asks the view model for scrip info (eltaLin). The observers then
 * react: the disables observer enables or locks fields, the eltaLin observer attaches the text
 * watchers and the submit button, and the margin observer shows the required margin. Every
 * listener writes into the shared orderRequest, and most field handlers need eltaLin to be
 * assigned first.
 */
package `in`.bririlix.android.ui.dialogFragment.orderWindow

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R
import app.order.coroutine.modifyOrder
import app.order.coroutine.placeOrder
import app.databinding.PlaceOrderBinding
import app.common.ConfirmListener
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.order.coroutine.OrderWindowViewModel
import app.config.AppState as Constant
import app.config.Prefs
import app.config.AppUtils.formatPrice
import app.config.AppUtils.getKeyByValue as getExchangeName
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AddToBasketEvent
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.Disable
import `in`.bririlix.android.model.DismissDialogEvent
import `in`.bririlix.android.model.Exchange
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.model.NavigationEvent
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.model.Product
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.Type
import `in`.bririlix.android.ui.activity.basket.BasketActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.util.Locale

/**
 * A single instance is the side switch's change listener, the text watcher for every numeric field
 * and the click listener for every button. Each callback works out its source by view id or by
 * matching the changed text.
 */
class OrderWindowFragment() : BottomSheetDialogFragment(), CompoundButton.OnCheckedChangeListener,
    TextWatcher,
    View.OnClickListener {
    /**
     * Assigned in onCreateView before any other use. The layout reads orderRequest, enabledFlag,
     * validFlag, disable and price through it.
     */
    private lateinit var binding: PlaceOrderBinding
    /**
     * Last traded price already shown, starting at 0.0. Each new price is compared with it to
     * colour the ltp text, so the first positive price turns it green.
     */
    private var ltp: Double = 0.0
    /**
     * Scrip info delivered by eltaLinLiveData. Text watchers, steppers, submit and calculateMargin
     * all read it, and reading it before the observer assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eltaLin: EltaLinResult
    /**
     * Base price for prefilling the price and trigger fields and for margin. It comes from the
     * instrument ltp, the order price or modifyOrderParams.price, depending on which source
     * loadOrderData uses.
     */
    private var price: Double = 0.0
    /**
     * The three entry sources are read from the arguments. loadOrderData uses the first non-null
     * one in this order: instrument, then order, then modifyOrderParams.
     */
    var instrument: Instrument? = null
    /**
     * When non-null, the window is in modify mode: the order, type and product groups are locked,
     * and an order price is kept unless the type is Market.
     */
    var order: Order? = null
    var modifyOrderParams: ModifyOrderParams? = null
    /**
     * Config entry picked by loadOrderData. populateOrderTabs, populateOrderTypes and the prefill
     * methods all index into its order list, so it must be set before they run.
     */
    lateinit var exchange: Exchange
    /**
     * Read from the local database in onCreateView, which runs before onViewCreated calls
     * loadOrderData.
     */
    lateinit var config: AppConfigResponse
    /**
     * A basket with basket_type "HEDGE" locks the type and product groups and fixes the default
     * product in prefillInstrument.
     */
    var basket: Basket? = null
    /**
     * Either "windowBuy" or "windowSell". updateSideUi switches on this field, and
     * onCheckedChanged rewrites it whenever the side switch changes.
     */
    var type: String = ""
    /**
     * Exchange and token joined without a separator, for example "MCX" and "1234" give "MCX1234".
     * Incoming ticks are matched by building the same string from the event.
     */
    var instrumentKey = ""
    /**
     * The one mutable request shared by the binding, every listener and the view model. It is sent
     * as-is to placeOrder, modifyOrder or AddToBasketEvent.
     */
    val orderRequest = OrderRequest()
    /**
     * Resolved lazily through Koin, so it is created on first access.
     */
    private val viewModel: OrderWindowViewModel by viewModel()

    /**
     * Delivered on the main thread, and only while the fragment is registered with EventBus
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketWatchReceived(event: CompactMarketWatchEvent) {
        // Ticks for other scrips are ignored. Until a prefill method sets instrumentKey it is
        // empty, so no tick matches.
        if (instrumentKey == event.exchange + event.token) {
            //header
            binding.root.findViewById<AppCompatTextView>(R.id.changeText).text =
                "${event.change} (${formatPrice(event.exchange, event.pchange)}%)"
            // Colour follows direction: above the previous ltp is green, below is red, and an
            // equal price keeps the current colour.
            if (event.ltp > ltp) {
                binding.root.findViewById<TextView>(R.id.ltp)
                    .setTextColor(requireContext().getColor(R.color.textColorGreen))
            } else if (event.ltp < ltp) {
                binding.root.findViewById<TextView>(R.id.ltp)
                    .setTextColor(requireContext().getColor(R.color.red))
            }
            binding.root.findViewById<AppCompatTextView>(R.id.ltp).text =
                requireContext().resources.getString(R.string.rupee_text)
                    .format(formatPrice(event.exchange, event.ltp))
            // binding.price carries the formatted tick price for the layout, alongside the rupee
            // text set just above.
            binding.price = formatPrice(event.exchange, event.ltp)
            // Stored only after the comparison above, so the next tick is coloured against this
            // one.
            ltp = event.ltp
            instrument?.highDpr = event.highDpr
            instrument?.lowDpr = event.lowDpr
            // Ticks can arrive before the scrip info has been loaded
            if (::eltaLin.isInitialized) {
                // Tick limits are divided by 100 before they are stored, so 12345.0 becomes
                // 123.45.
                eltaLin.higher_circuit_limit = event.highDpr / 100
                eltaLin.lower_circuit_limit = event.lowDpr / 100
            }
        }
    }

    companion object {
        @JvmField
        val TAG = OrderWindowFragment::class.java.simpleName
        /**
         * Packs every parameter into the arguments Bundle under the keys that onViewCreated reads
         * back. basketOrderId is read only when submitting inside BasketActivity.
         */
        fun newInstance(

            instrument: Instrument?,
            order: Order?,
            modifyOrderParams: ModifyOrderParams?,
            type: String,
            basket: Basket? = null,
            basketOrderId: String? = null
        ): OrderWindowFragment {
            // Uses the no-argument constructor with arguments, so the fragment can be recreated
            // from its Bundle.
            val fragment = OrderWindowFragment()
            val args = Bundle()
            args.putParcelable("instrument", instrument)
            args.putParcelable("order", order)
            args.putParcelable("modifyOrder", modifyOrderParams)
            args.putString("type", type)
            args.putParcelable("basket", basket)
            args.putString("basketOrderId", basketOrderId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflates the data-binding layout, loads config and binds the shared orderRequest before any
     * prefill runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_window,
            container,
            false
        )

        // Synchronous DAO read on the calling thread. config is lateinit, and loadOrderData reads
        // it later in onViewCreated.
        config =
            AppDataBase.getInstance(context).getLocalDao().getConfig()
        binding.orderRequest = orderRequest
        // Both flags start false. populateProducts sets enabledFlag, and the validity listener
        // sets validFlag once IOC is chosen.
        binding.enabledFlag = false
        binding.validFlag = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Observers are registered before loadOrderData, so the Disable value and scrip info that the
     * prefill triggers reach them. If arguments are null, only the close and order-book buttons
     * get listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            instrument = it.getParcelable("instrument")
            order = it.getParcelable("order")
            modifyOrderParams = it.getParcelable("modifyOrder")
            // An absent "type" gives "", which matches neither branch in updateSideUi, so the side
            // UI is left unchanged.
            type = it.getString("type", "")
            basket = it.getParcelable("basket")
            // Live data to update UI
            viewModel.disablesLiveData.observe(viewLifecycleOwner) {
                val disable = it as Disable
                binding.disable = disable
                Log.d("priceTag", price.toString())
                //price
                binding.root.findViewById<AppCompatEditText>(R.id.price).setText(
                    if (disable.price) price.toString() else ""
                )
                // An enabled price takes the base price and a disabled one sends 0.0. For example,
                // a type with price disabled leaves orderRequest.price at 0.0 even when the price
                // field is 101.5.
                orderRequest.price = if (disable.price) price else 0.0

                //trigger price
                if (disable.triggerPrice) {
                    // Falls back to the base price when no positive price is set. With
                    // orderRequest.price 0.0 and price 101.5, the trigger is prefilled as 101.5.
                    val triggerBase = if (orderRequest.price > 0) orderRequest.price else price
                    // CDS prices get four decimals and others two, and grouping commas are
                    // stripped. For example, 1234.5 becomes "1234.50", or "1234.5000" for CDS.
                    binding.root.findViewById<AppCompatEditText>(R.id.triggerPrice)
                        .setText((if (instrument?.exchange.toString().uppercase(Locale.getDefault()) == "CDS") DecimalFormat("#,##,##0.0000").format(triggerBase)
                        else DecimalFormat("#,##,##0.00").format(triggerBase)).replace(",", ""))
                    // Set from the same base shown in the field. The text set above reaches
                    // afterTextChanged only once the watchers are attached.
                    orderRequest.trigger_price = triggerBase
                    // Enabled fields take the theme's iconColor attribute, while disabled ones use
                    // disabled_text_color.
                    binding.root.findViewById<AppCompatEditText>(R.id.triggerPrice).setTextColor(
                        TypedValue().also {
                            requireContext().theme.resolveAttribute(R.attr.iconColor, it, true)
                        }.data
                    )
                    // Stepper buttons get this fragment as listener only while the field is
                    // enabled. Clearing the listener makes taps on a disabled field do nothing.
                    binding.root.findViewById<AppCompatImageView>(R.id.triggerPriceInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.triggerPriceDec)
                        .setOnClickListener(this)
                } else {
                    // A disabled trigger shows "0.00" and sends 0.0, whatever was typed before.
                    binding.root.findViewById<AppCompatEditText>(R.id.triggerPrice)
                        .setText("0.00")
                    orderRequest.trigger_price = 0.0
                    binding.root.findViewById<AppCompatEditText>(R.id.triggerPrice)
                        .setTextColor(requireContext().getColor(R.color.disabled_text_color))
                    binding.root.findViewById<AppCompatImageView>(R.id.triggerPriceInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.triggerPriceDec)
                        .setOnClickListener(null)
                }
                // A modified order keeps its own price unless it is a market order
                if (order != null && !orderRequest.orderType.equals("Market", true)) {
                    // Overrides the price set above with the live order's price, formatted the
                    // same way as the trigger field.
                    val orderPrice = order!!.price
                    binding.root.findViewById<AppCompatEditText>(R.id.price)
                        .setText((if (order!!.exchange.uppercase(Locale.getDefault()) == "CDS") DecimalFormat("#,##,##0.0000").format(orderPrice)
                        else DecimalFormat("#,##,##0.00").format(orderPrice)).replace(",", ""))
                    orderRequest.price = order!!.price
                }
                // Unlike the trigger branch, this changes only colour and steppers. The price
                // value was already decided above.
                if (disable.price) {
                    binding.root.findViewById<AppCompatEditText>(R.id.price).setTextColor(
                        TypedValue().also {
                            requireContext().theme.resolveAttribute(R.attr.iconColor, it, true)
                        }.data
                    )
                    binding.root.findViewById<AppCompatImageView>(R.id.priceInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.priceDec)
                        .setOnClickListener(this)
                } else {
                    binding.root.findViewById<AppCompatEditText>(R.id.price)
                        .setTextColor(requireContext().getColor(R.color.disabled_text_color))
                    binding.root.findViewById<AppCompatImageView>(R.id.priceInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.priceDec)
                        .setOnClickListener(null)
                }

                //stoploss
                if (disable.stoploss) {
                    binding.root.findViewById<AppCompatImageView>(R.id.stoplossInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.stoplossDec)
                        .setOnClickListener(this)
                } else {
                    binding.root.findViewById<AppCompatImageView>(R.id.stoplossInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.stoplossDec)
                        .setOnClickListener(null)
                }

                //target
                if (disable.target) {
                    binding.root.findViewById<AppCompatImageView>(R.id.targetInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.targetDec)
                        .setOnClickListener(this)
                } else {
                    binding.root.findViewById<AppCompatImageView>(R.id.targetInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.targetDec)
                        .setOnClickListener(null)
                }

                //trailing stoploss
                if (disable.trailingStoploss) {
                    binding.root.findViewById<AppCompatImageView>(R.id.trailingStoplossInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.trailingStoplossDec)
                        .setOnClickListener(this)
                } else {
                    binding.root.findViewById<AppCompatImageView>(R.id.trailingStoplossInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.trailingStoplossDec)
                        .setOnClickListener(null)
                }

                //disclose qty
                if (disable.discQty) {
                    binding.root.findViewById<AppCompatEditText>(R.id.discloseQty).setTextColor(
                        TypedValue().also {
                            requireContext().theme.resolveAttribute(R.attr.iconColor, it, true)
                        }.data
                    )
                    binding.root.findViewById<AppCompatImageView>(R.id.discloseQtyInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.discloseQtyDec)
                        .setOnClickListener(this)
                } else {
                    binding.root.findViewById<AppCompatEditText>(R.id.discloseQty)
                        .setTextColor(requireContext().getColor(R.color.disabled_text_color))
                    binding.root.findViewById<AppCompatImageView>(R.id.discloseQtyInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.discloseQtyDec)
                        .setOnClickListener(null)
                }
                //qty
                if (disable.qty) {
                    binding.root.findViewById<AppCompatEditText>(R.id.qty).setTextColor(
                        TypedValue().also {
                            requireContext().theme.resolveAttribute(R.attr.iconColor, it, true)
                        }.data
                    )
                    binding.root.findViewById<AppCompatImageView>(R.id.qtyInc)
                        .setOnClickListener(this)
                    binding.root.findViewById<AppCompatImageView>(R.id.qtyDec)
                        .setOnClickListener(this)
                } else {
                    binding.root.findViewById<AppCompatEditText>(R.id.qty)
                        .setTextColor(requireContext().getColor(R.color.disabled_text_color))
                    binding.root.findViewById<AppCompatImageView>(R.id.qtyInc)
                        .setOnClickListener(null)
                    binding.root.findViewById<AppCompatImageView>(R.id.qtyDec)
                        .setOnClickListener(null)
                }

                //validation
                val options =
                    ArrayList<String>().also {
                        // DAY is always offered. IOC is added as the second option only when the
                        // Disable set allows it.
                        it.add("DAY")
                        if (disable.ioc) {
                            it.add("IOC")
                        }
                    }
                // Built by the view model from the labels. Child positions match positions in
                // options.
                val radioGroup: RadioGroup = viewModel.createRadioGroup(options)
                // Maps the checked child's position back to options to set validity. validFlag
                // becomes true only when IOC is chosen, compared without regard to case.
                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    val radioButton: RadioButton = group.findViewById(checkedId)
                    val index = group.indexOfChild(radioButton)
                    orderRequest.validity = options[index]
                    binding.validFlag = options[index].equals("IOC", true)
                }
                // For an instrument entry with saved settings and IOC allowed, the saved validity
                // picks the child: IOC at position 1 if it contains "IOC", otherwise DAY. Every
                // other case starts on DAY. Checking fires the listener above, which writes
                // orderRequest.validity.
                if (instrument != null && Constant.userSettings != null && disable.ioc) {
                    radioGroup.getChildAt(if (!Constant.userSettings!!.validity.contains("IOC")) 0 else 1).id.let {
                        radioGroup.check(
                            it
                        )
                    }
                } else {
                    radioGroup.check(radioGroup.getChildAt(0).id)
                }
                // When modifying a bracket or cover order, the validity choice stays fixed at what
                // was just checked.
                if (order != null) {
                    if (orderRequest.order == "BO" || orderRequest.order == "CO") {
                        for (i in 0 until radioGroup.childCount) {
                            radioGroup.getChildAt(i).isEnabled = false
                        }
                    }
                }
                // The container is cleared first because this observer runs again on each type
                // change. Without that, groups would pile up.
                requireView().findViewById<RadioGroup>(R.id.validation).removeAllViews()
                requireView().findViewById<RadioGroup>(R.id.validation)
                    .addView(radioGroup)
            }

            // Order switch
            updateSideUi(type)
            // Runs each time scrip info arrives. It assigns eltaLin before anything else here
            // reads it.
            viewModel.eltaLinLiveData.observe(viewLifecycleOwner) {
                val eltaLinResult = it as EltaLinResult
                eltaLin = eltaLinResult
                // When eltaLin.exchange is 4, the price-like fields also accept a sign; otherwise
                // they take unsigned decimals. Quantity fields keep the layout's input type.
                val inputType = if (eltaLin.exchange == 4)
                    EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL or EditorInfo.TYPE_NUMBER_FLAG_SIGNED
                else
                    EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
                requireView().findViewById<AppCompatEditText>(R.id.price).inputType =
                    inputType
                requireView().findViewById<AppCompatEditText>(R.id.triggerPrice).inputType =
                    inputType

                requireView().findViewById<AppCompatEditText>(R.id.stoploss).inputType =
                    inputType

                requireView().findViewById<AppCompatEditText>(R.id.target).inputType =
                    inputType

                requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss).inputType =
                    inputType

                //exchange switch
                val options = ArrayList<String>()
                // At most two entries: this scrip's exchange and the view model's other
                // eltaLinResult. The switch is shown only when both exist.
                if (viewModel.eltaLinLiveData.value != null) options.add(
                    getExchangeName(viewModel.eltaLinLiveData.value!!.exchange)
                )
                if (viewModel.eltaLinResult != null) options.add(
                    getExchangeName(viewModel.eltaLinResult!!.exchange)
                )
                // Hidden unless both exchange entries exist, although the group is still built and
                // checked below.
                requireView().findViewById<RadioGroup>(R.id.exchangeSwitch)
                    .visibility =
                    if (options.size > 1) View.VISIBLE else View.GONE
                // A fresh horizontal group is built on each delivery, using the view model's
                // context.
                val radioGroup = RadioGroup(viewModel.context)
                radioGroup.orientation = LinearLayout.HORIZONTAL
                for (i in 1..options.size) {
                    val radioButton = RadioButton(viewModel.context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Margins are raw pixel values. Padding uses the ten_dp and two_dp dimension
                    // resources.
                    params.setMargins(0, 5, 15, 5)
                    radioButton.layoutParams = params
                    radioButton.id = View.generateViewId()
                    radioButton.text = options[i - 1]
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                    radioButton.typeface = ResourcesCompat.getFont(viewModel.context, R.font.rubik_regular)
                    // Prefs must have been built in the application class; otherwise this throws
                    // for every button.
                    val preferences = Prefs.preferences
                        ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                    // A saved "theme_dark" picks the dark text selector, and any other value picks
                    // the default one.
                    val selectedTheme = preferences.getString("selected_theme", "")!!
                    radioButton.setTextColor(
                        ContextCompat.getColorStateList(
                            viewModel.context,
                            if (selectedTheme == "theme_dark") R.color.selector_exchange_radio_text_dark
                            else R.color.selector_exchange_radio_btn
                        )
                    )
                    radioButton.setPadding(
                        viewModel.context.resources.getDimensionPixelSize(R.dimen.ten_dp),
                        viewModel.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                        viewModel.context.resources.getDimensionPixelSize(R.dimen.ten_dp),
                        viewModel.context.resources.getDimensionPixelSize(R.dimen.two_dp)
                    )
                    radioGroup.addView(radioButton)
                }
                // Any selection only recalculates margin from the current orderRequest, eltaLin
                // and base price. The chosen exchange is not written to orderRequest here.
                radioGroup.setOnCheckedChangeListener { _, _ ->
                    viewModel.calculateMargin(orderRequest, eltaLin, price)
                }

                // Checking fires the listener, so margin is calculated once here. eltaLin is
                // already assigned above, which is required for that call.
                radioGroup.check(radioGroup.getChildAt(0).id)
                // Replaces whatever group an earlier delivery added.
                requireView().findViewById<RadioGroup>(R.id.exchangeSwitch).removeAllViews()
                requireView().findViewById<RadioGroup>(R.id.exchangeSwitch)
                    .addView(radioGroup)
                val disclosedQtyEditText =
                    requireView().findViewById<AppCompatEditText>(R.id.discloseQty)
                // Watchers are attached only after scrip info arrives. Text set earlier by the
                // prefill code does not reach afterTextChanged, which needs eltaLin.
                disclosedQtyEditText.addTextChangedListener(this)
                requireView().findViewById<AppCompatEditText>(R.id.price).addTextChangedListener(
                    this
                )
                requireView().findViewById<AppCompatEditText>(R.id.triggerPrice)
                    .addTextChangedListener(
                        this
                    )
                requireView().findViewById<AppCompatEditText>(R.id.stoploss)
                    .addTextChangedListener(
                        this
                    )

                requireView().findViewById<AppCompatEditText>(R.id.target)
                    .addTextChangedListener(
                        this
                    )

                requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss)
                    .addTextChangedListener(
                        this
                    )
                val quantityEditText =
                    requireView().findViewById<AppCompatEditText>(R.id.qty)
                quantityEditText.addTextChangedListener(this)
                // Submit is wired only here, so it cannot be used until scrip info has loaded and
                // eltaLin is assigned.
                requireView().findViewById<AppCompatTextView>(R.id.submitBtn)
                    .setOnClickListener(this)
                // For an instrument on any exchange except MCX, quantity starts at the board lot.
                // Setting the text fires the watcher, which validates it, stores it and
                // recalculates margin.
                if (instrument != null) {
                    if (!instrument!!.exchange.equals("MCX", true)) {
                        quantityEditText.setText(eltaLinResult.board_lot_quantity.toString())
                        return@observe
                    }
                }
                // With modify parameters, the board lot replaces the quantity only when not
                // squaring off and not on MCX. Otherwise the field keeps what prefillModifyOrder
                // wrote.
                if (modifyOrderParams == null) return@observe
                if (modifyOrderParams!!.isSquaringOff) return@observe
                if (modifyOrderParams!!.exchange.equals(
                        "MCX",
                        true
                    )) return@observe
                quantityEditText.setText(eltaLinResult.board_lot_quantity.toString())
            }
            // Shows the margin computed by calculateMargin. Required margin uses four decimals for
            // CDS and two otherwise.
            viewModel.marginLiveData.observe(viewLifecycleOwner) {
                val margin = it as Double
                val marginLayout = requireView().findViewById<LinearLayout>(R.id.marginLayout)
                marginLayout.visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.reqMargin).text =
                    "Req. Margin : ${
                        requireContext().getString(R.string.rupee_text).format(
                            orderRequest.exchange.toString().uppercase(Locale.getDefault()).let {
                                if (it == "CDS") DecimalFormat("#,##,##0.0000").format(margin)
                                else DecimalFormat("#,##,##0.00").format(margin)
                            }
                        )
                    }"
                // Available margin comes from the shared availableBalance value, which must be
                // non-null when margin arrives.
                requireView().findViewById<AppCompatTextView>(R.id.availMargin).text =
                    "Avail. Margin : ${requireContext().getString(R.string.rupee_text).format(Constant.availableBalance.value!!)}"
            }
            // Any failure while choosing the exchange or prefilling is printed and swallowed. The
            // window then stays open with whatever was filled so far.
            try {
                loadOrderData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // These three listeners are set even without arguments, so the window can always be
        // closed.
        requireView().findViewById<AppCompatTextView>(R.id.closeDialog).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.openOrderBook).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
    }

    /**
     * Picks the exchange config entry for the first available source and runs its prefill. Each
     * branch finishes with a Unit result, so the elvis chain stops at the first non-null source.
     */
    private fun loadOrderData() {
        instrument?.let {
            // Spread instruments match the config by their execution name in upper case, so
            // "spread" finds "SPREAD". Others match by the exchange name.
            if (it.execution != null && it.execution!!.equals(
                    "SPREAD",
                    true
                )
            ) {
                // firstOrNull followed by !! throws when no config entry matches. The caller
                // catches that and no prefill happens.
                exchange =
                    config.exchange.firstOrNull { exchange -> exchange.name == instrument!!.execution!!.uppercase(Locale.getDefault()) }!!

                prefillInstrument(instrument!!)
            } else {
                exchange =
                    config.exchange.firstOrNull { exchange -> exchange.name == instrument!!.exchange }!!

                prefillInstrument(instrument!!)
            }
        } ?: order?.let {
            // An execution_type containing "SPD" selects the "SPREAD" entry. first throws if the
            // config has none.
            if (it.execution_type != null && it.execution_type!!.contains("SPD")) {
                exchange =
                    config.exchange.first { exchange -> exchange.name == "SPREAD" }
                prefillFromOrder(order!!)
            } else {
                exchange =
                    config.exchange.firstOrNull { exchange -> exchange.name == order!!.exchange }!!
                prefillFromOrder(order!!)
            }
        } ?: modifyOrderParams?.let {
            // The base price must be present in the parameters; a null price throws before any
            // prefill happens.
            price = it.price!!
            exchange =
                config.exchange.firstOrNull { exchange -> exchange.name == modifyOrderParams!!.exchange }!!
            prefillModifyOrder(modifyOrderParams!!)
        }
    }

    /**
     * Switches on the type field, not the parameter; both callers pass that same field.
     */
    fun updateSideUi(type: String) {
        // The listener is attached before isChecked is set. A change in state fires
        // onCheckedChanged, which calls back here with the same type, so the second assignment
        // changes nothing and the recursion stops.
        requireView().findViewById<SwitchCompat>(R.id.orderSwitch)
            .setOnCheckedChangeListener(this)
        when (this.type) {
            "windowSell" -> {
                requireView().findViewById<SwitchCompat>(R.id.orderSwitch).isChecked = true
                // Inside BasketActivity the button reads add_to_basket instead of buy or sell. Its
                // colour still follows the side.
                requireView().findViewById<AppCompatTextView>(R.id.submitBtn).text =
                    if (requireActivity() is BasketActivity) requireContext().resources.getString(
                        R.string.add_to_basket
                    ) else requireContext().resources.getString(R.string.sell)
                requireView().findViewById<AppCompatTextView>(R.id.submitBtn).setBackgroundColor(
                    requireContext().getColor(R.color.red)
                )
                orderRequest.order_side = "SELL"

            }

            "windowBuy" -> {
                requireView().findViewById<SwitchCompat>(R.id.orderSwitch).isChecked = false
                requireView().findViewById<AppCompatTextView>(R.id.submitBtn).text =
                    if (requireActivity() is BasketActivity) requireContext().resources.getString(
                        R.string.add_to_basket
                    ) else requireContext().resources.getString(R.string.buy)
                requireView().findViewById<AppCompatTextView>(R.id.submitBtn).setBackgroundColor(
                    requireContext().getColor(R.color.green_500)
                )
                orderRequest.order_side = "BUY"

            }
        }
    }

    /**
     * Builds the order tabs from the exchange config. Checking a tab cascades into
     * populateOrderTypes and then populateProducts, and each pass rebuilds those groups.
     */
    fun populateOrderTabs(selectedPos: Int, typeIndex: Int, product: Product?) {
        val options = ArrayList<String>()
        for (label in exchange.order) {
            options.add(
                label.label
            )
        }
        val radioGroup: RadioGroup = viewModel.createRadioGroup(options)
        // Every tab change sets orderRequest.order, asks for the trigger range and rebuilds the
        // types. It reuses the typeIndex and product captured from this call, so they act as
        // defaults for every tab.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            orderRequest.order = exchange.order[index].name
            viewModel.fetchTriggerPriceRange(orderRequest, binding)
            populateOrderTypes(index, typeIndex, product)
        }
        // Checking fires the listener above right away, so the order, type and product groups are
        // all populated before this method returns.
        radioGroup.check(radioGroup.getChildAt(selectedPos).id)
        // When modifying an order, every tab is locked after the initial selection.
        if (order != null) {
            for (i in 0 until radioGroup.childCount) {
                radioGroup.getChildAt(i).isEnabled = false
            }
        }
        requireView().findViewById<RadioGroup>(R.id.orders).removeAllViews()
        requireView().findViewById<RadioGroup>(R.id.orders)
            .addView(radioGroup)
    }

    /**
     * Prefills from a tapped instrument: shows the header, requests scrip info and builds the tabs
     * from saved settings or defaults. The request fields are reset at the end.
     */
    fun prefillInstrument(instrument: Instrument) {
        binding.root.findViewById<AppCompatTextView>(R.id.displayName).text =
            instrument.display_name
        instrumentKey = instrument.exchange + instrument.token
        // Scrip info arrives later through eltaLinLiveData, so nothing in this method may read
        // eltaLin.
        viewModel.fetchEltaLin(
            instrument.exchange,
            instrument.token,
            instrument.execution,
            true
        )
        binding.root.findViewById<AppCompatTextView>(R.id.changeText)
            .text = "" + "${instrument.change} (${
            formatPrice(instrument.exchange, instrument.pchange)
        }%)"


        binding.root.findViewById<AppCompatTextView>(R.id.ltp).text =
            requireContext().resources.getString(R.string.rupee_text)
                .format(formatPrice(instrument.exchange, instrument.ltp))
        // The instrument's ltp becomes the base price for prefill and margin.
        price = instrument.ltp
        binding.price = formatPrice(instrument.exchange, instrument.ltp)

        orderRequest.exchange = instrument.exchange
        orderRequest.instrumentToken = instrument.token
        // With saved settings, the tab, type and product are picked by name. Without them, the
        // first tab and type are used, and a product is forced only for hedge baskets.
        if (Constant.userSettings != null) {
            try {
                // User defaults are matched as saved: by name ("CNC/NRML" is either product) or by
                // group label (REGULAR), ignoring case. An unknown value falls back to index 0.
                val orderIndex =
                    exchange.order.indexOfFirst { it.name.equals(Constant.userSettings!!.execution_type, true) || it.label.equals(Constant.userSettings!!.execution_type, true) }.let { if (it > -1) it else 0 }
                val typeIndex =
                    exchange.order[orderIndex].types.indexOfFirst { it.name.equals(Constant.userSettings!!.order_type, true) }.let { if (it > -1) it else 0 }
                // The saved product is split on "/" and the first product matching any part wins.
                // For example, "CNC/NRML" against products [MIS, NRML] gives index 1.
                val productIndex =
                    exchange.order[orderIndex].products.indexOfFirst { Constant.userSettings!!.product_type.split("/").any { p -> it.name.equals(p, true) } }.let { if (it > -1) it else 0 }
                // Steps run in order: populateOrderTabs cascades through types and products, then
                // the product and Disable set of the chosen indices are applied again on top.
                orderRequest.order = exchange.order[orderIndex].name
                populateOrderTabs(orderIndex, typeIndex, exchange.order[orderIndex].products.get(productIndex))
                orderRequest.product = exchange.order[orderIndex].products[productIndex].name
                populateProducts(exchange.order[orderIndex].products, exchange.order[orderIndex].products.get(productIndex))
                applyDisables(exchange.order[orderIndex].types[typeIndex].disables)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val products = exchange.order[0].products
            var product: Product? = null
            // Hedge baskets force the product to MIS or to CNC/NRML matching the basket. Any other
            // basket type leaves product null, so populateProducts checks the first one.
            if (basket?.basket_type == "HEDGE") {
                if (basket?.product_type == "MIS") {
                    product = products.first { it.name == "MIS" }
                } else if (basket?.product_type == "CNC" || basket?.product_type == "NRML") {
                    product = products.first { it.name == "CNC" || it.name == "NRML" }
                } else {
                    product = null
                }
            }
            populateProducts(products, product)
            populateOrderTabs(0, 0, product)
            applyDisables(exchange.order[0].types[0].disables)
        }
        // These resets run before the posted Disable value is delivered. The disables observer
        // then rewrites price and trigger_price from the base price afterwards.
        orderRequest.disclosed_quantity = 0
        orderRequest.quantity = 1
        orderRequest.price = 0.0
        orderRequest.trigger_price = 0.0
    }

    /**
     * Builds the type group for one tab and applies the checked type's Disable set, then rebuilds
     * the product group for that tab.
     */
    fun populateOrderTypes(index: Int, typeIndex: Int, product: Product?) {
        val options = ArrayList<String>()
        exchange.order[index].types.forEach {
            // Modifying an MCX LIMIT or MARKET order leaves SL and SLM out of the labels offered.
            if (order != null) {
                if (order!!.exchange == "MCX" && (order!!.order_type == "LIMIT" || order!!.order_type == "MARKET")) {
                    // Stop-loss types are not offered when modifying a plain MCX order
                    if (it.name == "SL" || it.name == "SLM") {
                        return@forEach
                    }
                }
            }
            options.add(
                it.label
            )
        }

        val radioGroup: RadioGroup = viewModel.createRadioGroup(options)
        radioGroup
            .setOnCheckedChangeListener { group, checkedId ->
                val position = group.indexOfChild(group.findViewById(checkedId))
                // The checked child's position is used directly as an index into this tab's type
                // list.
                orderRequest.orderType = exchange.order[index].types[position].name
                // Each type carries its own Disable set. Selecting a type re-applies it and
                // recalculates margin, and calculateMargin needs eltaLin to be assigned.
                val disables: Disable = exchange.order[index].types[position].disables
                applyDisables(disables)
                if (::eltaLin.isInitialized) viewModel.calculateMargin(orderRequest, eltaLin, price)
            }
        // Checking fires the listener, so orderType and the Disable set are applied before the
        // locks below.
        radioGroup.check(radioGroup.getChildAt(typeIndex).id)
        // Types are locked for a bracket or cover order being modified, and for hedge baskets.
        if (order != null) {
            if (orderRequest.order == "BO" || orderRequest.order == "CO") {
                for (i in 0 until radioGroup.childCount) {
                    radioGroup.getChildAt(i).isEnabled = false
                }
            }
        }
        if (basket != null) {
            if (basket!!.basket_type == "HEDGE") {
                for (i in 0 until radioGroup.childCount) {
                    radioGroup.getChildAt(i).isEnabled = false
                }
            }
        }
        requireView().findViewById<RadioGroup>(R.id.ordersTypes).removeAllViews()
        requireView().findViewById<RadioGroup>(R.id.ordersTypes)
            .addView(radioGroup)
        // Products follow the tab, and the preferred product is kept if this tab has it.
        populateProducts(exchange.order[index].products, product)
    }

    /**
     * For a cover or bracket order being modified, the flags are forced before posting. The
     * Disable object belongs to the config's type list, so these changes stay on it for later
     * selections of that type.
     */
    fun applyDisables(disable: Disable) {
        order?.let { order ->
            if (order.product == "CO") {
                // Cover orders start with everything off, and the type decides what reopens. For
                // example, CO LIMIT SELL ends with price and stoploss on and trigger off, while CO
                // with a non-LIMIT type turns on trigger only.
                disable.let {
                    it.stoploss = false
                    it.discQty = false
                    it.qty = false
                    it.target = false
                    it.trailingStoploss = false
                    it.price  = false
                    if (order.order_type == "LIMIT") {
                        it.price = true
                        it.triggerPrice = false
                        when (order.order_side) {
                            "BUY" -> it.price = true
                            "SELL" -> it.stoploss = true
                            else -> {}
                        }
                    } else {
                        it.price = false
                        it.triggerPrice = true
                    }
                }
            } else if (order.product == "BO") {
                // Bracket orders keep the LIMIT-or-trigger choice but reopen nothing by side. The
                // ioc flag is untouched in both branches.
                disable.let {
                    it.stoploss = false
                    it.discQty = false
                    it.qty = false
                    it.target = false
                    it.trailingStoploss = false
                    if (order.order_type == "LIMIT") {
                        it.price = true
                        it.triggerPrice = false
                    } else {
                        it.price = false
                        it.triggerPrice = true
                    }
                }
            }
        }
        // postValue delivers on the main thread after the current work finishes, so the disables
        // observer runs later, not inside this call.
        viewModel.disablesLiveData.postValue(disable)
    }

    /**
     * Builds the product group. enabledFlag tells the layout whether any products exist.
     */
    fun populateProducts(products: List<Product>, product: Product?) {
        binding.enabledFlag = products.isNotEmpty()
        val options = ArrayList<String>()
        products.forEach {
            options.add(
                it.label
            )
        }
        val radioGroup: RadioGroup = viewModel.createRadioGroup(options)
        // Maps the checked position back to the list to set orderRequest.product.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            orderRequest.product = products[index].name
        }
        // Preselects the given product by equality if it is in the list, otherwise the first one.
        // An empty list checks nothing and leaves orderRequest.product as it was.
        if (products.isNotEmpty()) {
            radioGroup.check(
                (if (product in products) radioGroup.getChildAt(products.indexOf(product)) else radioGroup.getChildAt(
                    0
                )).id
            )
        }
        // Products are locked when modifying an order or in a hedge basket.
        if (order != null) {
            for (i in 0 until radioGroup.childCount) {
                radioGroup.getChildAt(i).isEnabled = false
            }
        }
        if (basket != null) {
            if (basket!!.basket_type == "HEDGE") {
                for (i in 0 until radioGroup.childCount) {
                    radioGroup.getChildAt(i).isEnabled = false
                }
            }
        }
        requireView().findViewById<RadioGroup>(R.id.product).removeAllViews()
        requireView().findViewById<RadioGroup>(R.id.product)
            .addView(radioGroup)
    }

    /**
     * Checked means sell. The side is written to orderRequest first so that margin and trigger
     * range use the new side.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        type = if (isChecked) "windowSell" else "windowBuy"
        orderRequest.order_side = if (type == "windowBuy") "BUY" else "SELL"
        // eltaLin may not be loaded yet when the switch first fires. Reading it then throws, and
        // the margin update is skipped.
        try {
            viewModel.calculateMargin(orderRequest, eltaLin, price)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The trigger range is fetched again for the new side, then the button text and colour
        // follow.
        viewModel.fetchTriggerPriceRange(orderRequest, binding)
        updateSideUi(type)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Finds which field changed by comparing each field's text hashCode with s, in the order
     * below, and the first match wins. It then stores the parsed value, and for quantity and price
     * also recalculates margin. All branches need eltaLin.
     */
    override fun afterTextChanged(s: Editable?) {
        when {
            requireView().findViewById<AppCompatEditText>(R.id.discloseQty).text.hashCode() == s!!.hashCode() -> {
                // Non-empty text is validated by the view model, then the digits alone are stored
                // whatever the validation returned. For example, "1,000" is stored as 1000, and
                // empty text stores 0.
                if (!requireView().findViewById<AppCompatEditText>(R.id.discloseQty).text.isNullOrEmpty()) viewModel.validateQuantityInput(
                    binding.root.findViewById<AppCompatEditText>(
                        R.id.qty
                    ),
                    binding.root.findViewById<AppCompatEditText>(R.id.discloseQty), orderRequest,

                    eltaLin.board_lot_quantity, viewModel.validateDiscQtyAction,
                ).also {
                    orderRequest.disclosed_quantity =
                        requireView().findViewById<AppCompatEditText>(R.id.discloseQty).text.toString()
                            .replace(
                                "[^0-9]".toRegex(),
                                ""
                            ).toInt()
                } else orderRequest.disclosed_quantity = 0
            }

            // Same rule as disclosed quantity, and margin is recalculated after each stored value.
            // Empty text stores 0 without a margin update.
            requireView().findViewById<AppCompatEditText>(R.id.qty).text.hashCode() == s.hashCode() -> {
                if (!requireView().findViewById<AppCompatEditText>(R.id.qty).text.isNullOrEmpty()) {
                    viewModel.validateQuantityInput(
                        binding.root.findViewById<AppCompatEditText>(
                            R.id.qty
                        ),
                        binding.root.findViewById<AppCompatEditText>(R.id.discloseQty),
                        orderRequest,

                        eltaLin.board_lot_quantity, viewModel.validateQtyAction
                    ).also {
                        orderRequest.quantity =
                            requireView().findViewById<AppCompatEditText>(R.id.qty).text.toString()
                                .replace(
                                    "[^0-9]".toRegex(),
                                    ""
                                ).toInt()
                        viewModel.calculateMargin(orderRequest, eltaLin, price)
                    }
                } else orderRequest.quantity = 0
            }


            // Empty text stores 0.0. Text that fails validatePrice returns early, so orderRequest
            // keeps its last accepted price.
            requireView().findViewById<AppCompatEditText>(R.id.price).text.hashCode() == s.hashCode() -> {
                if (requireView().findViewById<AppCompatEditText>(R.id.price).text.isNullOrEmpty()) {
                    orderRequest.price = 0.0
                    return
                }
                if (!viewModel.validatePrice(
                        binding.root.findViewById<AppCompatEditText>(R.id.price),
                        eltaLin, orderRequest.exchange
                    )
                ) return

                orderRequest.price =
                    requireView().findViewById<AppCompatEditText>(R.id.price).text.toString()
                        .toDouble()
                // Margin here uses the price just typed, while other margin calls use the base
                // price field.
                viewModel.calculateMargin(orderRequest, eltaLin, orderRequest.price)
            }

            // The trigger, stoploss, target and trailing stoploss branches follow the price rule
            // but do not recalculate margin.
            requireView().findViewById<AppCompatEditText>(R.id.triggerPrice).text.hashCode() == s.hashCode() -> {
                if (requireView().findViewById<AppCompatEditText>(R.id.triggerPrice).text.isNullOrEmpty()) {
                    orderRequest.trigger_price = 0.0
                    return
                }
                if (!viewModel.validatePrice(
                        binding.root.findViewById<AppCompatEditText>(R.id.triggerPrice),
                        eltaLin,
                        orderRequest.exchange
                    )
                ) return

                orderRequest.trigger_price =
                    requireView().findViewById<AppCompatEditText>(R.id.triggerPrice).text.toString()
                        .toDouble()
            }

            requireView().findViewById<AppCompatEditText>(R.id.stoploss).text.hashCode() == s.hashCode() -> {
                if (requireView().findViewById<AppCompatEditText>(R.id.stoploss).text.isNullOrEmpty()) {
                    orderRequest.stoploss = 0.0
                    return
                }

                if (!viewModel.validatePrice(
                        binding.root.findViewById<AppCompatEditText>(R.id.stoploss),
                        eltaLin,
                        orderRequest.exchange
                    )
                ) return

                orderRequest.stoploss =
                    requireView().findViewById<AppCompatEditText>(R.id.stoploss).text.toString()
                        .toDouble()

            }

            requireView().findViewById<AppCompatEditText>(R.id.target).text.hashCode() == s.hashCode() -> {
                if (requireView().findViewById<AppCompatEditText>(R.id.target).text.isNullOrEmpty()) {
                    orderRequest.target = 0.0
                    return
                }

                if (!viewModel.validatePrice(
                        binding.root.findViewById<AppCompatEditText>(R.id.target),
                        eltaLin,
                        orderRequest.exchange
                    )
                ) return

                orderRequest.target =
                    requireView().findViewById<AppCompatEditText>(R.id.target).text.toString()
                        .toDouble()

            }

            requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss).text.hashCode() == s.hashCode() -> {
                if (requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss).text.isNullOrEmpty()) {
                    orderRequest.trailing_stoploss = 0.0
                    return
                }

                if (!viewModel.validatePrice(
                        binding.root.findViewById<AppCompatEditText>(R.id.trailingStoploss),
                        eltaLin,
                        orderRequest.exchange
                    )
                ) return

                orderRequest.trailing_stoploss =
                    requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss).text.toString()
                        .toDouble()

            }
        }
    }

    /**
     * Dispatches by view id. Each stepper computes a value from the last stored orderRequest
     * field, not from the text, and sets it as text so the watcher stores it.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.close -> dismiss()
            // DismissDialogEvent is posted before dismissing so subscribers can close related
            // windows.
            R.id.closeDialog -> {
                EventBus.getDefault().post(DismissDialogEvent(true))
                dismiss()
            }

            R.id.openOrderBook -> {
                EventBus.getDefault().post(DismissDialogEvent(true))
                // Posted sticky so that a screen registering after this window closes still
                // receives the navigation request.
                EventBus.getDefault().postSticky(NavigationEvent(2, 1))
                dismiss()
            }

            // The disclosed steppers pass the current quantity, and the quantity steppers pass the
            // disclosed quantity, so the view model can relate the two.
            R.id.discloseQtyDec ->
                requireView().findViewById<AppCompatEditText>(R.id.discloseQty)
                    .setText(
                        viewModel.adjustQuantity(
                            orderRequest.exchange,
                            orderRequest.disclosed_quantity,
                            eltaLin,
                            viewModel.decreaseAction,
                            orderRequest.quantity
                        )
                    )

            R.id.qtyDec -> requireView().findViewById<AppCompatEditText>(R.id.qty)
                .setText(
                    viewModel.getAdjustedLotQuantity(
                        orderRequest.exchange,
                        orderRequest.quantity,
                        eltaLin,
                        viewModel.decreaseAction,
                        orderRequest.disclosed_quantity
                    )
                )


            R.id.discloseQtyInc -> requireView().findViewById<AppCompatEditText>(R.id.discloseQty)
                .setText(
                    viewModel.adjustQuantity(
                        orderRequest.exchange,
                        orderRequest.disclosed_quantity,
                        eltaLin,
                        viewModel.increaseAction,
                        orderRequest.quantity
                    )
                )

            R.id.qtyInc -> requireView().findViewById<AppCompatEditText>(R.id.qty)
                .setText(
                    viewModel.getAdjustedLotQuantity(
                        orderRequest.exchange,
                        orderRequest.quantity,
                        eltaLin,
                        viewModel.increaseAction,
                        orderRequest.disclosed_quantity
                    )
                )

            // In a basket, submit validates and then posts a sticky AddToBasketEvent instead of
            // placing anything. The window is not dismissed here.
            R.id.submitBtn -> {
                if (requireActivity() is BasketActivity) {
                    val basketOrderId = arguments?.getString("basketOrderId")
                    val message = viewModel.validateOrder(orderRequest, eltaLin)
                    // The basket path accepts only the exact "ok", while the order path below
                    // ignores case.
                    if (message == "ok") {
                        EventBus.getDefault().postSticky(
                            AddToBasketEvent(
                                orderRequest,
                                eltaLin.trading_symbol,
                                basketOrderId
                            )
                        )
                    } else {
                        val context = requireContext()
                        GlobalScope.launch(Dispatchers.Main) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }

                    }
                    return

                }

                // Hides submit and shows progress until callback.onConfirm restores them.
                // onConfirm touches views, so it must run on the main thread.
                requireView().findViewById<AppCompatTextView>(R.id.submitBtn).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                val callback = object : ConfirmListener {
                    override fun onConfirm() {
                        requireView().findViewById<AppCompatTextView>(R.id.submitBtn).visibility =
                            View.VISIBLE
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                            View.GONE
                    }
                }
                val completeOrderLayout =
                    requireView().findViewById<LinearLayout>(R.id.completeOrderLayout)

                val message = viewModel.validateOrder(orderRequest, eltaLin)
                // A failed validation shows the message and restores the button at once.
                message.equals("ok", true).also {
                    if (it) {
                        // An order without an OMS id is new, otherwise it is being modified
                        if (orderRequest.oms_order_id.isEmpty()) {
                            // Runs on the view model's scope with the IO dispatcher.
                            // completeOrderLayout is passed only for new orders.
                            viewModel.scope.launch(Dispatchers.IO) {
                                viewModel.placeOrder(
                                    orderRequest,
                                    this@OrderWindowFragment,
                                    callback,
                                    completeOrderLayout
                                )
                            }
                        } else {
                            viewModel.scope.launch(Dispatchers.IO) {
                                viewModel.modifyOrder(
                                    orderRequest,
                                    this@OrderWindowFragment,
                                    callback
                                )
                            }
                        }
                    } else {
                        val context = viewModel.context
                        GlobalScope.launch(Dispatchers.Main) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                        callback.onConfirm()
                    }
                }

            }

            // The price-like steppers pass the instrument and context through to the view model;
            // the instrument is null for order and modify-parameter entries.
            R.id.priceDec -> requireView().findViewById<AppCompatEditText>(R.id.price)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.price,
                        eltaLin,
                        viewModel.decreaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.priceInc -> requireView().findViewById<AppCompatEditText>(R.id.price)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.price,
                        eltaLin,
                        viewModel.increaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.stoplossDec -> requireView().findViewById<AppCompatEditText>(R.id.stoploss)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.stoploss,
                        eltaLin,
                        viewModel.decreaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.stoplossInc -> requireView().findViewById<AppCompatEditText>(R.id.stoploss)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.stoploss,
                        eltaLin,
                        viewModel.increaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.targetDec -> requireView().findViewById<AppCompatEditText>(R.id.target)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.target,
                        eltaLin,
                        viewModel.decreaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.targetInc -> requireView().findViewById<AppCompatEditText>(R.id.target)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.target,
                        eltaLin,
                        viewModel.increaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.trailingStoplossDec -> requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.trailing_stoploss,
                        eltaLin,
                        viewModel.decreaseAction,
                        instrument,
                        requireContext()
                    )
                )

            R.id.trailingStoplossInc -> requireView().findViewById<AppCompatEditText>(R.id.trailingStoploss)
                .setText(
                    viewModel.adjustPrice(
                        orderRequest.exchange,
                        orderRequest.trailing_stoploss,
                        eltaLin,
                        viewModel.increaseAction,
                        instrument,
                        requireContext()
                    )
                )

            // Trigger steppers also pass the current price and side, so the view model can step
            // the trigger relative to them.
            R.id.triggerPriceDec -> requireView().findViewById<AppCompatEditText>(R.id.triggerPrice)
                .setText(
                    viewModel.adjustTriggerPrice(
                        orderRequest.exchange,
                        orderRequest.trigger_price,
                        eltaLin,
                        viewModel.decreaseAction,
                        orderRequest.price,
                        orderRequest.order_side,
                        instrument,
                        requireContext()
                    )
                )

            R.id.triggerPriceInc -> requireView().findViewById<AppCompatEditText>(R.id.triggerPrice)
                .setText(
                    viewModel.adjustTriggerPrice(
                        orderRequest.exchange,
                        orderRequest.trigger_price,
                        eltaLin,
                        viewModel.increaseAction,
                        orderRequest.price,
                        orderRequest.order_side,
                        instrument,
                        requireContext()
                    )
                )
        }
    }

    /**
     * Prefills modify mode from a live order: it picks the tab, copies every order field into
     * orderRequest and shows the cached ltp. The oms_order_id it copies makes submit take the
     * modify path.
     */
    fun prefillFromOrder(order: Order) {
        binding.root.findViewById<AppCompatTextView>(R.id.orderPlacedMsg).text =
            requireContext().resources.getString(R.string.order_modified_text)
        binding.root.findViewById<AppCompatTextView>(R.id.displayName).text =
            order.trading_symbol
        instrumentKey = order.exchange + order.instrument_token
        viewModel.fetchEltaLin(
            order.exchange,
            order.instrument_token,
            null,
            false
        )
        // Checked top to bottom. BO wins over CO, CO over AMO, and anything unmatched maps to the
        // RO tab; for example, product "CO" with amo true selects CO.
        val orderIndex = when {
            order.execution_type == "BO" || order.product == "BO" ->
                exchange.order.indexOfFirst { it.name == "BO" }
            order.execution_type == "CO" || order.product == "CO" ->
                exchange.order.indexOfFirst { it.name == "CO" }
            order.execution_type == "AMO" || order.amo ->
                exchange.order.indexOfFirst { it.name == "AMO" }
            order.execution_type == "SPD" ->
                exchange.order.indexOfFirst { it.name == "SPREAD" }
            else ->
                exchange.order.indexOfFirst { it.name == "RO" }
        }
        // Bracket and cover orders placed as SL-M need that type offered for modification
        if ((order.product == "BO" || order.product == "CO") && order.order_type.contains("SL-M")) {
            // An SL-M bracket or cover order gets an SLM type appended to the config's own type
            // list, so populateOrderTabs can select it.
            exchange.order[orderIndex].types.add(Type("SLM", "SL-M", Disable(true)))
        }
        // Hyphens are removed before matching without regard to case, so "SL-M" matches "SLM".
        val typeIndex = exchange.order[orderIndex].types.indexOfFirst {
            it.name.equals(order.order_type.replace("-", ""), true)
        }
        // The product is looked up in the first tab's products, whatever tab was chosen.
        val product = exchange.order[0].products.firstOrNull { it.name == order.product }
        populateOrderTabs(orderIndex, typeIndex, product)
        // Overrides orderRequest.order, which the tab check above set to the tab's name. Non-CO/BO
        // orders also rebuild the product group from the RO tab.
        when (order.execution_type) {
            "CO" -> orderRequest.order = "CO"
            "BO" -> orderRequest.order = "BO"
            else -> {
                exchange.order.firstOrNull { it.name == "RO" }?.let { regularOrder ->
                    populateProducts(
                        regularOrder.products,
                        regularOrder.products.firstOrNull { it.name == order.product }
                    )
                }
                orderRequest.order = if (order.execution_type == "AMO") "AMO"
                else if (order.execution_type == "SPD") "SPREAD" else "RO"
            }
        }
        // The exchange code must exist for the order's exchange in upper case; otherwise !! throws
        // and loadOrderData catches it.
        val token =
            Constant.exchangeCodes[order.exchange.uppercase(Locale.getDefault())]!!
        val subscriptionRequest = SubscriptionMessages.buildSubscribeMessage(
            token,
            order.instrument_token, Constant.subscriptionMode()
        )

        // When subscribe returns false, the snapshot cached under the same request, if any, fills
        // the header and ltp right away.
        if (!HydraSocketHelper.instance.subscribe(subscriptionRequest)) {
            val instrument =
                HydraSocketHelper.subscribedInstruments[subscriptionRequest]
            if (instrument != null) {
                binding.root.findViewById<AppCompatTextView>(R.id.changeText)
                    .text = "" + "${instrument.change} (${
                    formatPrice(
                        instrument.exchange,
                        instrument.pchange
                    )
                }%)"
                if (instrument.ltp > ltp) {
                    binding.root.findViewById<TextView>(R.id.ltp)
                        .setTextColor(requireContext().getColor(R.color.textColorGreen))
                } else if (instrument.ltp < ltp) {
                    binding.root.findViewById<TextView>(R.id.ltp)
                        .setTextColor(requireContext().getColor(R.color.red))

                }
                binding.root.findViewById<AppCompatTextView>(R.id.ltp).text =
                    requireContext().resources.getString(R.string.rupee_text)
                        .format(formatPrice(instrument.exchange, instrument.ltp))
                binding.price = formatPrice(instrument.exchange, instrument.ltp)
                ltp = instrument.ltp
            }
        }

        // Quantity shows what is still open. For example, 100 ordered with 40 filled shows 60, and
        // setting the text runs no watcher until scrip info arrives.
        requireView().findViewById<AppCompatEditText>(R.id.discloseQty)
            .setText(order.disclosed_quantity.toString())
        requireView().findViewById<AppCompatEditText>(R.id.qty)
            .setText((order.quantity - order.filled_quantity).toString())
        //stoploss trigger price
        binding.root.findViewById<AppCompatEditText>(R.id.triggerPrice)
            .setText(order.trigger_price.toString())

        orderRequest.exchange = order.exchange
        orderRequest.instrumentToken = order.instrument_token
        orderRequest.order_side = order.order_side
        orderRequest.oms_order_id = order.oms_order_id
        orderRequest.exchangeOrderId = order.exchange_order_id
        orderRequest.price = order.price
        orderRequest.trigger_price = order.trigger_price
        orderRequest.quantity = order.quantity - order.filled_quantity!!
        orderRequest.disclosed_quantity = order.disclosed_quantity
        orderRequest.orderType = order.order_type
        orderRequest.validity = order.validity
        orderRequest.product = order.product
        orderRequest.legOrderIndicator = order.leg_order_indicator
        orderRequest.last_activity_reference = order.last_activity_reference.toString()
        orderRequest.filled_quantity = order.filled_quantity!!
        orderRequest.remaining_quantity = order.remaining_quantity!!
        order.stop_loss_value?.let { orderRequest.stoploss = it }
        order.square_off_value?.let { orderRequest.target = it }
        order.trailing_stop_loss?.let { orderRequest.trailing_stoploss = it }
        orderRequest.isTrailing = order.is_trailing
        // The order's price becomes the base price for the disables observer and margin.
        price = order.price
        // Outside a basket, the Disable set of the first tab's type matching the order type is
        // applied, and the side switch is locked.
        if (requireActivity() !is BasketActivity) {
            applyDisables(exchange.order[0].types[exchange.order[0].types.indexOfFirst {
                it.name == order.order_type.replace(
                    "-",
                    ""
                )
            }].disables)
            binding.root.findViewById<SwitchCompat>(R.id.orderSwitch).isEnabled = false
        }
        binding.root.findViewById<AppCompatTextView>(R.id.submitBtn).text =
            if (requireActivity() is BasketActivity) "Replace to basket" else "Modify"
    }

    /**
     * Prefills from modify parameters, using only the first tab, and asks for scrip info after the
     * tabs are built. The ltp text is shown without the rupee sign until a cached snapshot
     * replaces it.
     */
    fun prefillModifyOrder(modifyOrder: ModifyOrderParams) {
        binding.root.findViewById<AppCompatTextView>(R.id.displayName).text =
            modifyOrder.trade_symbol
        instrumentKey = modifyOrder.exchange + modifyOrder.token
        binding.root.findViewById<AppCompatTextView>(R.id.ltp).text =
            if (modifyOrder.exchange.uppercase(Locale.getDefault()) == "CDS") {
                DecimalFormat("#,##,##0.0000").format(modifyOrder.ltp)
            } else {
                DecimalFormat("#,##,##0.00").format(modifyOrder.ltp)
            }

        // A null price leaves the base price that loadOrderData already set.
        modifyOrder.price?.let { price = it }
        // An unmatched order type falls back to the first type for the initial tab selection.
        val typeIndex =
            exchange.order[0].types.indexOfFirst { it.name == modifyOrder.orderType?.replace("-", "") }
                .let { if (it > -1) it else 0 }


        val product =

            exchange.order[0].products.firstOrNull { it.name == modifyOrder.product }
        populateOrderTabs(0, typeIndex, product)

        viewModel.fetchEltaLin(
            modifyOrder.exchange,
            modifyOrder.token,
            null,
            true
        )

        val token =
            Constant.exchangeCodes[modifyOrder.exchange.uppercase(Locale.getDefault())]!!
        val subscriptionRequest = SubscriptionMessages.buildSubscribeMessage(
            token,
            modifyOrder.token, Constant.subscriptionMode()
        )
        if (!HydraSocketHelper.instance.subscribe(subscriptionRequest)) {
            val instrument =
                HydraSocketHelper.subscribedInstruments[subscriptionRequest]
            if (instrument != null) {
                binding.root.findViewById<AppCompatTextView>(R.id.changeText)
                    .text = "" + "${instrument.change} (${
                    formatPrice(
                        instrument.exchange,
                        instrument.pchange
                    )
                }%)"
                if (instrument.ltp > ltp) {
                    binding.root.findViewById<TextView>(R.id.ltp)
                        .setTextColor(requireContext().getColor(R.color.textColorGreen))
                } else if (instrument.ltp < ltp) {
                    binding.root.findViewById<TextView>(R.id.ltp)
                        .setTextColor(requireContext().getColor(R.color.red))

                }
                binding.root.findViewById<AppCompatTextView>(R.id.ltp).text =
                    requireContext().resources.getString(R.string.rupee_text)
                        .format(formatPrice(instrument.exchange, instrument.ltp))
                binding.price = formatPrice(instrument.exchange, instrument.ltp)
                ltp = instrument.ltp
            }
        }
        // Without a product the request keeps the one the tab cascade checked.
        modifyOrder.product?.let {
            orderRequest.product = it
            populateProducts(
                exchange.order[0].products,
                exchange.order[0].products.firstOrNull { it.name == modifyOrder.product }
            )
        }

        // The quantity text may be replaced by the board lot when scrip info arrives; see the
        // eltaLin observer.
        requireView().findViewById<AppCompatEditText>(R.id.qty)
            .setText(modifyOrder.quantity.toString())
        modifyOrder.price?.let { orderRequest.price = it }
        orderRequest.quantity = modifyOrder.quantity
        orderRequest.exchange = modifyOrder.exchange
        orderRequest.instrumentToken = modifyOrder.token
        // Squaring off uses the first type's Disable set. Otherwise the type is matched by name
        // without a fallback.
        val typeIndex2 =
            if (modifyOrder.isSquaringOff) 0

            else exchange.order[0].types.indexOfFirst {
                it.name == modifyOrder.orderType?.replace("-", "")
            }
        applyDisables(
            (
                    exchange.order[0].types.get(
                        typeIndex2
                    )
                    ).disables
        )
    }


    override fun onStart() {
        super.onStart()
        // EventBus registration is paired with onStop; registering the same subscriber twice
        // throws in EventBus.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Expands the sheet fully once shown, so the whole form is visible without dragging.
     * design_bottom_sheet is the Material container id.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }
}
