/*
 * Confirms pinning one instrument and sends the request. onViewCreated reads the parcelled
 * instrument, writes the prompt and routes both buttons to onClick. The pin button swaps itself
 * for a progress bar and launches pin() on the view model's scope. pin() posts the instrument's
 * fields as JSON and then, on the main dispatcher, takes one of two paths. On success it appends
 * the instrument to AppState.pinnedInstruments, posts the event and closes; otherwise it shows the
 * error and restores the button.
 */
package i.a.a.a.c.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppState
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.rudra.mudra.R
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.PinUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks to pin the "instrument" argument. Once the server has it, it joins the pinned list and
 * PinUpdatedEvent tells the screens that show pins.
 */
class PinInstrumentDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private val viewModel: CoroutineViewModel by viewModel()
    /**
     * Assigned in onViewCreated before the buttons get listeners, so pin() always finds it set.
     */
    private lateinit var instrument: Instrument

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_pin_instrument, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing "instrument" entry throw here.
        instrument = requireArguments().getParcelable("instrument")!!
        view.findViewById<AppCompatTextView>(R.id.message).text = "Pin ${instrument.display_name} (${instrument.exchange})?"
        view.findViewById<View>(R.id.pin).setOnClickListener(this)
        view.findViewById<View>(R.id.cancel).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel -> dismiss()
            R.id.pin -> {
                // Hiding the button keeps a second tap from sending a second request while this
                // one runs.
                view.visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                viewModel.scope.launch(CoroutineErrorHandler.handler) { pin() }
            }
        }
    }

    private suspend fun pin() {
        val body = JsonObject()
        body.addProperty("exchange", instrument.exchange)
        body.addProperty("token", instrument.token)
        body.addProperty("display_name", instrument.display_name)
        body.addProperty("trading_symbol", instrument.trading_symbol)
        // The request names differ from the model's: tradable goes as is_tradable, index as
        // is_index.
        body.addProperty("is_tradable", instrument.tradable)
        body.addProperty("is_index", instrument.index)
        var message: String? = null
        val response = try {
            // A NoNetworkException yields a null response with the offline text kept in message;
            // any other exception leaves pin() before the main-thread block.
            ResponseHandler<CommonResponse>(viewModel.repository.pinInstrument(body)).handleResponse(viewModel.appContext, true)
        } catch (e: NoNetworkException) {
            message = "No network available."
            null
        }
        // LiveData.value and the views may only be set on the main thread.
        withContext(Dispatchers.Main) {
            // Anything but status "success", a null response included, fails; the toast then shows
            // the server's message, else the offline text, else nothing.
            if (response?.status == "success") {
                // A null list starts a new one; setting it back notifies pinnedInstruments'
                // observers.
                val pinned = AppState.pinnedInstruments.value ?: ArrayList()
                pinned.add(instrument)
                AppState.pinnedInstruments.value = pinned
                EventBus.getDefault().post(PinUpdatedEvent())
                dismiss()
            } else {
                (response?.message ?: message)?.let { Toast.makeText(viewModel.appContext, it, Toast.LENGTH_SHORT).show() }
                requireView().findViewById<View>(R.id.pin).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }
    }
}
