/*
 * Provides an instrument search screen: each non-empty edit launches SearchMarketWatchCoroutine in
 * the view model's scope, and results arriving through viewModel.searchResults are shown with a
 * fresh SearchResultAdapter. Row toggles come back through onInstrumentSearched, which keeps
 * viewModel.selectedInstruments and the binding's visible and text fields in step. The submit
 * button checks the 20-instrument cap and then launches AddToMarketWatchCoroutine for the market
 * watch taken from the arguments. The filter icon clears the text when there is some and otherwise
 * closes the screen. onCreateView must set binding before onActivityCreated wires listeners and
 * the observer.
 */
package app.marketwatch.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.SearchedInstrumentListener
import app.config.ShowMessageCoroutine
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import com.rudra.mudra.R
import app.databinding.WatchListBaseBinding
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.MarketWatch
import `in`.bririlix.android.model.SearchedInstrument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchInstrumentFragment : Fragment(), View.OnClickListener, TextWatcher,
    SearchedInstrumentListener {

    companion object {
        /**
         * Both values are optional. A non-null marketWatch shows the save layout and the per-row
         * add/remove icons, while basket is only forwarded to the result adapter.
         */
        fun newInstance(marketWatch: MarketWatch? = null, basket : Basket? = null): SearchInstrumentFragment {
            return SearchInstrumentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("marketWatch", marketWatch)
                    putParcelable("basket",basket)
                }
            }
        }
    }

    /**
     * Both are filled from the arguments in onActivityCreated, so they are null before then or
     * when no arguments exist.
     */
    private var marketWatch: MarketWatch? = null
    private var basket: Basket? = null

    /**
     * Assigned before any click listener is attached, so onClick can always use it.
     */
    private lateinit var inputMethodManager: InputMethodManager

    private val viewModel: InstrumentSearchViewModel by viewModel()
    private lateinit var binding: WatchListBaseBinding

    /**
     * Runs after onCreateView, so requireView and binding are already available here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val searchTxt = requireView().findViewById<AppCompatEditText>(R.id.search_txt)
        searchTxt.hint = "NIFTY NOV 11500 or SBIN"
        inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        requireView().findViewById<AppCompatEditText>(R.id.search_txt).requestFocus()
        // Shows the keyboard for the search field that was just focused.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
        val bundle = arguments
        // With no arguments, no listeners or observer are attached and the screen stays inert;
        // newInstance always sets arguments.
        if (bundle != null) {
            marketWatch = bundle.getParcelable("marketWatch")
            basket = bundle.getParcelable("basket")
            requireView().findViewById<AppCompatEditText>(R.id.search_txt).addTextChangedListener(this)
            requireView().findViewById<AppCompatImageView>(R.id.filter).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.submitBtn).setOnClickListener(this)

            // Toggles the save layout on whether a market watch was passed in.
            if(marketWatch!=null) {
                requireView().findViewById<RelativeLayout>(R.id.saveLayout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.saveLayout).visibility = View.GONE
            }

            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            viewModel.searchResults.observe(viewLifecycleOwner, object : Observer<List<SearchedInstrument>> {
                override fun onChanged(t: List<SearchedInstrument>) {
                    // The placeholder is restored only when nothing is selected, so an "N
                    // selected" label survives new results.
                    if (viewModel.selectedInstruments.isEmpty()) {
                        binding.text = "Click instrument to show details"
                    }
                    t?.let {
                        showInstruments(it)
                    }
                }
            })
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search_instrument, container, false)
        // Starts hidden; onInstrumentSearched later sets it to whether any instrument is selected.
        binding.visible = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // The field is read again rather than using editable, and its current text becomes the
        // query.
        val text = requireView().findViewById<AppCompatEditText>(R.id.search_txt).text
        if (!text.isNullOrEmpty()) {
            try {
                // The launch uses CoroutineErrorHandler.handler, which receives any failure raised
                // inside the search coroutine.
                viewModel.scope.launch(
                    CoroutineErrorHandler.handler,
                    block = SearchMarketWatchCoroutine(
                        viewModel,
                        requireView().findViewById<AppCompatEditText>(R.id.search_txt).text.toString()
                    )
                )
            } catch (ex: NoNetworkException) {
                ex.printStackTrace()
            }
            // The close icon tells the user that the filter button will now clear the text (see
            // onClick).
            requireView().findViewById<AppCompatImageView>(R.id.filter).setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_close
                )
            )
        } else {
            // Clearing the text installs an empty adapter, so old results vanish without a search
            // call.
            showInstruments(emptyList())
            requireView().findViewById<AppCompatImageView>(R.id.filter).setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_search
                )
            )
        }
    }

    override fun onClick(clickView: View) {
        when (clickView.id) {
            // An empty field means the icon shows search and acts as back; otherwise it clears the
            // query.
            R.id.filter -> {
                val searchText =
                    requireView().findViewById<AppCompatEditText>(R.id.search_txt).text
                if (searchText.isNullOrEmpty()) {
                    inputMethodManager.hideSoftInputFromWindow(
                        requireView().findViewById<EditText>(R.id.search_txt).windowToken, 0
                    )
                    val activity = requireActivity()
                    // Pops this fragment off the activity's back stack after hiding the keyboard.
                    activity.supportFragmentManager.popBackStack()
                } else {
                    // Setting empty text fires afterTextChanged, which empties the list and
                    // restores the search icon; the selection itself is kept.
                    requireView().findViewById<AppCompatEditText>(R.id.search_txt).setText("")
                    binding.text = ""
                }
            }
            R.id.submitBtn -> {
                inputMethodManager.hideSoftInputFromWindow(
                    requireView().findViewById<EditText>(R.id.search_txt).windowToken, 0
                )
                // The button is hidden and progress is shown before the size check. Both are
                // restored here when the limit rejects the save.
                requireView().findViewById<TextView>(R.id.submitBtn).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                // Submitting needs a market watch, and !! throws NullPointerException when none
                // was passed.
                val watch = marketWatch!!
                val activity = requireActivity()
                // A market watch may hold at most 20 instruments
                if (viewModel.selectedInstruments.size + watch.instruments.size > 20) {
                    requireView().findViewById<TextView>(R.id.submitBtn).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    // The message coroutine runs on the main dispatcher, independent of the view
                    // model's scope.
                    GlobalScope.launch(
                        Dispatchers.Main,
                        block = ShowMessageCoroutine(activity, "Instruments exceeding more than 20")
                    )
                } else {
                    // On this path the button stays hidden and the progress bar stays visible when
                    // onClick returns.
                    viewModel.scope.launch(
                        CoroutineErrorHandler.handler,
                        block = AddToMarketWatchCoroutine(viewModel, watch, activity)
                    )
                }
            }
        }
    }


    /**
     * Membership relies on SearchedInstrument equality, so a second tap on an equal instrument
     * removes it.
     */
    override fun onInstrumentSearched(searchedInstrument: SearchedInstrument) {
        if (viewModel.selectedInstruments.contains(searchedInstrument)) {
            viewModel.selectedInstruments.remove(searchedInstrument)
        } else {
            viewModel.selectedInstruments.add(searchedInstrument)
        }
        // Example: three selections show "3 selected" with visible true, and removing the last one
        // restores the placeholder and sets visible false.
        binding.visible = !viewModel.selectedInstruments.isEmpty()
        binding.text = if (!viewModel.selectedInstruments.isEmpty()) "${viewModel.selectedInstruments.size} selected" else "Click instrument to show details"
    }

    private fun showInstruments(instruments: List<SearchedInstrument>) {
        // A new layout manager and adapter are set on every call, so each result list rebuilds the
        // whole RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.marketWatches).layoutManager =
            LinearLayoutManager(context)
        // The adapter gets the same selectedInstruments list object, so rows bound later read the
        // current selection.
        requireView().findViewById<RecyclerView>(R.id.marketWatches).adapter = SearchResultAdapter(
            requireContext(),
            instruments,
            childFragmentManager,
            this,
            viewModel.selectedInstruments,
            marketWatch,
            basket
        )
    }
}
