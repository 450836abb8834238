/*
 * Shows the user's holdings as a paged grid backed by the local Room database, with running totals
 * and live prices. In onActivityCreated the fragment observes every holding in the database, sums
 * MTM, PnL, previous-day value, investment and market value, pushes a summary into
 * AppState.portfolioBalances and subscribes each holding to the price socket. The view model's
 * holdingsUpdated signal drives loadHoldings, which fetches the next 10-row page for the current
 * sort and appends it to the list the adapter shares. Price ticks arrive on EventBus between
 * onStart and onStop; each one recomputes that holding, writes it back and redraws its row. Menu
 * choices, swipe-to-refresh, becoming the visible page and a sticky RefreshHoldings event all
 * restart loading through viewModel.refreshData.
 */
package app.holdings.ui

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppState
import app.config.AppUtils
import app.config.Prefs
import app.customview.FloatingMenu
import app.databinding.FilterBinding
import app.edis.adapter.EDisBottomSheet
import app.common.MenuItemListener
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.BuildConfig
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.Filter
import `in`.bririlix.android.model.Holding
import `in`.bririlix.android.model.HoldingToggleEvent
import `in`.bririlix.android.model.MenuItem
import `in`.bririlix.android.model.RefreshHoldings
import `in`.bririlix.android.model.SearchPortfolio
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own listener for taps, the MTM/PnL radio group, swipe-to-refresh and the floating
 * sort menu, so all of these handlers share the fields below.
 */
class HoldingsFragment : Fragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
    SwipeRefreshLayout.OnRefreshListener, MenuItemListener {
    /**
     * Chooses which pair of totals the header shows: MTM with previous-day value, or PnL with
     * investment.
     */
    enum class ValueMode { MTM, PNL }
    /**
     * valueMode lives in the companion, so every instance shares it and it outlives view
     * recreation; onCheckedChanged is the only code here that changes it.
     */
    companion object {
        // default based on build flavor
        var valueMode = if (BuildConfig.FLAVOR.contentEquals("sasFlavour")) ValueMode.PNL else ValueMode.MTM
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FilterBinding
    /**
     * Maps the three floating-menu ids to PORTFOLIO filters 0, 1 and 2, records the sort direction
     * and asks the view model to reload; an unknown id only updates selectionType.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) {
        // A new direction or filter resets to page 0 and empties the shared list, so the reload
        // does not append to the old order. Picking the same item again with the same
        // selectionType keeps the loaded rows.
        if (selectionType != menuItem.selectionType || selectedFilter != menuItem.title) {
            viewModel.page = 0
            viewModel.holdings.clear()
            findViewCached<RecyclerView>(R.id.holdingsList)?.adapter?.notifyDataSetChanged()
        }
        // This is assigned after the comparison above, which needs the previous value, and before
        // the load, which reads it.
        selectionType = menuItem.selectionType
        when (menuItem.id) {
            R.id.filter_name -> {
                selectedFilter =
                    Filter.getFilters(Filter.FilterType.PORTFOLIO)[0]
                viewModel.loadCachedHoldings(
                    Filter.getFilters(Filter.FilterType.PORTFOLIO)[0],
                    menuItem.selectionType
                )
            }
            R.id.filter_price -> {
                selectedFilter =
                    Filter.getFilters(Filter.FilterType.PORTFOLIO)[1]
                viewModel.loadCachedHoldings(
                    Filter.getFilters(Filter.FilterType.PORTFOLIO)[1],
                    menuItem.selectionType
                )
            }
            R.id.filter_qty -> {
                selectedFilter =
                    Filter.getFilters(Filter.FilterType.PORTFOLIO)[2]
                viewModel.loadCachedHoldings(
                    Filter.getFilters(Filter.FilterType.PORTFOLIO)[2],
                    menuItem.selectionType
                )
            }
        }
    }

    /**
     * In loadHoldings, 1 selects the ascending queries and 2 the descending ones; any other value
     * loads nothing once a filter is set.
     */
    private var selectionType = 0
    /**
     * These four totals are rebuilt from the whole database on each observer emission and read by
     * updateTotals.
     */
    private var mtmTotal = 0.0
    private var pnlTotal = 0.0
    private var prevDayValueTotal = 0.0
    private var investmentTotal = 0.0
    /**
     * Recomputed in setMenuVisibility; onRefreshEvent acts only while it is true.
     */
    private var visibleToUser = false


    /**
     * The spinner starts here and stops only when loadHoldings gets a non-null page. Both
     * observers are registered before refreshData runs, so its result is not missed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        findViewCached<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = true
        AppDataBase.getInstance(requireContext()).localDao.holdings.observe(
            viewLifecycleOwner
        ) { holdings: List<Holding>? ->
            if(holdings != null && holdings.isNotEmpty()){
                // The observer fires again on every change to the table, so the sums must restart
                // from zero or they would keep growing.
                mtmTotal = 0.0
                pnlTotal = 0.0
                investmentTotal = 0.0
                prevDayValueTotal = 0.0
                // Market value at the last traded price. For example, holdings of 5 at ltp 100 and
                // 2 at ltp 50 give 500 + 100 = 600.
                var val_total = 0.0
                for (i in holdings.indices) {
                    mtmTotal += holdings[i].calculateMtm
                    pnlTotal += holdings[i].calculatedPnL
                    // Quantity times yesterday's close; 5 shares closing at 98 add 490.
                    prevDayValueTotal += holdings[i].previous_close * holdings[i].display_qty.toDouble()
                    val_total += holdings[i].ltp * holdings[i].display_qty.toDouble()
                    investmentTotal += holdings[i].actual_buy_avg * holdings[i].display_qty.toDouble()
                }
                val marketValue = if (valueMode == ValueMode.PNL) pnlTotal else mtmTotal;
                val marketLabel = valueMode.name
                // Writes the holdings summary into the second entry of the shared balances list,
                // then assigns the same list back to value so its observers are notified again.
                AppState.portfolioBalances.value?.apply {
                    if(this.isNotEmpty()){
                        this[1].apply {
                            // The count comes from a separate allHoldings query, not from the list
                            // passed to this observer.
                            portfolioType = "Holdings (" + AppDataBase.getInstance(viewModel.context).localDao.allHoldings.size + ")"
                            value = marketValue
                            label = marketLabel
                        }
                        AppState.portfolioBalances.value = this
                    }
                }
                updateTotals(valueMode)
                // CDS prices are shown with four decimals, everything else with two
                val exchange = ""
                findViewCached<AppCompatTextView>(R.id.currentVal)?.text = requireContext()
                    .resources.getString(R.string.rupee_text)
                    .format(
                        if (exchange.uppercase(Locale.getDefault()) == "CDS") {
                            DecimalFormat("#,##,##0.0000").format(val_total)
                        } else {
                            DecimalFormat("#,##,##0.00").format(val_total)
                        }
                    )
                // True only when a profile is loaded, POA is off and eDIS is enabled in the
                // config; with no profile it is false.
                binding.loading =
                    if (AppState.profile.value != null) !AppState.profile.value!!.poa_enabled && AppDataBase.getInstance(
                        viewModel.context
                    ).localDao.config.isEDisEnabled else false
                // These listeners are attached again on each non-empty emission; each call
                // replaces the previous listener.
                findViewCached<AppCompatTextView>(R.id.setTPin)?.setOnClickListener(this)
                findViewCached<RadioGroup>(R.id.viewTypeSwitch)?.setOnCheckedChangeListener(this)
                findViewCached<AppCompatTextView>(R.id.ePledge)?.setOnClickListener(this)
                // Every holding's upper-cased exchange must be a key of AppState.exchangeCodes, or
                // the !! throws. Each emission subscribes the whole list again.
                for (i in holdings.indices) {
                    HydraSocketHelper.getInstance().subscribe(
                        SubscriptionMessages.buildSubscribeMessage(
                            AppState.exchangeCodes[holdings[i].exchange.uppercase(Locale.getDefault())]!!,
                            holdings[i].token,
                            AppState.subscriptionMode()
                        )
                    )
                }
            }
        }
        // Each signal appends one more page at viewModel.page.
        viewModel.holdingsUpdated.observe(viewLifecycleOwner) {
            loadHoldings()
        }
        // On the first run selectedFilter is empty and selectionType is 0, so loadHoldings uses
        // the unsorted getHoldingsPage query.
        viewModel.refreshData(selectedFilter, selectionType)
        // The floating menu is a shared instance; its three labels map to the ids handled in
        // onMenuItemSelected. attachTo throws if filterLayout is missing from the view.
        FloatingMenu.getInstance(requireContext())
            .setFabBackground(R.drawable.bg_rectangle_blue)
            .setMenuBackground(R.drawable.bg_rectangle_blue)
            .setFabIcon(R.drawable.ic_filter)
            .setItems(
                java.util.Arrays.asList(
                    MenuItem("name", R.id.filter_name),
                    MenuItem("mtm", R.id.filter_price),
                    MenuItem("qty", R.id.filter_qty)
                ), this
            ).setTypefaceResId(R.font.rubik_regular).menuTextSize = 11F
        FloatingMenu.instance.attachTo(findViewCached(R.id.filterLayout)!!)
    }

    /**
     * Only the viewTypeSwitch group is handled. After the mode changes, every row is rebound and
     * the header totals are rewritten without reloading data.
     */
    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        if(group.id == R.id.viewTypeSwitch) {
            if(checkId == R.id.mtmRadio) {
                valueMode = ValueMode.MTM
            }else if(checkId == R.id.pnlRadio){
                valueMode = ValueMode.PNL
            }
            findViewCached<RecyclerView>(R.id.holdingsList)?.adapter?.notifyDataSetChanged()
            updateTotals(valueMode)
        }
    }

    /**
     * Koin supplies this lazily. It owns page, the holdings list that the adapter shares, and the
     * context used for database access.
     */
    private val viewModel: HoldingsViewModel by viewModel()
    /**
     * Both ids open the same EDisBottomSheet. pledging is true only for ePledge, and
     * selectedHolding is passed as null.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.setTPin, R.id.ePledge -> {
                val sheet = EDisBottomSheet().apply {
                    arguments = Bundle().apply {
                        putBoolean("pledging", v.getId() == R.id.ePledge)
                        putParcelable("selectedHolding", null)
                    }
                }
                sheet.show(childFragmentManager, sheet.tag)
            }
        }
    }

    /**
     * Config flags are read from the DAO while the view is inflated; loading starts false and is
     * set again once holdings arrive.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_holdings, container, false)
        binding.loading = false
        val config = AppDataBase.getInstance(requireContext()).localDao.config
        binding.expanded = config.holdingPnlSwitch
        binding.ePledgeEnabled = config.isEPledgeEnabled
        return binding.root
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is cleared and the next lookup
     * searches the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Ticks for instruments that are not in the holdings table return early. calculateMtmAndPnl
     * returns MTM, PnL, MTM % change and PnL % change at indices 0 to 3. Exceptions are printed
     * and swallowed, so a bad tick does not stop later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketWatchReceived(event: CompactMarketWatchEvent) {
        try {
            val holding = AppDataBase.getInstance(viewModel.context).localDao.getHolding(
                event.exchange,
                event.token
            ) ?: return
            holding.ltp = event.ltp
            val values = viewModel.calculateMtmAndPnl(
                holding.ltp,
                holding.previous_close,
                holding.actual_buy_avg,
                holding.display_qty
            )
            holding.calculateMtm = values[0]
            holding.calculatedPnL = values[1]
            holding.calculatedPChangeForMTM = values[2]
            holding.calculatedPChangeForPnL = values[3]
            // The recomputed values are written back to the database, so later queries and the
            // totals observer see them.
            AppDataBase.getInstance(viewModel.context)
                .localDao
                .updateMtm(
                    holding.exchange, holding.token, holding.calculateMtm, holding.calculatedPnL,
                    holding.calculatedPChangeForMTM, holding.calculatedPChangeForPnL
                )
            // Linear search of the rows loaded so far; a holding on a page not yet loaded is only
            // updated in the database.
            var position = -1
            for ((i, h1) in viewModel.holdings.withIndex()) {
                if (h1.exchange == event.exchange && h1.token == event.token) {
                    position = i
                    break
                }
            }
            if (position > -1) {
                // The row is swapped and redrawn one position at a time, which avoids rebinding
                // the whole grid on each tick.
                viewModel.holdings[position] = holding
                findViewCached<RecyclerView>(R.id.holdingsList)?.adapter?.notifyItemChanged(position)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchPortfolio(event: SearchPortfolio) {
        viewModel.search(event.search)
    }

    /**
     * Empty means unsorted paging. Otherwise it must equal one of the PORTFOLIO filters, whose
     * index picks symbol (0), MTM (1) or quantity (2) ordering.
     */
    private var selectedFilter = ""
    /**
     * Once true, reaching the bottom of the scroll view stops asking for more pages.
     */
    private var allLoaded = false
    /**
     * Fetches the page at viewModel.page. A null result, from an unknown filter or a selectionType
     * other than 1 or 2, changes nothing, not even the spinner.
     */
    fun loadHoldings() {
        var holdings: List<Holding>? = null
        if (selectedFilter.isEmpty()) {
            holdings = AppDataBase.getInstance(viewModel.context).localDao.getHoldingsPage(viewModel.page)
        } else {
            holdings = when (Filter.getFilters(Filter.FilterType.PORTFOLIO).indexOf(selectedFilter)) {
                1 -> {
                    if (selectionType == 1) {
                        AppDataBase.getInstance(viewModel.context).localDao
                            .getHoldingsByMtmAsc(viewModel.page)
                    } else if (selectionType == 2) {
                        AppDataBase.getInstance(viewModel.context).localDao
                            .getHoldingsByMtmDesc(viewModel.page)
                    } else {
                        null
                    }
                }
                2 -> {
                    if (selectionType == 1) {
                        AppDataBase.getInstance(viewModel.context).localDao
                            .getHoldingsByQuantityAsc(viewModel.page)
                    } else if (selectionType == 2) {
                        AppDataBase.getInstance(viewModel.context).localDao
                            .getHoldingsByQuantityDesc(viewModel.page)
                    } else {
                        null
                    }
                }
                0 -> {
                    if (selectionType == 1) {
                        AppDataBase.getInstance(viewModel.context).localDao
                            .getHoldingsBySymbolAsc(viewModel.page)
                    } else if (selectionType == 2) {
                        AppDataBase.getInstance(viewModel.context).localDao
                            .getHoldingsBySymbolDesc(viewModel.page)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
        if (holdings != null) {
            // a page holds 10 rows; a shorter page means everything is loaded
            allLoaded = holdings.isEmpty() || holdings.size < 10
            viewModel.holdings.addAll(holdings)
            viewModel.page++
            findViewCached<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            // The swipe listener is attached only after a page has loaded, so a swipe cannot start
            // a refresh before then.
            findViewCached<SwipeRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(this)
            if (viewModel.holdings.isEmpty()) {
                findViewCached<RecyclerView>(R.id.holdingsList)?.visibility = View.GONE
            } else if(findViewCached<RecyclerView>(R.id.holdingsList)?.adapter == null) {
                findViewCached<RecyclerView?>(R.id.holdingsList)?.visibility = View.VISIBLE
                // list type 1 shows two columns, 2 shows three, anything else one
                val span = if ((Prefs.sharedPreferences ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")).getInt("selectedPortfolioListType", 0) == 1) {
                    2
                } else {
                    if ((Prefs.sharedPreferences ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate."))
                            .getInt("selectedPortfolioListType", 0) == 2
                    ) {
                        3
                    } else {
                        1
                    }
                }
                findViewCached<RecyclerView>(R.id.holdingsList)?.layoutManager =
                GridLayoutManager(requireContext(),span)
                findViewCached<RecyclerView>(R.id.holdingsList)?.adapter = HoldingsAdapter(
                    requireContext(),
                    viewModel.holdings, childFragmentManager,
                    (Prefs.sharedPreferences ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")).getInt("selectedPortfolioListType", 0)
                )
                // Without an item animator, the per-tick notifyItemChanged calls redraw rows
                // without a change animation.
                findViewCached<RecyclerView>(R.id.holdingsList)?.itemAnimator = null
                // Added only when the adapter is first created, so there is one listener per
                // adapter.
                findViewCached<NestedScrollView>(R.id.scroll)?.viewTreeObserver?.addOnScrollChangedListener(
                object : ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        val view: View = findViewCached<NestedScrollView>(R.id.scroll)?.getChildAt(
                            findViewCached<NestedScrollView>(R.id.scroll)!!.childCount - 1
                        )!!
                        // Zero means the last child's bottom meets the viewport's bottom edge. For
                        // example, bottom 2000, height 800 and scrollY 1200 give 0, which loads
                        // the next page.
                        val diff: Int = view.bottom - (findViewCached<NestedScrollView>(R.id.scroll)!!.height + findViewCached<NestedScrollView>(R.id.scroll)!!.scrollY)
                        if (diff == 0) {
                            if (!allLoaded) {
                                loadHoldings()
                            }
                        }
                    }
                })
            }else {
                // The new rows sit at the end of the list. Growing from 10 to 20 rows inserts
                // positions 10 to 19.
                findViewCached<RecyclerView?>(R.id.holdingsList)!!.adapter!!.notifyItemRangeInserted(viewModel.holdings.size-holdings.size,holdings.size)
            }
        }
    }

    /**
     * The header follows the companion valueMode. A total of exactly zero keeps whatever text
     * color the view already had.
     */
    fun updateTotals(type: ValueMode) {
        when (valueMode) {
            ValueMode.MTM -> {
                findViewCached<AppCompatTextView>(R.id.totalBalTitle)?.text = requireContext()
                    .resources.getString(R.string.total_mtm)
                findViewCached<AppCompatTextView>(R.id.totalBal)?.text = requireContext()
                    .resources.getString(R.string.rupee_text)
                    .format(AppUtils.formatPrice("", mtmTotal))
                if (mtmTotal > 0)
                    findViewCached<AppCompatTextView>(R.id.totalBal)?.setTextColor(requireContext().getColor(R.color.textColorGreen))
                else if (mtmTotal < 0)
                    findViewCached<AppCompatTextView>(R.id.totalBal)?.setTextColor(requireContext().getColor(R.color.red))
                findViewCached<AppCompatTextView>(R.id.valueTitle)?.text = requireContext()
                    .resources.getString(R.string.prev_day_val)
                findViewCached<AppCompatTextView>(R.id.prev_value)?.text = requireContext()
                    .resources.getString(R.string.rupee_text)
                    .format(AppUtils.formatPrice("", prevDayValueTotal))
            }
            ValueMode.PNL -> {
                findViewCached<AppCompatTextView>(R.id.totalBalTitle)?.text = requireContext()
                    .resources.getString(R.string.total_pnl)
                findViewCached<AppCompatTextView>(R.id.totalBal)?.text = requireContext()
                    .resources.getString(R.string.rupee_text)
                    .format(AppUtils.formatPrice("", pnlTotal))
                if (pnlTotal > 0)
                    findViewCached<AppCompatTextView>(R.id.totalBal)?.setTextColor(requireContext().getColor(R.color.textColorGreen))
                else if (pnlTotal < 0)
                    findViewCached<AppCompatTextView>(R.id.totalBal)?.setTextColor(requireContext().getColor(R.color.red))
                findViewCached<AppCompatTextView>(R.id.valueTitle)?.text = requireContext()
                    .resources.getString(R.string.investment)
                findViewCached<AppCompatTextView>(R.id.prev_value)?.text = requireContext()
                    .resources.getString(R.string.rupee_text)
                    .format(AppUtils.formatPrice("", investmentTotal))
            }
        }

    }

    /**
     * Built lazily by findViewCached and cleared in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Reloads with the current filter and direction; the swipe layout and the other refresh paths
     * all call this.
     */
    override fun onRefresh() {
        viewModel.refreshData(selectedFilter, selectionType)
    }

    /**
     * Because the event is sticky, it is also delivered on registration in onStart if it was
     * posted earlier. It is not removed here, so each later registration receives it again. When
     * the fragment is visible, any open details sheet is dismissed before the data is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshEvent(event: RefreshHoldings) {
        if (EventBus.getDefault().getStickyEvent(RefreshHoldings::class.java) != null) {
            if (visibleToUser) {
                val dialog = childFragmentManager
                    .findFragmentByTag("HoldingDetailsFrgament")
                if (dialog != null && dialog is BottomSheetDialogFragment) {
                    val bsd = dialog as BottomSheetDialogFragment
                    bsd.dismiss()
                }
                onRefresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to the started state, so ticks and refresh events never reach a
        // stopped fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes the next layout change of the holdings grid animate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onToggleEvent(event: HoldingToggleEvent) {
        if (EventBus.getDefault().getStickyEvent(HoldingToggleEvent::class.java) != null) {
            TransitionManager.beginDelayedTransition(findViewCached<RecyclerView>(R.id.holdingsList))
        }
    }

    /**
     * Returns null when there is no view yet. A null lookup result is cached but searched again on
     * the next call. The cast to T is unchecked, so a wrong type fails where the caller uses the
     * view.
     */
    private fun <T : View?> findViewCached(@IdRes id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            if (getView() == null) return null
            view = getView()!!.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    /**
     * Each call recomputes visibleToUser. A refresh runs only when the menu becomes visible while
     * the fragment is added and visible.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        visibleToUser = menuVisible && isAdded && isVisible
        if (menuVisible && isAdded && isVisible) {
            onRefresh()
        }
        super.setMenuVisibility(menuVisible)
    }

}
