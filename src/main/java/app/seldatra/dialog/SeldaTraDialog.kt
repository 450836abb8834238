/*
 * Shows the instrument passed in the arguments in a bottom sheet, checks the typed trigger price,
 * price and quantity on submit, builds a SeldaTraRequest and sends it on the view model's scope
 * while a progress bar takes the submit button's place. place() posts the request, then on the
 * main thread toasts the server's message or a local no-network text; a "success" status posts a
 * RefreshOrdersEvent and closes the sheet, any other outcome brings the submit button back.
 */
package app.seldatra.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import app.core.ui.databinding.GttOrderWindowBinding
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.RefreshOrdersEvent
import `in`.bririlix.android.model.SeldaTraRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * GTT order window: a single order on the "instrument" argument that the server places once its
 * last price reaches the trigger price.
 */
class SeldaTraDialog : BottomSheetDialogFragment(), ScripMarker, View.OnClickListener {

    companion object {
        /**
         * The simple class name, for use as the fragment tag when showing the sheet.
         */
        val tag: String = SeldaTraDialog::class.java.simpleName

        /**
         * Stores the instrument under "instrument", the key onViewCreated reads.
         */
        fun newInstance(instrument: Instrument?): SeldaTraDialog = SeldaTraDialog().apply {
            arguments = Bundle().apply { putParcelable("instrument", instrument) }
        }
    }

    private val viewModel: EltaLinViewModel by viewModel()
    private lateinit var instrument: Instrument

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<GttOrderWindowBinding>(inflater, R.layout.dialog_gtt_order_window, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a non-null "instrument" argument; a missing or null one throws here.
        instrument = requireArguments().getParcelable("instrument")!!
        view.findViewById<AppCompatTextView>(R.id.displayName).text = instrument.display_name
        view.findViewById<AppCompatTextView>(R.id.exchange).text = instrument.exchange
        // Prefills one lot, at least 1: a lot size of 0 gives "1", a lot size of 50 gives "50".
        view.findViewById<AppCompatEditText>(R.id.quantity).setText(maxOf(instrument.lotsize, 1).toString())
        view.findViewById<View>(R.id.submit).setOnClickListener(this)
        view.findViewById<View>(R.id.closeDialog).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.closeDialog -> dismiss()
            R.id.submit -> {
                // Blank or malformed text parses to null, so every unreadable field ends in the
                // toast below.
                val triggerPrice = requireView().findViewById<AppCompatEditText>(R.id.triggerPrice).text.toString().toDoubleOrNull()
                val price = requireView().findViewById<AppCompatEditText>(R.id.price).text.toString().toDoubleOrNull()
                val quantity = requireView().findViewById<AppCompatEditText>(R.id.quantity).text.toString().toIntOrNull()
                // Zero or negative quantities are refused as well, so "0" is rejected; zero prices
                // pass.
                if (triggerPrice == null || price == null || quantity == null || quantity <= 0) {
                    Toast.makeText(requireContext(), "Enter trigger price, price and quantity", Toast.LENGTH_SHORT).show()
                    return
                }
                val request = SeldaTraRequest()
                request.order.exchange = instrument.exchange
                request.order.instrument_token = instrument.token
                // Any state other than the sell button checked, even none checked, sends "BUY".
                request.order.order_side = if (requireView().findViewById<RadioButton>(R.id.sell).isChecked) "SELL" else "BUY"
                request.order.trigger_price = triggerPrice
                request.order.price = price
                request.order.quantity = quantity
                // Here view is the tapped submit button, so hiding it keeps a second tap from
                // sending the request twice.
                view.visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                viewModel.viewModelScope.launch(CoroutineErrorHandler.handler) { place(request) }
            }
        }
    }

    /**
     * Runs on the view model's scope, and hops to the main thread only for the toast and view
     * updates.
     */
    private suspend fun place(request: SeldaTraRequest) {
        var message: String? = null
        // NoNetworkException becomes a local message and a null response; other exceptions go to
        // CoroutineErrorHandler.handler, and the code below is skipped.
        val response = try {
            ResponseHandler<CommonResponse>(viewModel.scripRepository.placeSeldaTra(request)).handleResponse(viewModel.context, true)
        } catch (e: NoNetworkException) {
            message = "No network available."
            null
        }
        // Toasts, EventBus posting and view changes happen on the main thread.
        withContext(Dispatchers.Main) {
            (response?.message ?: message)?.let { Toast.makeText(viewModel.context, it, Toast.LENGTH_SHORT).show() }
            if (response?.status == "success") {
                // The GTT orders tab fetches its list again.
                EventBus.getDefault().post(RefreshOrdersEvent(true))
                // The refresh event is posted before the sheet closes.
                dismiss()
            } else {
                // Shows submit again and hides the progress bar so the user can correct the fields
                // and resend.
                requireView().findViewById<View>(R.id.submit).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }
    }
}
