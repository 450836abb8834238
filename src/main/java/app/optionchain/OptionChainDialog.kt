/*
 * Shows an option chain in a full-height bottom sheet, with a header of name, exchange and last
 * price for one underlying instrument. onViewCreated reads the arguments and either uses the
 * passed instrument directly or resolves an underlying through viewModel.eltaLin, subscribing it
 * on the Hydra socket. updateDisplay renders the header and asks the view model for the chain
 * once, as soon as a price or strike is known. Between onStart and onStop, EventBus ticks update
 * the header and matching strike legs in place and re-post optionChains, whose observer fills or
 * refreshes the list.
 */
package app.optionchain

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.AppState
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.instrument.OptionChainAdapter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R

import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.Instrument

import java.text.DecimalFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class OptionChainDialog : BottomSheetDialogFragment(), OptionChainMarker, View.OnClickListener {

    /**
     * Set in onViewCreated, either at once or later inside the eltaLin observer, so ticks can
     * arrive before it holds a value.
     */
    private lateinit var instrument: Instrument
    val viewModel: OptionChainViewModel by viewModel()
    /**
     * Latch that keeps getOptionChain to at most one call per fragment instance, although
     * updateDisplay runs again on every matching header tick.
     */
    private var requestSent: Boolean = false

    /**
     * Cancelling, by back press, an outside tap or the close button, unsubscribes the strikes of
     * selectedIndex.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.subscribeStrikes(viewModel.selectedIndex)
        super.onCancel(dialog)
    }

    /**
     * Delivered on the main thread, so updateDisplay and LiveData can be touched directly; events
     * only arrive while registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCompactMarketWatchReceived(event: CompactMarketWatchEvent) {
        // Both token and exchange must match before the header is changed.
        if (::instrument.isInitialized && event.token == instrument.token && event.exchange == instrument.exchange) {
            instrument.ltp = event.ltp
            instrument.change = event.change
            instrument.pchange = event.pchange
            instrument.ltt = event.ltt
            // Defaults strike 0 and isOption false, so if no request went out yet and this tick
            // brings ltp above 0, the chain is requested around ltp.
            updateDisplay()
        }

        // Every tick is also checked against the put and call legs of each chain, whether or not
        // it matched the header.
        viewModel.apply {
            val optionChainResponse = optionChains.value
            optionChainResponse?.forEach { optionChain ->
                // Only the first matching strike of each chain is updated
                optionChain.strikes.find {
                    // The put leg is tested before the call leg, and returning true ends the
                    // search for that chain.
                    when {
                        it.put_option.exchange == event.exchange && it.put_option.token == event.token -> {
                            Log.d("changeTag", event.ltp.toString() + "put")
                            it.put_option.ltp = event.ltp
                            it.put_option.openInterest = event.currentOI
                            it.put_option.changeOpenInterest = event.changeOI
                            true
                        }
                        it.call_option.exchange == event.exchange && it.call_option.token == event.token -> {
                            Log.d("changeTag", event.ltp.toString() + "call")
                            it.call_option.ltp = event.ltp
                            it.call_option.openInterest = event.currentOI
                            it.call_option.changeOpenInterest = event.changeOI
                            true
                        }
                        else -> false
                    }
                }?.let {
                    // Re-posts the same list object, changed in place, so the observer runs; if
                    // several chains match, LiveData hands only the latest pending post to the
                    // main thread.
                    optionChains.postValue(optionChainResponse)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            val instrument = bundle.getParcelable<Parcelable>("instrument") as Instrument
            val underLyingToken: String = bundle.getString("underLyingToken")!!
            // An instrument that is its own underlying is shown as passed; otherwise its
            // underlying is looked up first.
            if (instrument.token == underLyingToken){
                this.instrument = instrument
                updateDisplay()
            }else {
                viewModel.fetchEltaLin(instrument.exchange, instrument.token)
                viewModel.eltaLin.observe(viewLifecycleOwner) {
                    this.instrument = Instrument(display_name = it.symbol, exchange = "NSE", token = it.underlying_token)
                    // The exchange code comes from AppState.exchangeCodes keyed by the upper-cased
                    // exchange, and !! throws if it is absent.
                    val message = SubscriptionMessages.buildSubscribeMessage(
                        AppState.exchangeCodes[this.instrument.exchange.uppercase()]!!,
                        this.instrument.token, AppState.subscriptionMode()
                    )
                    // When subscribe returns false, the values already held in
                    // subscribedInstruments for this message are copied onto the new instrument.
                    if (!HydraSocketHelper.instance.subscribe(message)) {
                        val liveInstrument = HydraSocketHelper.subscribedInstruments[message]
                        liveInstrument?.let {
                            this.instrument.ltp = it.ltp
                            this.instrument.pchange = it.pchange
                            this.instrument.change = it.change
                        }
                    }
                    // For an "OPT" name, matched without regard to case, the strike becomes the
                    // chain centre, e.g. strike 1850050 gives 1850050 / 100 = 18500 by integer
                    // division, then 18500.0.
                    updateDisplay(it.strike, it.instrument_name.startsWith("OPT", ignoreCase = true))
                }
            }
        }
        // The adapter is built once, from the first non-null list; later emissions only call
        // notifyDataSetChanged, so they appear through changes to that first list. A null value
        // hides the progress bar and shows the empty layout.
        viewModel.optionChains.observe(viewLifecycleOwner) {
            if (it != null) {
                if (requireView().findViewById<RecyclerView>(R.id.optionChainList).adapter == null) {
                    requireView().findViewById<RecyclerView>(R.id.optionChainList).layoutManager =
                        LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.optionChainList).adapter =
                        OptionChainAdapter(it, requireContext(), childFragmentManager, viewModel)
                    requireView().findViewById<RecyclerView>(R.id.optionChainList).animation =
                        null
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.optionChainList).adapter?.notifyDataSetChanged()
                }
            } else {
                requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.noItemLayout).visibility =
                    View.VISIBLE
            }

        }
        // The close button goes through onClick, which cancels the dialog and so runs onCancel.
        requireView().findViewById<AppCompatImageView>(R.id.closeDialog).setOnClickListener(this)

    }

    /**
     * CDS prices get four decimals and others two, e.g. ltp 82.5 shows as "82.5000" or "82.50"
     * inside the rupee_text format.
     */
    fun updateDisplay(strike: Int = 0, isOption: Boolean = false) {
        requireView().findViewById<TextView>(R.id.displayName).text = instrument.display_name
        requireView().findViewById<TextView>(R.id.exchange).text = instrument.exchange
        requireView().findViewById<AppCompatTextView>(R.id.ltp).text =
            String.format(
                requireContext().resources.getString(R.string.rupee_text),
                if (instrument.exchange.uppercase(Locale.getDefault()) == "CDS") {
                    DecimalFormat("#,##,##0.0000").format(instrument.ltp)
                } else {
                    DecimalFormat("#,##,##0.00").format(instrument.ltp)
                }
            )
        if (!requestSent) {
            // A request needs a positive ltp or a positive strike; until then requestSent stays
            // false and later calls try again.
            if (instrument.ltp > 0 || strike > 0) {
                viewModel.getOptionChain(
                    instrument,
                    6,
                    if (isOption) strike.div(100).toDouble() else instrument.ltp
                )
                requestSent = true
            }
        }
    }

    override fun onClick(view: View?) {
        // Only the close button is handled; the !! throws on a null view.
        when (view!!.id) {
            R.id.closeDialog -> dialog?.cancel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing runs on show, when the design_bottom_sheet view exists.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            if (layoutParams != null) {
                // The sheet takes the full display height and is then expanded, so it opens fully
                // instead of at a peek height.
                layoutParams.height = displayMetrics.heightPixels
            }
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_option_chain, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so ticks received while stopped are not delivered
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        val TAG = OptionChainDialog::class.java.simpleName
    }
}
