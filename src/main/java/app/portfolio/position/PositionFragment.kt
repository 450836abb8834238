package app.portfolio.position

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.rudra.mudra.R

import app.common.IntListener
import app.common.PositionListener
import app.config.AppState
import app.config.Prefs
import app.databinding.FilterOptionsBinding
import app.hydra.socket.SubscriptionMessages
import app.hydra.socket.HydraSocketHelper
import app.network.api.CoroutineErrorHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.Filter
import `in`.bririlix.android.model.PortfolioFilterEvent
import `in`.bririlix.android.model.Position
import `in`.bririlix.android.model.PositionToggleEvent
import `in`.bririlix.android.model.RefreshPositionEvent
import `in`.bririlix.android.model.SearchPortfolio

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class PositionFragment : Fragment(),
    IntListener,
    SwipeRefreshLayout.OnRefreshListener,
    RadioGroup.OnCheckedChangeListener,
    PositionListener,
    View.OnClickListener {

    /**
     * This is set in onCreateView. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FilterOptionsBinding

    /**
     * Koin creates this lazily on first access and scopes it to this fragment.
     */
    val viewModel: PositionViewModel by viewModel()

    /**
     * whether the fragment is currently shown to the user; refresh events only reload while it is
     */
    private var isUserVisible = false

    /**
     * Tracks whether the fragment is visible to the user and reloads the positions when it becomes visible
     * @param visible whether the fragment's menu is visible
     */
    override fun setMenuVisibility(visible: Boolean) {
        // onRefresh calls requireView, so it is reached only once the fragment is added and
        // visible. Otherwise it would throw.
        isUserVisible = visible && isAdded && isVisible
        if (visible && isAdded && isVisible) {
            onRefresh()
        }
        super.setMenuVisibility(visible)
    }


    /**
     * Reloads the positions when a sticky refresh event asks for it while the fragment is visible
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshPositionEvent) {
        if (EventBus
            .getDefault()
            .getStickyEvent(RefreshPositionEvent::class.java) != null
        ) {
            // A reload needs both the refresh flag and the fragment being shown to the user.
            if (event.refresh) {
                if (isUserVisible) {
                    onRefresh()
                }
            }
        }
    }


    /**
     * Sets up the position type spinner, observes the shared position list and wires the listeners
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The adapter is installed only once, so a repeated call on the same view keeps the
        // current spinner selection and listener.
        if (requireView().findViewById<Spinner>(R.id.positionType).adapter == null) {
            val adapter =
                ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    resources.getStringArray(R.array.positionType)
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            requireView().findViewById<Spinner>(R.id.positionType).adapter = adapter
            requireView().findViewById<Spinner>(R.id.positionType).onItemSelectedListener =
                PositionTypeSpinnerListener(this)
            requireView().findViewById<Spinner>(R.id.positionType).setSelection(1)
        }
        /**
         * shows the positions again whenever the shared position list changes
         */
        AppState.positions.observe(viewLifecycleOwner) {
            // The list is shown only after isLoading has been given a value by a load, refresh,
            // filter or search.
            if (viewModel.isLoading.value != null) {
                showPositions(it)
            }
        }


        if ("primaryBrokerFlavour".contentEquals("secondaryBrokerFlavour")){
            binding.isActive = false
            requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                requireContext().resources.getString(R.string.total_pnl)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<RadioGroup>(R.id.viewTypeSwitch)
            .setOnCheckedChangeListener(this)


        requireView().findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.squareOffAll).setOnClickListener(this)
        requireView().findViewById<CheckBox>(R.id.selectAll).setOnClickListener(this)


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_position, container, false)
        // This is null while no profile has been loaded.
        binding.isActive = AppState.profile.value?.backoffice_enabled
        binding.isSelected = selectionMode
        return binding.root
    }


    /**
     * Refreshes the item at [index] on the main thread and recalculates the total
     * @param index position of the changed item in the list
     */
    override fun onIndexSelected(index: Int) {
        // The view may already be gone when this runs, so every step is a safe call and a missing
        // list is skipped.
        GlobalScope.launch(Dispatchers.Main) {
            view?.findViewById<RecyclerView>(R.id.positionList)?.adapter?.notifyItemChanged(index)
            updateTotalBalance()
        }
    }

    /**
     * Toggles the selection mode; leaving it unchecks select all and clears the selection
     */
    override fun isSelectable(): Boolean {
        // selectionMode lives in the companion object, so it is shared by all instances of this
        // fragment and outlives any one of them.
        selectionMode = !selectionMode
        binding.isSelected = selectionMode
        requireView().findViewById<RecyclerView>(R.id.positionList).adapter?.notifyDataSetChanged()


        if (!selectionMode) {
            (requireView().findViewById<CheckBox>(R.id.selectAll) as CheckBox).isChecked = false
            // Leaving selection mode drops every selected position, so the next selection starts
            // empty.
            viewModel.positionCache.clear()
        }
        return selectionMode
    }

    /**
     * Adds the position to the selection, or removes it when it is already selected,
     * then checks select all when every open position is selected
     * @param position the position whose selection changed
     */
    override fun onPositionChanged(position: Position, index: Int) {
        // A selected position is identified by exchange, instrument_token and product together.
        // The same instrument under two products is two separate entries. Both lookups use this
        // key, so removeAt never receives -1.
        viewModel.positionCache.any { it.exchange == position.exchange &&
            it.instrument_token == position.instrument_token &&
                it.product == position.product
        }.let { exist ->
            if (exist) {
                viewModel.positionCache.indexOfFirst { it.exchange == position.exchange &&
                    it.instrument_token == position.instrument_token
                    && it.product == position.product
                }.let {
                    viewModel.positionCache.removeAt(it)
                }
            } else {
                viewModel.positionCache.add(position)
            }
        }
        // Select all is checked only when the selection size equals the number of open positions.
        // For example, with 5 positions of which 2 have net_quantity 0, it becomes checked at 3
        // selected.
        requireView().findViewById<CheckBox>(R.id.selectAll).isChecked =
            viewModel.positionCache.size == AppState.positions.value!!.filter { it.net_quantity != 0 }.size
    }

    /**
     * Handles select all, square off all and closing the selection mode
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.selectAll -> {

                    if ((view as CheckBox).isChecked) {
                        if (AppState.positions.value != null) {
                            viewModel.positionCache.clear()
                            viewModel.positionCache.addAll(AppState.positions.value!!.filter { it.net_quantity != 0 })
                        }

                        requireView().findViewById<RecyclerView>(R.id.positionList).adapter?.notifyDataSetChanged() ?: return
                    } else {
                        viewModel.positionCache.clear()

                        requireView().findViewById<RecyclerView>(R.id.positionList).adapter?.notifyDataSetChanged() ?: return
                    }
            }
            R.id.squareOffAll -> {

                (requireView().findViewById<AppCompatTextView>(R.id.squareOffAll) as AppCompatTextView).visibility =
                    View.GONE
                (requireView().findViewById<ProgressBar>(R.id.progress) as ProgressBar).visibility = View.VISIBLE
                // Orders go only to positions with a non-zero net quantity. Each order runs in its
                // own coroutine, so the loop does not wait for any of them before the progress bar
                // is hidden again.
                viewModel.positions.forEach { position ->
                    if (position.net_quantity != 0) {
                        viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
                            viewModel.placeOrder(position)
                        }
                    }
                }
                (requireView().findViewById<ProgressBar>(R.id.progress) as ProgressBar).visibility = View.GONE
                (requireView().findViewById<AppCompatTextView>(R.id.squareOffAll) as AppCompatTextView).visibility =
                    View.VISIBLE
                // This flips selectionMode, which is normally true here, so square off ends by
                // leaving selection mode.
                isSelectable()
            }
            R.id.close -> isSelectable()
        }
    }

    /**
     * onToggle button to check the Profit and  MTM
     * if is value is [R.id.mtmRadio] then it shows the MTM Value
     * if it is [R.id.pnlRadio] then it shows the PNL Value
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Changing between MTM and PNL shows the refresh spinner and reloads, so the totals are
        // recalculated in the new mode.
        if (group.id == R.id.viewTypeSwitch) {
            when (checkedId) {
                R.id.mtmRadio -> {
                    viewType = ViewType.MTM
                    requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                        requireContext().resources.getString(R.string.total_mtm)
                }
                R.id.pnlRadio -> {
                    viewType = ViewType.PNL
                    requireView().findViewById<AppCompatTextView>(R.id.viewTypeTitle).text =
                        requireContext().resources.getString(R.string.total_pnl)
                }
                else -> {}
            }

            (requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout) as SwipeRefreshLayout).isRefreshing =
                true
            onRefresh()
        }
    }


    /**
     * Shows the current positions again when a sticky toggle event is pending
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onToggleEvent(event: PositionToggleEvent) {
        if (EventBus
                .getDefault()
                .getStickyEvent(PositionToggleEvent::class.java) != null
        ) {
            TransitionManager.beginDelayedTransition(
                requireView().findViewById<RecyclerView>(R.id.positionList)
            )
            // Setting isLoading to true makes showPositions skip its early return and rebuild the
            // adapter with the current layout type and view type.
            viewModel.isLoading.value = true
            showPositions(AppState.positions.value!!)
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    fun onMarketWatchReceived(event: CompactMarketWatchEvent) {
        if (viewModel.isLoading.value == false)
            updateAdapter(event)
    }

    /**
     * Keeps only the positions whose trading symbol contains the search word,
     * or restores all positions when there is nothing to search
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchPortfolio(event: SearchPortfolio) {
        viewModel.isLoading.value = true
        val search = event.search
        val positionList = viewModel.positions
        // A null or empty list, or an empty search, restores viewModel.positions. Matching ignores
        // case, so "infy" matches "INFY".
        if (!positionList.isNullOrEmpty() && search.isNotEmpty()) {
            // filterTo builds a new ArrayList, so the list being filtered is not changed.
            AppState.positions.setValue(positionList.filterTo(ArrayList()) {
                it.trading_symbol.contains(search, true)
            })
        } else {
            AppState.positions.value = viewModel.positions
        }
    }

    override fun onRefresh() {
        viewModel.isLoading.value = true
        // Spinner index 0 requests "live" and any other index requests "historical". The default
        // selection of 1 therefore starts on historical.
        viewModel.getPositions((0 == requireView().findViewById<Spinner>(R.id.positionType).selectedItemPosition).let { pos ->
            if(pos){ "live" } else {
                "historical"
            }
        })
    }

    /**
     * Sorts the positions by the ordering that belongs to the chosen portfolio filter
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    fun onPortfolioFilter(event: PortfolioFilterEvent) {
        viewModel.isLoading.value = true
        val filters = Filter.getFilters(Filter.FilterType.PORTFOLIO)
        val positionList = AppState.positions.value
        if (!positionList.isNullOrEmpty()) {
            // Each filter's position in the list picks a comparator argument: 0 uses 2, 1 uses 0,
            // 2 uses 1. Any other index leaves the order as it is but still republishes the list.
            when (filters.indexOf(event.filter)) {
                // sortWith sorts in place, so the shared list instance itself is reordered before
                // being posted again.
                0 -> positionList.sortWith(PositionComparator(2))
                1 -> positionList.sortWith(PositionComparator(0))
                2 -> positionList.sortWith(PositionComparator(1))
            }
            AppState.positions.value = positionList
        }
    }

    fun showPositions(positions: List<Position>) {
        (requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout) as SwipeRefreshLayout).isRefreshing =
            false
        updateTotalBalance()
        // The total is updated before the empty check and reads AppState.positions, not this
        // argument, so it still refreshes when the list is hidden.
        if (positions.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.positionList).visibility = View.GONE
            return
        }
        requireView().findViewById<RecyclerView>(R.id.positionList).visibility = View.VISIBLE
        // An adapter already holding this list is kept unless a load is in progress, so callers
        // that need a rebuild set isLoading to true first. The !! throws if isLoading was never
        // given a value.
        if ((requireView().findViewById<RecyclerView>(R.id.positionList).adapter as? PositionAdapter)?.positions === positions &&
            !viewModel.isLoading.value!!) {
            return
        }
        requireView().findViewById<RecyclerView>(R.id.positionList).layoutManager =
            GridLayoutManager(requireContext(), if (selectedPortfolioListType() == 1) {
                2
            } else if (selectedPortfolioListType() == 2) {
                3
            } else {
                1
            }
            )
        requireView().findViewById<RecyclerView>(R.id.positionList).adapter =
            PositionAdapter(requireContext(),
                positions,
                childFragmentManager,
                selectedPortfolioListType(),
                if (requireView().findViewById<Spinner>(R.id.positionType).selectedItemPosition != 0) {
                    "historical"
                } else {
                    "live"
                }, this, viewModel)
        // With no item animator, per-item refreshes from price ticks redraw in place without a
        // change animation.
        requireView().findViewById<RecyclerView>(R.id.positionList).itemAnimator = null
        for(pos in positions.indices){
            val tokenId: String =
                SubscriptionMessages.buildSubscribeMessage(
                    AppState.exchangeCodes[positions[pos].exchange.uppercase(Locale.getDefault())]!!,
                    positions[pos].instrument_token,
                    AppState.subscriptionMode()
                )
            // take the last known price from the socket cache when it has one for this token
            if(!HydraSocketHelper.isUnavailable(tokenId)) {
                (HydraSocketHelper.instruments[tokenId])?.let {
                // The cached LTP is written onto the position object itself, before MTM or PNL is
                // calculated for it.
                positions[pos].ltp = it.ltp
                }
            }
            val positionType =
                if (requireView().findViewById<Spinner>(R.id.positionType).selectedItemPosition == 0) {
                    "live"
                } else {
                    "historical"
                }
            when (viewType) {
                ViewType.MTM -> viewModel.calculateMtm(positionType, positions[pos], pos, MtmUpdateCallback(this))
                ViewType.PNL -> viewModel.calculatePnl(positionType, positions[pos], pos, PnlUpdateCallback(this))
            }
        }
        // Once loading is cleared, later showPositions calls with the same list keep the adapter
        // until the next load sets isLoading to true again.
        viewModel.isLoading.value = false
    }

    /**
     * Reads the saved portfolio list type, failing when the preferences were never set up
     */
    private fun selectedPortfolioListType(): Int {
        // Missing preferences throw. A list type that was never saved reads as 0, which gives a
        // single column.
        val preferences = Prefs.preferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        return preferences.getInt("selectedPortfolioListType", 0)
    }

    /**
     * Sums the P&L or MTM of all positions, reports it to the view model
     * and shows it green when positive and red when negative
     */
    fun updateTotalBalance() {
        // Any failure here, such as a null position list at the !! below, is printed and leaves
        // the total text unchanged instead of crashing.
        try {
            var totalBalance = 0.0
            for (position in AppState.positions.value!!.indices) {
                totalBalance += if (viewType == ViewType.PNL) {
                    (AppState.positions.value!![position]).calculatedPnL
                } else {
                    (AppState.positions.value!![position]).calculateMtm
                }
            }
            // The summary label joins the spinner text and the mode name, for example "<selected
            // item> , MTM".
            viewModel.updatePortfolioSummary(totalBalance, "${requireView().findViewById<Spinner>(R.id.positionType).selectedItem} , ${viewType.name}")
            // the total belongs to no exchange, so it never gets the four decimals used for CDS
            val exchange = ""
            (requireView().findViewById<AppCompatTextView>(R.id.totalBal) as AppCompatTextView).text = java.lang.String.format(
                requireContext().resources.getString(R.string.rupee_text),
                when{
                    exchange.uppercase(Locale.getDefault()) == "CDS" -> {
                        DecimalFormat("#,##,##0.0000").format(totalBalance)
                    }
                    else -> {
                        // This formats with two decimals. For example, -1500.5 becomes
                        // "-1,500.50".
                        DecimalFormat("#,##,##0.00").format(totalBalance)
                    }
                }
            )
            // A total of exactly zero keeps whatever colour the text already had.
            when {
                totalBalance > 0.0 -> {
                    (requireView().findViewById<AppCompatTextView>(R.id.totalBal) as AppCompatTextView).setTextColor(
                        requireContext().getColor(R.color.textColorGreen)
                    )
                }
                totalBalance < 0.0 -> {
                    (requireView().findViewById<AppCompatTextView>(R.id.totalBal) as AppCompatTextView).setTextColor(
                        requireContext().getColor(R.color.red)
                    )
                }
                else -> Unit
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the LTP of a market watch update to the matching positions and recalculates
     * them as [ViewType.MTM] (mark to market) or [ViewType.PNL] (profit and loss);
     * nothing is updated while positions are being selected
     */
    fun updateAdapter(watchPriceResponse: CompactMarketWatchEvent) {
        if (!selectionMode) {
            val positionType =
                if (requireView().findViewById<Spinner>(R.id.positionType).selectedItemPosition == 0) {
                    "live"
                } else {
                    "historical"
                }
            try {
                val positionList = AppState.positions.value
                if (positionList != null) {
                    for (pos in positionList.indices) {
                        // Price ticks match on token and exchange only, so every product of that
                        // instrument takes the new LTP. Selection also compares product.
                        if (positionList[pos].instrument_token == watchPriceResponse.token &&
                            positionList[pos].exchange == watchPriceResponse.exchange
                        ) {
                            val position = positionList[pos]
                            // The new LTP is written before the calculation so that MTM or PNL
                            // uses it.
                            position.ltp = watchPriceResponse.ltp
                            when (viewType) {
                                ViewType.MTM -> viewModel.calculateMtm(
                                    positionType,
                                    position,
                                    pos,
                                    PositionMtmUpdater(
                                        position,
                                        positionList,
                                        pos,
                                        this
                                    )
                                )
                                ViewType.PNL -> viewModel.calculatePnl(
                                    positionType,
                                    position,
                                    pos,
                                    PositionPnlUpdater(
                                        position,
                                        positionList,
                                        pos,
                                        this
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * which total is shown: mark to market (MTM) or profit and loss (PNL)
         */
        @JvmField var viewType: ViewType =
            if ("primaryBrokerFlavour".contentEquals("secondaryBrokerFlavour")) { ViewType.PNL } else { ViewType.MTM }

        /**
         * whether positions are being selected for square-off
         */
        @JvmField var selectionMode: Boolean = false
    }

    enum class ViewType {
        MTM,
        PNL
    }
}
