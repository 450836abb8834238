/*
 * Shows a bottom sheet with the details of one trading instrument: price, change, snap quote
 * depth, technical levels, a price chart and actions such as buy, sell, pin, alert and option
 * chain. onViewCreated seeds the view model's instrument and snap quote lists from the fragment
 * arguments, and observers on instrumentLiveData, technicalsLiveData and booleanLiveData redraw
 * the sheet whenever the view model publishes. Live data arrives as EventBus events between
 * onStart and onStop: snap quotes refresh the depth panel, and compact market watch events refresh
 * price, change, limits and the live chart. The chosen chart range is kept in shared preferences,
 * and snap quote subscriptions are dropped on cancel or before the option chain opens.
 */
package `in`.bririlix.android.ui.dialogFragment.instrumentDetails

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.rudra.mudra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config.AppState
import app.config.Prefs
import app.config.ChartRange
import app.config.AppUtils
import app.config.ShowMessageCoroutine
import app.databinding.AbstractHoldingsBinding
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.instrument.alternateInstrumentLoad
import app.instrument.InstrumentDetailRadioListener
import app.instrument.InstrumentDetailsViewModel
import app.instrument.instrumentTechnicalsLoad
import app.instrument.SnapQuoteAdapter
import app.optionchain.OptionChainDialog
import app.seldatra.dialog.SeldaTraDialog
import alerts.dialog.SetAlertDialog
import i.a.a.a.c.viewmodel.PinInstrumentDialog
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.DismissDialogEvent
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.PinUpdatedEvent
import `in`.bririlix.android.model.SnapQuote
import `in`.bririlix.android.model.SnapQuoteEvent
import `in`.bririlix.android.model.WebViewClickEvent
import `in`.bririlix.android.ui.activity.webView.WebViewActivity
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment
import `in`.bririlix.android.ui.dialogFragment.scrpInfo.EltaLinFragment
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Bottom sheet for one instrument; it is its own click handler for every action view and its own
 * listener for the chart range radio group, so all button logic is routed through onClick and
 * onCheckedChanged below.
 */
class InstrumentDetailFragment : BottomSheetDialogFragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    companion object {
        /**
         * Builds the sheet with the two argument keys that onViewCreated reads back: "instrument"
         * is cast to Instrument there, and "isOptionChainAvailable" gates the option chain icon,
         * with true used if the key is absent.
         */
        fun newInstance(instrument: Instrument, isOptionAvailable: Boolean): InstrumentDetailFragment {
            return InstrumentDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("instrument", instrument)
                    putBoolean("isOptionChainAvailable", isOptionAvailable)
                }
            }
        }
    }

    /**
     * Data binding for the sheet layout; assigned in onCreateView and used by observers and event
     * handlers to toggle flags such as valueFlag, changeFlag and mtmVisible.
     */
    private lateinit var binding:AbstractHoldingsBinding
    /**
     * True while the live (one day) range is selected; onCompactMarketWatchReceived redraws the
     * chart on every tick only when this is set.
     */
    private var isLive:Boolean=false
    val viewModel: InstrumentDetailsViewModel by viewModel()
    /**
     * Config row read once in onCreateView, before any observer or click can use it; it feeds
     * binding flags, the twenty depth flag per exchange and the stock widget base URL.
     */
    private lateinit var appConfig: AppConfigResponse
    /**
     * Cached result of the last updatePinIcon call; the pin click reads it to decide between
     * showing a message and opening the pin dialog.
     */
    private var isPinned = false

    /**
     * Parses the JSON payload of each SnapQuoteEvent into a SnapQuote.
     */
    private val gson = Gson()

    /**
     * Forces the sheet fully open when it appears, instead of stopping at the default collapsed
     * peek height.
     */
    private class BottomSheetShowListener(private val bottomSheetDialog: BottomSheetDialog)
        : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            // design_bottom_sheet is the container view the Material BottomSheetDialog wraps its
            // content in; the behaviour attached to it controls the sheet state.
            val bottomSheet: FrameLayout =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // Handles the clicks on the actions of the detail sheet
    override fun onClick(view: View?) {
        // Each branch reads the current instrument from instrumentLiveData, which onViewCreated
        // sets before any listener is attached, so the non-null assertions rely on that order.
        when (view!!.id) {

            R.id.pin ->{
                // isPinned was set by the last updatePinIcon call, so an already pinned instrument
                // only gets a message and no second pin dialog.
                if(isPinned){
                    GlobalScope.launch(Dispatchers.Main,block = ShowMessageCoroutine(requireContext(), "Instrument already pinned",null))
                }
                else{
                    val pinInstrument=PinInstrumentDialog()
                    pinInstrument.arguments= Bundle().apply {
                        putParcelable("instrument",viewModel.instrumentLiveData.value!!)
                    }
                    pinInstrument.show(childFragmentManager,pinInstrument.tag)
                }
            }

            R.id.closeDialog->{
                dialog?.cancel()
            }

            R.id.buy -> {
                // The "windowBuy" and "windowSell" strings are the same order side values that
                // onWebViewClickEvent matches before clicking these buttons.
                val orderWindowFragment = OrderWindowFragment.newInstance(viewModel.instrumentLiveData.value!!, null, null,"windowBuy")
                // Shows the order window only when none is already attached under its tag, so
                // quick repeated taps do not stack two windows.
                if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null) {
                    orderWindowFragment.show(childFragmentManager, OrderWindowFragment.TAG)

                }
            }

            R.id.sell -> {
                val orderWindowFragment = OrderWindowFragment.newInstance(viewModel.instrumentLiveData.value!!, null, null,"windowSell")
                if (childFragmentManager.findFragmentByTag(OrderWindowFragment.TAG) == null) {
                    orderWindowFragment.show(childFragmentManager, OrderWindowFragment.TAG)

                }
            }
            R.id.more -> {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("webUrl", viewModel.instrumentLiveData.value!!)
                requireContext().startActivity(intent)
            }
            R.id.setAlarm -> {

                // The alert dialog receives an explicit null "alert", which presents it as a new
                // alert for this instrument rather than an edit.
                val bundle = Bundle().apply {
                    putParcelable("instrument", viewModel.instrumentLiveData.value!!)
                    putParcelable("alert", null)
                }
                val dialog = SetAlertDialog()
                dialog.arguments = bundle
                dialog.show(childFragmentManager, dialog.tag)
            }
            R.id.optionChain -> {
                // Snap quotes for every instrument are unsubscribed before leaving, the same as
                // in onCancel.
                viewModel.instruments.forEach { instrument ->
                    viewModel.unsubscribeSnapQuote(instrument.exchange, instrument.token)
                }
                // Dismiss, unlike cancel, does not run onCancel, which is why the unsubscription
                // is done by hand just above.
                dismiss()
                var index = -1

                // Finds the first eltaLin result whose exchange key and instrument token match the
                // current instrument; index stays -1 when none matches.
                run loop@{
                    viewModel.eltaLinResults.forEachIndexed { i, eltaLinResult ->
                        if (AppUtils.getKeyByValue(eltaLinResult.exchange) == viewModel.instrumentLiveData.value!!.exchange
                            && eltaLinResult.instrument_token.toString() == viewModel.instrumentLiveData.value!!.token
                        ) {
                            index = i
                            return@loop
                        }
                    }
                }

                val instrument = viewModel.instrumentLiveData.value!!

                // getOrNull(-1) returns null, so with no match the option chain is opened with an
                // empty underlying token instead of failing.
                val underLyingToken = viewModel.eltaLinResults.getOrNull(index)?.underlying_token ?: ""

                // Shown on the activity's fragment manager because this sheet has just been
                // dismissed and its own child manager goes away with it.
                OptionChainDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("instrument", instrument)
                        putString("underLyingToken", underLyingToken)
                    }
                }
                    .show(requireActivity().supportFragmentManager, OptionChainDialog.TAG)
            }

            R.id.eltaLin -> {
                // Same matching rule as the option chain branch; the EltaLin sheet opens only for
                // a matched result, and with no match the click does nothing.
                var index = -1
                var found=false
                for((i,eltaLinResult) in viewModel.eltaLinResults.withIndex()){
                    if (AppUtils.getKeyByValue(eltaLinResult.exchange) == viewModel.instrumentLiveData.value!!.exchange &&
                        eltaLinResult.instrument_token.toString() == viewModel.instrumentLiveData.value!!.token) {
                        index = i
                        found=true
                        break
                    }
                }
                if(!found){
                    index=-1
                }
                if (index > -1) {
                    val eltaLin = viewModel.eltaLinResults[index]
                    val instrumentName = viewModel.instrumentLiveData.value!!.display_name
                    val scrip = EltaLinFragment()
                    scrip.arguments = Bundle().apply {
                        putParcelable("eltaLin", eltaLin)
                        putString("instrumentName", instrumentName)
                    }
                    scrip.show(childFragmentManager, EltaLinFragment.TAG)
                }

            }

            R.id.stockWidget -> {
                // Looks up the matching eltaLin result; its symbol is preferred, and the
                // instrument's trading symbol is the fallback when there is no match.
                var index = -1
                var found = false
                run loop@ {
                    viewModel.eltaLinResults.forEachIndexed { i, eltaLinResult ->
                        if (AppUtils.getKeyByValue(eltaLinResult.exchange) == viewModel.instrumentLiveData.value!!.exchange
                            && eltaLinResult.instrument_token.toString() == viewModel.instrumentLiveData.value!!.token
                        ) {
                            index = i
                            found = true
                            return@loop
                        }
                    }
                }
                if (!found) {
                    index = -1
                }
                val symbol = if (index > -1) {
                    viewModel.eltaLinResults[index].symbol
                } else {
                    viewModel.instrumentLiveData.value!!.trading_symbol
                }
                // Builds base URL + symbol + "?broker=" + broker name; for example a symbol "ABC
                // XYZ EQ" loses " EQ", has its space encoded and is uppercased, giving
                // ".../ABC%20XYZ?broker=...".
                AppUtils.openCustomTab(requireContext(), Uri.parse(appConfig.stock_widget?.base_url.toString()
                    .plus(symbol.replace(" EQ", "").replace(" ", "%20").uppercase(Locale.getDefault())).plus("?broker=")
                    .plus(requireContext().resources.getString(R.string.broker_name))))
            }

            R.id.frame -> {
                // A tap on the frame behaves exactly like a tap on the more icon.
                requireView().findViewById<AppCompatImageView>(R.id.more).performClick()
            }

            R.id.twenty_depth -> {
                // AppState.exchangeCodes maps the exchange name to the numeric code the
                // subscription messages need; a missing exchange throws on the non-null assertion.
                val exchange = viewModel.instrumentLiveData.value!!.exchange
                val token = viewModel.instrumentLiveData.value!!.token

                // Switches the live quote between 5 depth and 20 depth
                if (viewModel.tbtEnabled.not()) {
                    (HydraSocketHelper.instance).unsubscribe(
                        SubscriptionMessages.buildUnsubscribeMessage(
                            AppState.exchangeCodes[exchange]!!.toInt(), token, "full_snapquote"
                        )
                    )
                    (HydraSocketHelper.instance).subscribe(
                        SubscriptionMessages.buildSubscribeMessage(
                            AppState.exchangeCodes[exchange]!!.toInt(), token, "tbt_full_snapquote"
                        )
                    )
                } else {
                    (HydraSocketHelper.instance).unsubscribe(
                        SubscriptionMessages.buildUnsubscribeMessage(
                            AppState.exchangeCodes[exchange]!!.toInt(), token, "tbt_full_snapquote"
                        )
                    )
                    (HydraSocketHelper.instance).subscribe(
                        SubscriptionMessages.buildSubscribeMessage(
                            AppState.exchangeCodes[exchange]!!.toInt(), token, "full_snapquote"
                        )
                    )
                }

                // The flag is flipped after the swap, so with tbtEnabled false the feed moves from
                // "full_snapquote" to "tbt_full_snapquote" and the flag becomes true; the next tap
                // reverses both.
                viewModel.tbtEnabled = !viewModel.tbtEnabled

                // The label is toggled from its own current text: "Click here to show 20 depth"
                // becomes "Click here to show 5 depth", and any other text becomes the 20 depth
                // label.
                val show = requireView().findViewById<AppCompatTextView>(R.id.twenty_depth).text == "Click here to show 20 depth"

                requireView().findViewById<AppCompatTextView>(R.id.twenty_depth).text = if (show) {
                    "Click here to show 5 depth"
                } else {
                    "Click here to show 20 depth"
                }
            }

            R.id.gtt -> {
                // Passes the current instrument value directly, without the non-null assertion
                // used by the other branches.
                val seldaTraDialog = SeldaTraDialog.newInstance(viewModel.instrumentLiveData.value)
                seldaTraDialog.show(childFragmentManager, SeldaTraDialog.tag)
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Attached here because the dialog must exist before its show listener can expand the
        // sheet.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with data binding so the layout can read the flags set below before the view is
        // returned.
        binding=DataBindingUtil.inflate(inflater,R.layout.fragment_instrument_details,container,false)
        appConfig = AppDataBase.getInstance(context).getLocalDao().getConfig()
        binding.isMtmVisible = appConfig.isContractDetailsEnable
        // The widget flag is false when the config has no stock_widget block at all.
        binding.isPnlFlag = appConfig.stock_widget?.status ?: false
        binding.isFilterVisible = appConfig.isGTTEnable

        return binding.root

    }
    /**
     * Nothing here runs without arguments apart from the three listeners at the end, so a sheet
     * created without newInstance shows no instrument.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { data ->
            val instrument = data.getParcelable<Parcelable>("instrument") as Instrument

            // Buy and sell buttons get rounded rectangle backgrounds in code; the eight radii are
            // four corners, each with an x and y radius of 20 pixels.
            requireView().findViewById<AppCompatTextView>(R.id.buy).background=GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(20f,20f,20f,20f,20f,20f,20f,20f)
                setColor(Color.parseColor("#10C47D"))
            }
            requireView().findViewById<AppCompatTextView>(R.id.sell).background=GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(20f,20f,20f,20f,20f,20f,20f,20f)
                setColor(Color.parseColor("#E55C5C"))
            }


            // Seeds the shared lists in order: the ltp is updated, the instrument is added to
            // instruments, booleanLiveData is fired to build the exchange switch, and its snap
            // quote is added so later snap quote events have an entry to replace.
            val instruments = viewModel.instruments
            viewModel.updateInstrumentLtp(instrument)
            instruments.add(instrument)
            viewModel.booleanLiveData.value = true

            viewModel.snapQuotes.add(viewModel.getSnapQuote(instrument))

            // Loads related instruments on a background thread; the results reach the UI through
            // the view model's live data observed below.
            viewModel.scope.launch(Dispatchers.IO) { viewModel.alternateInstrumentLoad(instrument) }

            // Runs on every instrument change, including a switch between exchanges, and redraws
            // everything that depends on the selected instrument.
            viewModel.instrumentLiveData.observe(viewLifecycleOwner, Observer { t ->

                val selectedExchange =
                    appConfig.exchange.firstOrNull { it.name == t.exchange }

                // The twenty depth option follows the matching exchange entry in the config; if no
                // entry has this exchange name the non-null assertion throws.
                binding.valueFlag = selectedExchange?.isTwentyDepthEnable!!

                binding.instrument=t

                // The option chain icon appears only when the caller allowed it, the exchange is
                // NSE or NFO, the instrument is tradable and the config, re-read from the database
                // here, enables it.
                if ((data.getBoolean("isOptionChainAvailable", true)) && (t.exchange == "NSE" || t.exchange == "NFO") && t.tradable
                    && AppDataBase.getInstance(requireContext()).getLocalDao().getConfig().isOptionChainEnable
                ) {
                    requireView().findViewById<AppCompatImageView>(R.id.optionChain).run {
                        visibility = View.VISIBLE
                        setOnClickListener(this@InstrumentDetailFragment)
                    }
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.optionChain).run {
                        visibility = View.GONE
                    }
                }


                updatePinIcon(t)

                // All cached candle lists are cleared on each emission; the live tick handler only
                // updates dayCandles while it is non-null.
                viewModel.dayCandles = null
                viewModel.yearCandles = null
                viewModel.monthCandles = null
                viewModel.weekCandles = null

                // CDS prices get four decimals and all other exchanges two, so an ltp of 245.5
                // shows as 245.50 outside CDS.
                requireView().findViewById<AppCompatTextView>(R.id.ltp).text =
                    String.format(
                        requireContext().resources.getString(R.string.rupee_text),
                        if (t.exchange.uppercase(Locale.getDefault()) == "CDS") (DecimalFormat("#,##,##0.0000").format(
                            t.ltp
                        )) else (DecimalFormat("#,##,##0.00").format(t.ltp))
                    )
                // A change of exactly zero leaves the text colour as it was.
                if (t.change < 0.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.ltp)
                        .setTextColor(requireContext().getColor(R.color.red))
                } else if (t.change > 0.0) {
                    requireView().findViewById<AppCompatTextView>(R.id.ltp)
                        .setTextColor(requireContext().getColor(R.color.textColorGreen))
                }

                // Shows the cached snap quote of the newly selected instrument at once, without
                // waiting for the next socket update.
                for (snapQuote in viewModel.snapQuotes) {
                    if (snapQuote.exchange == t.exchange && snapQuote.token == t.token) {
                        showSnapQuote(snapQuote)
                        break
                    }
                }

                // For example change -3.5 and pchange -1.2 give "-3.5  ( -1.20% )" outside CDS.
                requireView().findViewById<AppCompatTextView>(R.id.change).text =
                    buildString {
                        append(t.change.toString())
                        append("  ( ")
                        append(
                            if (t.exchange.uppercase(Locale.getDefault()) == "CDS") (DecimalFormat("#,##,##0.0000").format(
                                t.pchange
                            )) else (DecimalFormat("#,##,##0.00").format(t.pchange))
                        )
                        append("% )")
                    }

                // Missing preferences are treated as a setup error and thrown, so the chart never
                // silently falls back.
                var chartRange = ChartRange.ONE_YEAR
                val preferences = Prefs.preferences
                    ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                val selectedChart =
                    preferences.getString("selectedChart", chartRange.name)


                // Restores the chart range chosen last; an unknown value leaves the chart untouched
                val radioButton: RadioButton? = if (selectedChart == chartRange.name) {
                    isLive = false
                    requireView().findViewById<RadioButton>(R.id.one_year)
                } else {
                    chartRange = ChartRange.ONE_MONTH
                    if (selectedChart == chartRange.name) {
                        isLive = false
                        requireView().findViewById<RadioButton>(R.id.one_month)
                    } else {
                        chartRange = ChartRange.ONE_WEEK
                        if (selectedChart == chartRange.name) {
                            isLive = false
                            requireView().findViewById<RadioButton>(R.id.one_week)
                        } else {
                            chartRange = ChartRange.ONE_DAY
                            if (selectedChart == chartRange.name) {
                                isLive = true
                                requireView().findViewById<RadioButton>(R.id.live)
                            } else {
                                null
                            }
                        }
                    }
                }

                // The group's listener is attached further down this callback, so on the first
                // emission checking this button does not go through onCheckedChanged and the chart
                // is drawn directly here.
                if (radioButton != null) {
                    radioButton.isChecked = true
                    viewModel.drawChart(
                        t,
                        chartRange,
                        requireView().findViewById<LineChart>(R.id.chart),
                        requireView().findViewById<ProgressBar>(R.id.chartProgress)
                    )
                }

                // Technical levels are loaded off the main thread for each instrument shown and
                // reach the UI through technicalsLiveData.
                viewModel.scope.launch(Dispatchers.IO) { viewModel.instrumentTechnicalsLoad(t) }

                // Listeners are set on every emission; setting the same listener again only
                // replaces it, so taps are handled once.
                requireView().findViewById<RadioGroup>(R.id.daysInterval)
                    .setOnCheckedChangeListener(this@InstrumentDetailFragment)
                requireView().findViewById<AppCompatImageView>(R.id.more)
                    .setOnClickListener(this@InstrumentDetailFragment)
                requireView().findViewById<AppCompatTextView>(R.id.buy)
                    .setOnClickListener(this@InstrumentDetailFragment)
                requireView().findViewById<AppCompatTextView>(R.id.sell)
                    .setOnClickListener(this@InstrumentDetailFragment)
                requireView().findViewById<AppCompatImageView>(R.id.setAlarm)
                    .setOnClickListener(this@InstrumentDetailFragment)
                requireView().findViewById<AppCompatImageView>(R.id.pin)
                    .setOnClickListener(this@InstrumentDetailFragment)
                requireView().findViewById<AppCompatImageView>(R.id.stockWidget)
                    .setOnClickListener(this@InstrumentDetailFragment)
                requireView().findViewById<FrameLayout>(R.id.frame)
                    .setOnClickListener(this@InstrumentDetailFragment)
            })

            // Setting the value after the observer is registered triggers the first full render of
            // the sheet.
            viewModel.instrumentLiveData.value = instrument
            // Reveals the technicals section, hidden until data exists, and fills the resistance,
            // pivot and support levels formatted for the current exchange.
            viewModel.technicalsLiveData.observe(viewLifecycleOwner, Observer {

                // With no current instrument an empty exchange is passed to formatPrice.
                val exchange = if (viewModel.instrumentLiveData.value != null) {
                    viewModel.instrumentLiveData.value!!.exchange
                } else {
                    ""
                }

                requireView().findViewById<AppCompatTextView>(R.id.technicalLabel).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.technicalHeader).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.technicalBody).visibility =
                    View.VISIBLE

                requireView().findViewById<AppCompatTextView>(R.id.textR1).text =
                    "R1: ".plus(AppUtils.formatPrice(exchange, it.r1))
                requireView().findViewById<AppCompatTextView>(R.id.textR2).text =
                    "R2: ".plus(AppUtils.formatPrice(exchange, it.r2))
                requireView().findViewById<AppCompatTextView>(R.id.textR3).text =
                    "R3: ".plus(AppUtils.formatPrice(exchange, it.r3))

                requireView().findViewById<AppCompatTextView>(R.id.textPivot).text =
                    AppUtils.formatPrice(exchange, it.pivot)

                requireView().findViewById<AppCompatTextView>(R.id.textS1).text =
                    "S1: ".plus(AppUtils.formatPrice(exchange, it.s1))
                requireView().findViewById<AppCompatTextView>(R.id.textS2).text =
                    "S2: ".plus(AppUtils.formatPrice(exchange, it.s2))
                requireView().findViewById<AppCompatTextView>(R.id.textS3).text =
                    "S3: ".plus(AppUtils.formatPrice(exchange, it.s3))
            })

            // Builds the exchange switch only when the instruments list holds more than one entry;
            // with a single instrument the switch keeps its layout visibility.
            viewModel.booleanLiveData.observe(viewLifecycleOwner, Observer {

                val exchanges=ArrayList<String>()

                viewModel.instruments.forEach { instrument ->
                    exchanges.add(instrument.exchange)
                }

                // For example instruments on NSE and BSE give two pill shaped buttons labelled NSE
                // and BSE.
                if(exchanges.size > 1){
                    requireView().findViewById<RadioGroup>(R.id.exchangeSwitch).visibility=View.VISIBLE
                    val radioGroup=RadioGroup(viewModel.context)
                    radioGroup.orientation=RadioGroup.HORIZONTAL
                    for(radioOption  in 1.. exchanges.size){
                        val radioButton=RadioButton(viewModel.context)
                        val params=LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.setMargins(0,5,25,5)
                        radioButton.layoutParams=params
                        // Generated ids keep the dynamically created buttons distinct inside the
                        // group, which RadioGroup needs to track the checked one.
                        radioButton.id= View.generateViewId()
                        radioButton.text = exchanges[radioOption-1]
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
                        radioButton.typeface=ResourcesCompat.getFont(viewModel.context, R.font.rubik_regular)
                        radioButton.background= viewModel.context.getDrawable(R.drawable.selector_exchange_radio_btn)
                        // Removing the button drawable leaves only the selector background and
                        // text colour to show which exchange is chosen.
                        radioButton.buttonDrawable=null
                        radioButton.setTextColor(viewModel.context.getColorStateList(R.color.selector_radio_btn_text))
                        radioButton.setPadding(viewModel.context.resources.getDimensionPixelSize(R.dimen.ten_dp),
                            viewModel.context.resources.getDimensionPixelSize(R.dimen.two_dp),
                            viewModel.context.resources.getDimensionPixelSize(R.dimen.ten_dp),
                            viewModel.context.resources.getDimensionPixelSize(R.dimen.two_dp))
                        radioGroup.addView(radioButton)
                    }

                    // The listener is attached before the first child is checked, so that check
                    // notifies it with the first exchange.
                    radioGroup.setOnCheckedChangeListener(InstrumentDetailRadioListener(this))
                    radioGroup.check(radioGroup.getChildAt(0).id)
                    // Old switches are removed first, so rebuilding on a later booleanLiveData
                    // emission replaces the group instead of adding a second one.
                    requireView().findViewById<RadioGroup>(R.id.exchangeSwitch).removeAllViews()
                    requireView().findViewById<RadioGroup>(R.id.exchangeSwitch).addView(radioGroup)
                }
            })
        }

        // These three listeners are set whether or not arguments exist.
        requireView().findViewById<AppCompatTextView>(R.id.eltaLin).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.closeDialog).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.gtt).setOnClickListener(this)
    }

    /**
     * An instrument counts as pinned when an entry in the pinned list has the same exchange and
     * token; a null list counts as not pinned.
     */
    fun updatePinIcon(instrument: Instrument) {
        val isPinned = AppState.pinnedInstruments.value?.any { it.exchange == instrument.exchange && it.token == instrument.token } ?: false
        // Stores the result in the field that the pin click reads.
        this.isPinned = isPinned
        val binding = requireView().findViewById<AppCompatImageView>(R.id.pin)
        binding.setImageDrawable(
            if (isPinned) {
                requireContext().getDrawable(R.drawable.ic_pin)
            } else {
                requireContext().getDrawable(R.drawable.ic_unpin)
            }
        )
    }

    /**
     * Fills the open, high, low and close prices, the quantities and the depth list from one snap
     * quote.
     */
    fun showSnapQuote(snapQuote: SnapQuote) {
        requireView().findViewById<AppCompatTextView>(R.id.open).text =
            AppUtils.formatPrice(snapQuote.exchange, snapQuote.open)
        requireView().findViewById<AppCompatTextView>(R.id.high).text =
            AppUtils.formatPrice(snapQuote.exchange, snapQuote.high)
        requireView().findViewById<AppCompatTextView>(R.id.low).text =
            AppUtils.formatPrice(snapQuote.exchange, snapQuote.low)
        requireView().findViewById<AppCompatTextView>(R.id.close).text =
            AppUtils.formatPrice(snapQuote.exchange, snapQuote.close)
        // Quantities use the default locale's grouping, so 1234567 shows as 1,234,567 in an
        // English locale.
        requireView().findViewById<AppCompatTextView>(R.id.tbq).text =
            String.format("%,d", snapQuote.total_buy_qty)
        requireView().findViewById<AppCompatTextView>(R.id.tsq).text =
            String.format("%,d", snapQuote.total_ask_qty)
        requireView().findViewById<AppCompatTextView>(R.id.volume).text =
            String.format("%,d", snapQuote.volume)
        requireView().findViewById<AppCompatTextView>(R.id.atp).text =
            requireContext().resources.getString(R.string.rupee) + AppUtils.formatPrice(
                snapQuote.exchange,
                snapQuote.avg_trade_price
            )
        // A new adapter is built for every quote, so the depth list always shows the latest quote
        // passed in.
        requireView().findViewById<RecyclerView>(R.id.traders).run {
            layoutManager = LinearLayoutManager(this@InstrumentDetailFragment.context)
            adapter = SnapQuoteAdapter(snapQuote)
        }

        // The twenty depth toggle becomes clickable only once a snap quote has been shown.
        requireView().findViewById<AppCompatTextView>(R.id.twenty_depth).setOnClickListener(this)
    }

    /**
     * Each range hides the chart and shows the progress bar while drawChart runs, then saves the
     * range name that onViewCreated restores next time.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkId: Int) {
        when (checkId) {
            R.id.one_year -> {
                isLive = false
                val chart = requireView().findViewById<LineChart>(R.id.chart)
                chart.visibility = View.GONE

                val progressBar = requireView().findViewById<ProgressBar>(R.id.chartProgress)
                progressBar.visibility = View.VISIBLE
                val range = ChartRange.ONE_YEAR
                viewModel.drawChart(viewModel.instrumentLiveData.value!!, range, chart, progressBar)
                val preferences = Prefs.preferences
                    ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                preferences.edit().putString("selectedChart", range.name).apply()
            }
            R.id.one_month -> {
                isLive = false
                val chart = requireView().findViewById<LineChart>(R.id.chart)
                chart.visibility = View.GONE

                val progressBar = requireView().findViewById<ProgressBar>(R.id.chartProgress)
                progressBar.visibility = View.VISIBLE
                val range = ChartRange.ONE_MONTH
                viewModel.drawChart(viewModel.instrumentLiveData.value!!, range, chart, progressBar)
                val preferences = Prefs.preferences
                    ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                preferences.edit().putString("selectedChart", range.name).apply()
            }
            R.id.one_week -> {
                isLive = false
                val chart = requireView().findViewById<LineChart>(R.id.chart)
                chart.visibility = View.GONE

                val progressBar = requireView().findViewById<ProgressBar>(R.id.chartProgress)
                progressBar.visibility = View.VISIBLE
                val range = ChartRange.ONE_WEEK
                viewModel.drawChart(viewModel.instrumentLiveData.value!!, range, chart, progressBar)
                val preferences = Prefs.preferences
                    ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                preferences.edit().putString("selectedChart", range.name).apply()
            }
            // The live button maps to ONE_DAY and sets isLive, which lets market watch ticks
            // redraw the chart.
            R.id.live -> {
                isLive = true
                val chart = requireView().findViewById<LineChart>(R.id.chart)
                chart.visibility = View.GONE

                val progressBar = requireView().findViewById<ProgressBar>(R.id.chartProgress)
                progressBar.visibility = View.VISIBLE
                val range = ChartRange.ONE_DAY
                viewModel.drawChart(viewModel.instrumentLiveData.value!!, range, chart, progressBar)
                val preferences = Prefs.preferences
                    ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                preferences.edit().putString("selectedChart", range.name).apply()
            }
        }
    }

    /**
     * Closes the sheet with dismiss, which does not trigger onCancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissDialogEvent(ignored: DismissDialogEvent) {
        dismiss()
    }

    /**
     * Sticky, so a quote posted before this fragment registered in onStart is delivered on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSnapQuoteReceived(event: SnapQuoteEvent) {
        // Returns when no sticky snap quote is stored, so an event whose sticky copy has already
        // been removed is not shown.
        if(EventBus.getDefault().getStickyEvent(SnapQuoteEvent::class.java) == null){
            return
        }
        // A quote has arrived, so the depth progress indicator is hidden and the twenty depth
        // toggle shown.
        requireView().findViewById<ProgressBar>(R.id.twenty_depth_progress).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.twenty_depth).visibility = View.VISIBLE
        val quote = gson.fromJson(event.data, SnapQuote::class.java)
        // Replaces the cached quote for the same exchange and token, but draws it only if it
        // belongs to the instrument on screen; a quote with no cached entry is ignored.
        viewModel.snapQuotes.forEachIndexed { index, snapQuote ->
            if (snapQuote.exchange == quote.exchange && snapQuote.token == quote.token) {
                viewModel.snapQuotes[index] = quote
                if (viewModel.instrumentLiveData.value != null &&
                    quote.exchange == viewModel.instrumentLiveData.value!!.exchange &&
                    quote.token == viewModel.instrumentLiveData.value!!.token
                ) {
                    showSnapQuote(quote)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinUpdatedEvent(event: PinUpdatedEvent) {
        // Refreshes the pin icon after a pin change elsewhere, when an instrument is shown.
        if (viewModel.instrumentLiveData.value != null) {
            updatePinIcon(viewModel.instrumentLiveData.value!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompactMarketWatchReceived(event: CompactMarketWatchEvent) {

        // Updates the matching cached instrument in place and refreshes the visible fields only
        // when it is the instrument on screen.
        viewModel.instruments.forEachIndexed { index, instrument ->

            if (event.exchange == instrument.exchange && event.token == instrument.token) {
                viewModel.instruments[index].ltp = event.ltp
                viewModel.instruments[index].change = event.change
                viewModel.instruments[index].pchange = event.pchange
                viewModel.instruments[index].ltt = event.ltt
                // The price limits and yearly range arrive scaled by 100, so 123450 is stored as
                // 1234.5.
                viewModel.instruments[index].highDpr = event.highDpr / 100.0
                viewModel.instruments[index].lowDpr = event.lowDpr / 100.0
                viewModel.instruments[index].yearlyLow = event.yearlyLow / 100.0
                viewModel.instruments[index].yearlyHigh = event.yearlyHigh / 100.0

                if (viewModel.instrumentLiveData.value != null &&
                    viewModel.instrumentLiveData.value!!.exchange == viewModel.instruments[index].exchange &&
                    viewModel.instrumentLiveData.value!!.token == viewModel.instruments[index].token) {
                    // ltt is in seconds, so it is multiplied by 1000 for Date; a value of 0 or
                    // less clears changeFlag.
                    binding.changeFlag = event.ltt > 0
                    requireView().findViewById<AppCompatTextView>(R.id.ltt).text =
                        try {
                            val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                            sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                            val netDate = Date(event.ltt * 1000)
                            sdf.format(netDate)
                        } catch (e: Exception) {
                            // A failed format shows the exception text in place of the time.
                            e.toString()
                        }
                    requireView().findViewById<AppCompatTextView>(R.id.ltp).text =
                        String.format(
                            requireContext().resources.getString(R.string.rupee_text),
                            (AppUtils.formatPrice(event.exchange, event.ltp))
                        )
                    if (event.change < 0.0) {
                        requireView().findViewById<AppCompatTextView>(R.id.ltp)
                            .setTextColor(requireContext().getColor(R.color.red))
                    } else if (event.change > 0.0) {
                        requireView().findViewById<AppCompatTextView>(R.id.ltp)
                            .setTextColor(requireContext().getColor(R.color.textColorGreen))
                    }

                    requireView().findViewById<AppCompatTextView>(R.id.change).text =
                        buildString {
                            append(event.change.toString())
                            append("  ( ")
                            append(AppUtils.formatPrice(event.exchange, event.pchange))
                            append("% )")
                        }

                    // Yearly low and high are shown only for the "detailed" subscription type;
                    // other types hide that block through mtmVisible.
                    if (AppState.userSettings?.subscription_type == "detailed") {
                        binding.mtmVisible = true

                        requireView().findViewById<AppCompatTextView>(R.id.yearlyLow)
                            .apply {
                                text = AppUtils.formatPrice(event.exchange, event.yearlyLow / 100.0)
                            }

                        requireView().findViewById<AppCompatTextView>(R.id.yearlyHigh)
                            .apply {
                                text =
                                    AppUtils.formatPrice(event.exchange, event.yearlyHigh / 100.0)
                            }

                    } else {
                        binding.mtmVisible = false
                    }


                    // Price limits are converted with the matching eltaLin result; without one the
                    // lowDpr and highDpr texts keep their previous values.
                    val eltaLinResult = viewModel.eltaLinResults.firstOrNull { eltaLin ->
                        AppUtils.getKeyByValue(eltaLin.exchange) == viewModel.instruments[index].exchange &&
                            eltaLin.instrument_token.toString() == viewModel.instruments[index].token
                    }

                    if (eltaLinResult != null) {
                        requireView().findViewById<AppCompatTextView>(R.id.lowDpr).text =
                            AppUtils.formatPrice(
                                event.exchange,
                                viewModel.toActualPrice(event.lowDpr, event.exchange, eltaLinResult)
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.highDpr).text =
                            AppUtils.formatPrice(
                                event.exchange,
                                viewModel.toActualPrice(event.highDpr, event.exchange, eltaLinResult)
                            )
                    }
                    // Drops the oldest day candle and appends the latest price
                    viewModel.dayCandles?.removeAt(0)
                    // The new row holds the current time in milliseconds, three "0" fields and the
                    // ltp, so the list keeps its length as the oldest row is dropped.
                    viewModel.dayCandles?.add(
                        listOf(
                            System.currentTimeMillis().toString(),
                            "0",
                            "0",
                            "0",
                            event.ltp.toString()
                        )
                    )
                    // The final false argument is passed only for these live tick redraws; the
                    // range buttons call drawChart without it.
                    if (isLive) {
                        viewModel.drawChart(
                            viewModel.instrumentLiveData.value!!,
                            ChartRange.ONE_DAY,
                            requireView().findViewById(R.id.chart),
                            requireView().findViewById(R.id.chartProgress),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Sticky, so a buy or sell request posted while the sheet was stopped is handled when it
     * registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWebViewClickEvent(event: WebViewClickEvent) {
        if(EventBus.getDefault().getStickyEvent(WebViewClickEvent::class.java) == null){
            return
        }
        // The sticky copy is removed first so the same request is not replayed on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        // performClick sends the request through onClick, reusing the same order window logic and
        // its duplicate check; unknown sides do nothing.
        when(event.orderSide){
            "windowBuy"->{
                requireView().findViewById<AppCompatTextView>(R.id.buy).performClick()
            }
            "windowSell"->{
                requireView().findViewById<AppCompatTextView>(R.id.sell).performClick()
            }
        }
    }

    /**
     * This runs when the sheet is cancelled, by back, an outside tap or the close button, not when
     * dismiss() is called. DismissDialogEvent therefore skips this unsubscription.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Every instrument added to the list, not only the one on screen, has its snap quote
        // unsubscribed.
        viewModel.instruments.forEach {
            viewModel.unsubscribeSnapQuote(it.exchange, it.token)
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, so all handlers above can assume
        // the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here keeps events from reaching a stopped fragment; sticky events posted
        // meanwhile are delivered on the next onStart.
        EventBus.getDefault().unregister(this)
    }
}
