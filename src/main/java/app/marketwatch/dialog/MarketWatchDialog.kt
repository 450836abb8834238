/*
 * Shows a bottom sheet with the market watches passed in its arguments and lets the user create a
 * new one or rename an existing one through an inline name field. onCreateView inflates the
 * binding and clears its emptyState and errorState flags. onViewCreated reads the "marketWatches"
 * list and the "pos" index, then wires the list adapter and the close and add buttons.
 * showEditField switches the binding into edit mode and installs a SubmitClickListener, which
 * sends a create or rename request through the view model. On success it posts a sticky
 * MarketWatchChangedEvent and dismisses; SubmitCallback shows the submit button again on the main
 * thread.
 */
package app.marketwatch.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ConfirmListener
import app.databinding.MarketWatchSearchBaseBinding
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.rudra.mudra.R
import `in`.bririlix.android.model.MarketWatch
import `in`.bririlix.android.model.MarketWatchChangedEvent
import `in`.bririlix.android.model.MarketWatchResponse
import `in`.bririlix.android.model.RenameMarketWatchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MarketWatchDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; onViewCreated, showEditField and the submit listener all depend on
     * it being set first.
     */
    private lateinit var binding: MarketWatchSearchBaseBinding

    /**
     * Resolved through Koin on first access, which happens only when submit is clicked.
     */
    private val viewModel by lazy {
        getViewModel(MarketWatchViewModel::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_market_watch, container, false)
        binding.emptyState = false
        binding.errorState = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the list, adapter and add listener are never set up, though the close
        // button is still styled and wired.
        arguments?.let {
            // The arguments must hold a list under this key; if it is missing, the null result
            // fails the cast and throws.
            val marketWatches: ArrayList<MarketWatch> =
                it.getParcelableArrayList<MarketWatch>("marketWatches") as ArrayList<MarketWatch>
            val selectedPosition: Int = it.getInt("pos", 0)
            // The flag is true for fewer than five entries; four entries gives true, five gives
            // false.
            binding.emptyState = marketWatches.size < 5
            requireView().findViewById<RecyclerView>(R.id.marketWatchList).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.marketWatchList).adapter =
                MarketWatchAdapter(
                    this,
                    marketWatches,
                    selectedPosition,
                    DismissClickListener(this)
                )

            // Clicks on this view reach onClick below, which opens the field in create mode.
            requireView().findViewById<AppCompatTextView>(R.id.addNewMW).setOnClickListener(this)
        }
        val startColor = "#5f3FBC8A"
        requireView().findViewById<AppCompatImageView>(R.id.close).background = GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            it.cornerRadii = floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
            it.setColor(Color.parseColor(startColor))
        }
        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Close and add both route here; clicks from any other id do nothing.
        when (v!!.id) {
            R.id.close -> dismiss()
            R.id.addNewMW -> showEditField(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, so it is called in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * A null marketWatch means create; a non-null one means rename, with its name filled in. Each
     * call replaces the submit listener, so the latest call decides what submit does.
     */
    fun showEditField(marketWatch: MarketWatch?) {
        binding.errorState = true
        if (marketWatch != null) {
            binding.searchText = "Save marketwatch"
            binding.searchInput.setText(marketWatch.name)
        } else {
            // emptyState is cleared only on the create path.
            binding.emptyState = false
            binding.searchText = "Create marketwatch"
        }
        requireView().findViewById<Button>(R.id.submit)
            .setOnClickListener(SubmitClickListener(marketWatch))
    }

    inner class SubmitClickListener(private val marketWatch: MarketWatch?) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Submit is hidden and the progress bar shown while a request runs; branches that call
            // callback.onConfirm reverse this, but a null response leaves the progress bar
            // showing.
            requireView().findViewById<Button>(R.id.submit).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                View.VISIBLE

            val dialogViewModel = viewModel
            // The name is read from the marketWatchName view at click time.
            val marketWatchName =
                requireView().findViewById<AppCompatEditText>(R.id.marketWatchName).text.toString()
            val callback: ConfirmListener = SubmitCallback()
            val dialog = this@MarketWatchDialog
            // An empty name sends no request and only restores the submit button.
            if (marketWatchName.isNotEmpty()) {
                if (marketWatch != null) {
                    // An unchanged name sends no request, restores the button and closes the
                    // dialog.
                    if (marketWatch.name == marketWatchName) {
                        callback.onConfirm()
                        dialog.dismiss()
                    } else {
                        // Rename an existing market watch
                        dialogViewModel.viewModelScope.launch(CoroutineErrorHandler.coroutineContext) {
                            // The request body is a single "name" property, and the market watch's
                            // id goes along as a separate argument.
                            val body = JsonObject()
                            body.addProperty("name", marketWatchName)
                            try {
                                val response: RenameMarketWatchResponse? = ResponseHandler(
                                    dialogViewModel.scripRepository.apiService.renameMarketWatch(body, marketWatch.id)
                                ).handleResponse(dialogViewModel.context, true)
                                // A null result from handleResponse ends the coroutine without
                                // restoring the button.
                                if (response != null) {
                                    if (response.status == "success") {
                                        // Posting sticky lets a subscriber that registers later
                                        // still receive the latest change.
                                        EventBus.getDefault().postSticky(MarketWatchChangedEvent(response.data))
                                        callback.onConfirm()
                                        dialog.dismiss()
                                    } else {
                                        // On a non-success status the message is shown and the
                                        // dialog stays open, so the user can try again.
                                        showMessage(dialogViewModel.context, response.message)
                                        callback.onConfirm()
                                    }
                                }
                            } catch (e: NoNetworkException) {
                                showMessage(dialogViewModel.context, "No internet found")
                                callback.onConfirm()
                            }
                        }
                    }
                } else {
                    // Create a new market watch
                    dialogViewModel.viewModelScope.launch(CoroutineErrorHandler.coroutineContext) {
                        val body = JsonObject()
                        body.addProperty("name", marketWatchName)
                        try {
                            val response: MarketWatchResponse? = ResponseHandler(
                                dialogViewModel.scripRepository.apiService.createMarketWatch(body)
                            ).handleResponse(dialogViewModel.context, true)
                            if (response != null) {
                                if (response.status == "success") {
                                    // The create response carries a list, and the entry whose name
                                    // exactly equals the entered name is posted. For example,
                                    // "Tech" picks "Tech" from ["Default", "Tech"]; with no exact
                                    // match, !! throws NullPointerException.
                                    val created = response.data.find { it.name == marketWatchName }!!
                                    EventBus.getDefault().postSticky(MarketWatchChangedEvent(created))
                                    callback.onConfirm()
                                    dialog.dismiss()
                                } else {
                                    showMessage(dialogViewModel.context, response.message)
                                    callback.onConfirm()
                                }
                            }
                        } catch (e: NoNetworkException) {
                            showMessage(dialogViewModel.context, "No internet found")
                            callback.onConfirm()
                        }
                    }
                }
            } else {
                callback.onConfirm()
            }
        }

        /**
         * An inner class of the inner listener, so it can reach the fragment's requireView.
         */
        inner class SubmitCallback : ConfirmListener {
            override fun onConfirm() {
                // onConfirm is called from the request coroutines, so the view changes are moved
                // onto the main thread; requireView throws if the view is already destroyed.
                GlobalScope.launch(Dispatchers.Main) {
                    requireView().findViewById<Button>(R.id.submit).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                        View.GONE
                }
            }
        }
    }
}

/**
 * Toasts are posted on the main dispatcher, so callers on any dispatcher can use this helper.
 */
private fun showMessage(context: Context, message: String) {
    GlobalScope.launch(Dispatchers.Main) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
