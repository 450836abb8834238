/*
 * Shows a bottom sheet with the details of one holding passed in the arguments under "holding",
 * from which the user can square it off, buy more, open its instrument detail sheet, or pledge and
 * unpledge it. onCreateView inflates the data-bound layout; onViewCreated reads the app config
 * from the local database, fills the figures for the current HoldingsFragment.valueMode, works out
 * the pledge limits and wires the clicks. setupPledgeOptions stores the Pledge/Unpledge choice as
 * the view model's transactionType, which onClick reads. While started, EventBus price ticks
 * update the holding and redraw the MTM or P&L figures.
 */
package app.holding.details

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.common.ConfirmListener
import app.common.CoroutineUtils
import app.config.AppUtils
import app.config.ShowMessageCoroutine
import app.databinding.HoldingBinding
import app.edis.adapter.EDisBottomSheet
import app.holding.details.PledgeViewModel.TransactionType
import app.holdings.ui.HoldingsFragment
import app.holdings.ui.HoldingsFragment.ValueMode
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.Holding
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HoldingDetailsDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every later method writes figures through it, so none may run before
     * the view is inflated.
     */
    private lateinit var binding: HoldingBinding
    /**
     * Assigned in onViewCreated only when arguments exist; onClick and onMarketWatchReceived read
     * it, so a sheet shown without a "holding" argument throws on first use.
     */
    private lateinit var holding: Holding
    /**
     * Read from the local database in onViewCreated; setupPledgeOptions and the pledge branch of
     * onClick check its pledge flags.
     */
    private lateinit var config: AppConfigResponse

    /**
     * Built on first access through LazyModelInitializer; it keeps transactionType and sends the
     * pledge requests.
     */
    private val viewModel: PledgeViewModel by lazy(LazyModelInitializer(this, null, null))
    /**
     * Both limits stay 0 until onViewCreated derives them from the holding; the pledge button
     * rejects any typed quantity above the limit for the chosen type.
     */
    private var maxPledgeQty = 0
    private var maxUnpledgeQty = 0
    /**
     * Routes the clicks of the close icon, square-off, add-more, snapquote and pledge views, all
     * of which get this dialog as listener in onViewCreated.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.squareOff -> {
                // Square-off order prefilled with the full holding quantity priced at the last
                // traded price and flagged isSquaringOff = true.
                val params = ModifyOrderParams(
                    quantity = holding.quantity,
                    price = holding.ltp,
                    null,
                    exchange = holding.exchange,
                    token = holding.token,
                    trade_symbol = holding.trading_symbol,
                    ltp = holding.ltp,
                    null,
                    isSquaringOff = true
                )
                // The side opposes the position: a negative quantity (short) opens a buy window,
                // zero or positive opens a sell window.
                val fragment =
                    OrderWindowFragment.newInstance(
                        null,
                        null,
                        params,
                        if (holding.quantity < 0) "windowBuy" else "windowSell"
                    )
                // Skips showing when a window with this tag is already attached, so a quick double
                // tap does not stack two order windows.
                if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null) {
                    fragment.show(
                        childFragmentManager,
                        OrderWindowFragment.TAG
                    )
                }
            }
            R.id.close -> {
                dismiss()
            }
            R.id.addMore -> {
                // Same prefill as square-off but with isSquaringOff = false, and the window always
                // opens on the buy side.
                val params = ModifyOrderParams(
                    quantity = holding.quantity,
                    price = holding.ltp,
                    null,
                    exchange = holding.exchange,
                    token = holding.token,
                    trade_symbol = holding.trading_symbol,
                    ltp = holding.ltp,
                    null,
                    isSquaringOff = false
                )
                val fragment = OrderWindowFragment.newInstance(
                    null,
                    null,
                    params,
                    "windowBuy"
                )
                if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null) {
                    fragment.show(
                        childFragmentManager,
                        OrderWindowFragment.TAG
                    )
                }
            }
            R.id.snapquote -> {
                // A minimal Instrument built from the holding's symbol, token, exchange and last
                // price, enough for the detail sheet to look the instrument up.
                val instrument = Instrument(
                    display_name = holding.trading_symbol,
                    false,
                    false,
                    token = holding.token,
                    exchange = holding.exchange,
                    trading_symbol = holding.trading_symbol,
                    ltp = holding.ltp,
                )

                val instrumentDetail = InstrumentDetailFragment()
                val bundle = Bundle()
                bundle.putParcelable("instrument", instrument)
                bundle.putBoolean("isOptionChainAvailable", true)
                instrumentDetail.arguments = bundle
                // The tag check keeps a second detail sheet from opening over the first.
                if (childFragmentManager.findFragmentByTag("InstrumentDetailFragment") == null) {
                    instrumentDetail.show(childFragmentManager, "InstrumentDetailFragment")
                }
            }
            R.id.pledgeBtn -> {
                // An empty quantity field makes the tap do nothing; a non-empty one is parsed with
                // toInt for the limit check and the request.
                if (!requireView().findViewById<AppCompatEditText>(R.id.pledgeQty).text.isNullOrEmpty()) {
                    // transactionType is set by the radio group in setupPledgeOptions; if that
                    // never ran, neither branch matches and nothing happens.
                    if (viewModel.transactionType == TransactionType.PLEDGE.name) {
                        //send order of type pledge
                        if (requireView().findViewById<AppCompatEditText>(R.id.pledgeQty)?.text.toString()
                                .toInt() > maxPledgeQty
                        ) {
                            // The limit is inclusive: with maxPledgeQty 95, typing 95 proceeds
                            // while 96 only shows this message on the main thread.
                            CoroutineUtils.launch(
                                GlobalScope,
                                Dispatchers.Main,
                                null,
                                ShowMessageCoroutine(
                                    requireContext(),
                                    "Qty should not be greater than max pledge qty",
                                    null
                                ),
                                2,
                                null
                            )
                        } else {
                            // With e-pledge on, the quantity field is hidden by setupPledgeOptions
                            // and the whole holding goes to EDisBottomSheet with pledging = true
                            // instead of a request from here.
                            if (config.isEPledgeEnabled) {
                                val bottomSheetDialog = EDisBottomSheet()
                                val bundle = Bundle()
                                bundle.putBoolean("pledging", true)
                                bundle.putParcelable("selectedHolding", holding)
                                bottomSheetDialog.arguments = bundle
                                bottomSheetDialog.show(
                                    childFragmentManager,
                                    bottomSheetDialog.tag
                                )
                            } else {
                                // The button is swapped for the progress bar while the request
                                // runs, so it cannot be tapped twice; onConfirm swaps them back.
                                requireView().findViewById<AppCompatButton>(R.id.pledgeBtn)
                                    .visibility =
                                    View.GONE
                                requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                    View.VISIBLE
                                // The listener's onConfirm restores the button; the trailing this
                                // passes the dialog itself to the view model.
                                viewModel.sendPledgeRequest(
                                    requireView().findViewById<AppCompatEditText>(R.id.pledgeQty).text.toString()
                                        .toInt(),
                                    holding, object : ConfirmListener {
                                        // Runs requireView, so it expects the dialog's view to
                                        // still exist when the view model calls back.
                                        override fun onConfirm() {
                                            requireView().findViewById<AppCompatButton>(R.id.pledgeBtn)
                                                .visibility =
                                                View.VISIBLE
                                            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                                View.GONE
                                        }
                                    }, this
                                )
                            }
                        }
                    } else if (viewModel.transactionType == TransactionType.UNPLEDGE.name) {
                        //send order of type unpledge
                        if (requireView().findViewById<AppCompatEditText>(R.id.pledgeQty)?.text.toString()
                                .toInt() > maxUnpledgeQty
                        ) {
                            CoroutineUtils.launch(
                                GlobalScope,
                                Dispatchers.Main,
                                null,
                                ShowMessageCoroutine(
                                    requireContext(),
                                    "Qty should not be greater than max unpledge qty",
                                    null
                                ),
                                2,
                                null
                            )
                        } else {
                            // Same button-for-progress swap as the pledge path, undone in
                            // onConfirm.
                            requireView().findViewById<AppCompatButton>(R.id.pledgeBtn).visibility =
                                View.GONE
                            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                View.VISIBLE
                            viewModel.sendPledgeRequest(
                                requireView().findViewById<AppCompatEditText>(R.id.pledgeQty).text.toString()
                                    .toInt(),
                                holding, object : ConfirmListener {
                                    override fun onConfirm() {
                                        requireView().findViewById<AppCompatButton>(R.id.pledgeBtn).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                            View.GONE
                                    }
                                }, this
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the dialog framework attaches the returned root
        // itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_holding_details, container, false)
        // Square-off starts visible; onViewCreated hides it when the holding's display quantity is
        // zero.
        binding.showSquareOff = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here for the pledge flags; the quantity line further down reads the config
        // again.
        config =
            AppDataBase.getInstance(context).localDao.getConfig()
        // Styles the close icon with rounded corners and hooks it up before the arguments are
        // checked, so closing works even without a holding.
        requireView().findViewById<AppCompatImageView>(R.id.close).background =
            AppUtils.createRoundedBackground(
                "#5f3FBC8A",
                floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
            )
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        arguments?.let {
            // Everything below runs only when arguments are present; the cast throws if the
            // "holding" entry is missing or of another type.
            val holding = it.getParcelable<Parcelable>("holding") as Holding
            this.holding = holding
            // Gives the data-binding layout the holding so its bound fields render.
            binding.holding = holding
            requireView().findViewById<AppCompatTextView>(R.id.squareOff).background =
                AppUtils.createRoundedBackground(
                    "#FF7974",
                    floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
                )
            requireView().findViewById<AppCompatTextView>(R.id.addMore).background =
                AppUtils.createRoundedBackground(
                    "#10C47D",
                    floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
                )
            // The headline figure follows the mode chosen in HoldingsFragment; any other mode
            // leaves the title, value and change fields untouched.
            when (HoldingsFragment.valueMode) {
                ValueMode.MTM -> {
                    requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                        ("MTM : ")
                    binding.viewTypeValue.text = String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice("", holding.calculateMtm)
                    )
                    // A zero MTM keeps the change text's existing colour; only positive turns
                    // green and negative red.
                    if (holding.calculateMtm > 0)
                        binding.changeText.setTextColor(
                            requireContext().getColor(
                                R.color.textColorGreen
                            )
                        )
                    else if (holding.calculateMtm < 0)
                        binding.changeText.setTextColor(requireContext().getColor(R.color.red))
                    binding.ltpText.text =
                        String.format(
                            requireContext().resources.getString(R.string.rupee_text),
                            AppUtils.formatPrice("", holding.ltp)
                        )
                    // These are the figures held on the holding when the sheet opens;
                    // onMarketWatchReceived recomputes them on every matching tick.
                    binding.changeText.text =
                        "(" + AppUtils.formatPrice(
                            "",
                            holding.calculatedPChangeForMTM
                        ) + ")"
                }
                ValueMode.PNL -> {
                    requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                        ("P&L : ")
                    binding.viewTypeValue.text = String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice("", holding.calculatedPnL)
                    )
                    // Same colour rule as MTM: zero P&L leaves the colour unchanged.
                    if (holding.calculatedPnL > 0)
                        binding.changeText.setTextColor(
                            requireContext().getColor(
                                R.color.textColorGreen
                            )
                        )
                    else if (holding.calculatedPnL < 0)
                        binding.changeText.setTextColor(requireContext().getColor(R.color.red))
                    binding.ltpText.text =
                        String.format(
                            requireContext().resources.getString(R.string.rupee_text),
                            AppUtils.formatPrice("", holding.ltp)
                        )
                    binding.changeText.text =
                        "(" + AppUtils.formatPrice(
                            "",
                            holding.calculatedPChangeForPnL
                        ) + ")"
                }
                else -> {
                }
            }

            // Example: free 100, pending 4, used 10, today's pledge 5 gives 100 + 4 - 10 - 5 = 89;
            // with used 3 (not above pending) it is 100 - 5 = 95.
            maxPledgeQty = if (holding.used_quantity > holding.pending_quantity)
                holding.free_quantity + holding.pending_quantity - holding.used_quantity - holding.today_pledge_quantity
            else holding.free_quantity - holding.today_pledge_quantity
            // Everything already pledged, including today's pledges, can be unpledged: pledged 20
            // plus today's 5 gives 25.
            maxUnpledgeQty = holding.pledge_quantity + holding.today_pledge_quantity
            // The pledge panel appears when e-pledge is on and the holding allows pledging, or
            // when plain pledging is on whatever the holding's flag; otherwise it stays hidden and
            // setupPledgeOptions never runs.
            if (config.isEPledgeEnabled && holding.pledge_allow) {
                binding.showPnl = true
                setupPledgeOptions()
            } else if (config.isPledgeEnabled) {
                binding.showPnl = true
                setupPledgeOptions()
            }


            // MTM mode values the position at the previous close (buy_avg), P&L mode at the real
            // buy average; the titles change to match. An unknown mode gives 0.0.
            val value: Double = when (HoldingsFragment.valueMode) {
                ValueMode.MTM -> {
                    requireView().findViewById<AppCompatTextView>(R.id.valueTitle).text =
                        (requireContext().resources.getString(R.string.prev_day_val))
                    requireView().findViewById<AppCompatTextView>(R.id.avgPriceTitle).text =
                        (requireContext().resources.getString(R.string.prev_close))
                    holding.buy_avg
                }
                ValueMode.PNL -> {
                    requireView().findViewById<AppCompatTextView>(R.id.valueTitle).text =
                        (requireContext().resources.getString(R.string.buy_value))
                    requireView().findViewById<AppCompatTextView>(R.id.avgPriceTitle).text =
                        (requireContext().resources.getString(R.string.average_price))
                    holding.actual_buy_avg
                }
                else -> 0.0
            }
            // Example: in MTM mode with previous close 100 and display quantity 10 this shows a
            // previous day value of 1000.
            binding.currentVal.text = String.format(
                requireContext().resources.getString(R.string.rupee_text),
                AppUtils.formatPrice(holding.exchange, value * holding.display_qty)
            )

            binding.avgPrice.text = String.format(
                requireContext().resources.getString(R.string.rupee_text),
                AppUtils.formatPrice(holding.exchange, value)
            )


            // Hides square-off when nothing is left to close.
            binding.showSquareOff =
                holding.display_qty != 0
            // Non-Primus accounts show quantity + T1 quantity - used, e.g. 50 + 10 - 5 = 55.
            if (AppDataBase.getInstance(context).localDao.getConfig().isNonPrimus){
                binding.quantity.text = "QTY : ${holding.quantity + holding.t1_quantity- holding.used_quantity}"
            }else{
                val config = AppDataBase.getInstance(requireContext()).localDao.getConfig()
                // Otherwise free + pending, plus pledged and minus used only where the config says
                // to include them: free 40, pending 5, pledged 20 with both flags on and used 5
                // gives 60.
                binding.quantity.text = "QTY : ${(holding.free_quantity + holding.pending_quantity + (if (config.includePledgeQty) holding.pledge_quantity else 0)) - (if (config.includeUsedQty) holding.used_quantity else 0)}"
            }
            // Listeners are attached only once a holding exists, since every handler reads it.
            requireView().findViewById<AppCompatTextView>(R.id.squareOff).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.addMore).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.snapquote).setOnClickListener(this)
            requireView().findViewById<AppCompatButton>(R.id.pledgeBtn).setOnClickListener(this)

        }
    }

    /**
     * Builds the Pledge/Unpledge radio group, selects Pledge, and fills the quantity field and its
     * limit text for that choice. It is only called from onViewCreated after both limits are
     * known.
     */
    fun setupPledgeOptions() {
        val options = mutableListOf<String>()
        options.add("Pledge")
        options.add("Unpledge")
        // one radio button per option, laid out horizontally
        val radioGroup = RadioGroup(viewModel.context)
        radioGroup.orientation = LinearLayout.HORIZONTAL
        // The buttons are added in the order of options, so a child's index in the group is its
        // index in options.
        for (i in 1..options.size) {
            val radioButton = RadioButton(viewModel.context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.END
            params.setMargins(0, 5, 5, 5)
            radioButton.layoutParams = params
            // Generated ids give the group distinct ids to check by, since these buttons are not
            // in the layout.
            radioButton.id = View.generateViewId()
            radioButton.text = options[i - 1]
            radioButton.typeface = ResourcesCompat.getFont(viewModel.context, R.font.rubik_regular)
            radioButton.background =
                viewModel.context.getDrawable(R.drawable.selector_circular_radio_btn)
            radioButton.setButtonDrawable(null)
            radioButton.setTextColor(viewModel.context.getColorStateList(R.color.selector_radio_btn_text))
            radioButton.setPadding(45, 20, 45, 20)
            radioGroup.addView(radioButton)
        }
        // Set before the first check call so that call runs this listener and sets
        // transactionType.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioId = group.indexOfChild(group.findViewById(checkedId))

            // Maps the checked id back to its child index, which is both the options index and the
            // choice: 0 is Pledge, 1 is Unpledge.
            requireView()
                .findViewById<AppCompatButton>(R.id.pledgeBtn).text = options[radioId]
            when (radioId) {
                //pledge
                0 -> viewModel.transactionType = TransactionType.PLEDGE.name
                //unpledge
                1 -> viewModel.transactionType = TransactionType.UNPLEDGE.name
            }
            // Each switch prefills the quantity with the full limit, so editing starts from the
            // maximum.
            if (viewModel.transactionType == TransactionType.PLEDGE.name) {
                requireView().findViewById<AppCompatEditText>(R.id.pledgeQty)
                    .setText(maxPledgeQty.toString())
                requireView().findViewById<AppCompatTextView>(R.id.maxPledgeQtyTxt).text =
                    "Max. qty to pledge : ${maxPledgeQty}"
                // With e-pledge on, pledging takes no typed quantity; the layout stays hidden
                // until Unpledge is picked, which shows it again.
                if (config.isEPledgeEnabled) {
                    requireView().findViewById<LinearLayout>(R.id.qtyLayout).visibility =
                        View.GONE
                }

            } else if (viewModel.transactionType == TransactionType.UNPLEDGE.name) {
                requireView().findViewById<AppCompatEditText>(R.id.pledgeQty)
                    .setText(maxUnpledgeQty.toString())
                requireView().findViewById<AppCompatTextView>(R.id.maxPledgeQtyTxt).text =
                    "Max. qty to unpledge : ${maxUnpledgeQty}"
                requireView().findViewById<LinearLayout>(R.id.qtyLayout).visibility = View.VISIBLE
            }
        }
        // Selects Pledge, which runs the listener above and sets transactionType to PLEDGE.
        radioGroup.check(radioGroup.getChildAt(0).id)
        // Clears the container first so a repeated setup replaces the group rather than adding a
        // second one.
        requireView().findViewById<RadioGroup>(R.id.pledging_type).removeAllViews()
        requireView().findViewById<RadioGroup>(R.id.pledging_type).addView(radioGroup)
        // Repeats the listener's field setup for whatever transactionType now holds, which after
        // the check above is Pledge.
        if (viewModel.transactionType == TransactionType.PLEDGE.name) {
            requireView().findViewById<AppCompatEditText>(R.id.pledgeQty)
                .setText(maxPledgeQty.toString())
            requireView().findViewById<AppCompatTextView>(R.id.maxPledgeQtyTxt).text =
                "Max. qty to pledge : ${maxPledgeQty}"
            if (config.isEPledgeEnabled) {
                requireView().findViewById<LinearLayout>(R.id.qtyLayout).visibility =
                    View.GONE
            }

        } else if (viewModel.transactionType == TransactionType.UNPLEDGE.name) {
            requireView().findViewById<AppCompatEditText>(R.id.pledgeQty)
                .setText(maxUnpledgeQty.toString())
            requireView().findViewById<AppCompatTextView>(R.id.maxPledgeQtyTxt).text =
                "Max. qty to unpledge : ${maxUnpledgeQty}"
            requireView().findViewById<LinearLayout>(R.id.qtyLayout).visibility = View.VISIBLE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the sheet style before the dialog is created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialog
        );
    }

    override fun onStart() {
        super.onStart()
        // Registers in onStart and unregisters in onStop, so ticks arrive only while the sheet is
        // visible and after onViewCreated has set the holding.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the view updates below can run directly; ticks for other
     * instruments are ignored by the exchange and token checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketWatchReceived(event: CompactMarketWatchEvent) {
        if (event.exchange == holding.exchange) {
            if (event.token == holding.token) {
                // The tick's price is kept on holding, and the figures are recomputed from it.
                holding.ltp = event.ltp
                val ltp = holding.ltp
                val previousClose = holding.buy_avg
                val actualBuyPrice = holding.actual_buy_avg
                val qty = holding.display_qty
                // Example: ltp 110, previous close 100, quantity 10 gives MTM (110 - 100) × 10 =
                // 100 and a change of 100 / (100 × 10) × 100 = 10 %.
                val calculatedMtm = (ltp - previousClose) * qty.toDouble()
                val calculatedPnl = (ltp - actualBuyPrice) * qty
                // The percentage is the gain over the value at the reference price; with buy price
                // 0 the P&L change becomes +Infinity and is reset to 0 below.
                val calculatedPChangeForMtm =
                    (calculatedMtm / (previousClose * qty)) * 100
                val calculatedPChangeForPnL =
                    (calculatedPnl / (actualBuyPrice * qty)) * 100

                // A zero previous close, buy price or qty makes the percentage divisions give
                // infinity or NaN. NaN becomes 0, as does any infinity for MTM and positive infinity for P&L.
                listOf(
                    calculatedMtm,
                    calculatedPnl,
                    if (calculatedPChangeForMtm.isInfinite() || calculatedPChangeForMtm.isNaN()) 0.0 else calculatedPChangeForMtm,
                    if (calculatedPChangeForPnL == Double.POSITIVE_INFINITY || calculatedPChangeForPnL.isNaN()) 0.0 else calculatedPChangeForPnL
                ).let {
                    // Writes the figures back to the shared holding object so later reads, here
                    // and in any holder of the same object, see the new values.
                    holding.calculateMtm = it[0]
                    holding.calculatedPnL = it[1]
                    holding.calculatedPChangeForMTM = it[2]
                    holding.calculatedPChangeForPnL = it[3]

                    // Redraws only the figures of the current mode; unlike onViewCreated, the
                    // change text here ends with a percent sign.
                    when (HoldingsFragment.valueMode) {
                        ValueMode.MTM -> {
                            requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                                ("MTM : ")
                            binding.viewTypeValue.text = String.format(
                                requireContext().resources.getString(R.string.rupee_text),
                                AppUtils.formatPrice("", holding.calculateMtm)
                            )
                            // In MTM mode the sign colours the change text.
                            if (holding.calculateMtm > 0)
                                binding.changeText.setTextColor(
                                    requireContext().getColor(
                                        R.color.textColorGreen
                                    )
                                )
                            else if (holding.calculateMtm < 0)
                                binding.changeText.setTextColor(
                                    requireContext().getColor(
                                        R.color.red
                                    )
                                )
                            binding.ltpText.text =
                                String.format(
                                    requireContext().resources.getString(R.string.rupee_text),
                                    AppUtils.formatPrice("", holding.ltp)
                                )
                            binding.changeText.text =
                                "(" + AppUtils.formatPrice(
                                    "",
                                    holding.calculatedPChangeForMTM
                                ) + "%)"
                        }
                        ValueMode.PNL -> {
                            requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                                ("P&L : ")
                            binding.viewTypeValue.text = String.format(
                                requireContext().resources.getString(R.string.rupee_text),
                                AppUtils.formatPrice("", holding.calculatedPnL)
                            )
                            // In P&L mode the sign colours the value text, not the change text.
                            if (holding.calculatedPnL > 0)
                                binding.viewTypeValue.setTextColor(
                                    requireContext().getColor(
                                        R.color.textColorGreen
                                    )
                                )
                            else if (holding.calculatedPnL < 0)
                                binding.viewTypeValue.setTextColor(
                                    requireContext().getColor(
                                        R.color.red
                                    )
                                )
                            binding.ltpText.text =
                                String.format(
                                    requireContext().resources.getString(R.string.rupee_text),
                                    AppUtils.formatPrice("", holding.ltp)
                                )
                            binding.changeText.text =
                                "(" + AppUtils.formatPrice(
                                    "",
                                    holding.calculatedPChangeForPnL
                                ) + "%)"

                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

}
