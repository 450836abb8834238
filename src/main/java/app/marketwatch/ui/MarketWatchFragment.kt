/*
 * Shows the instruments of one chosen watchlist in a grid whose column count follows a stored
 * preference, and keeps that list in step with the shared MainAppViewModel. Data arrives through
 * the view model's marketWatchLoaded signal and through EventBus events, and most paths end in
 * showInstruments, which rebuilds the adapter, drag and swipe helper, filter menu and socket
 * subscriptions for the watchlist at selectedPosition. The adapter works on the same instruments
 * list the view model holds, so in-place sorts, removals and price updates appear after an adapter
 * notify. Bus events arrive only between onStart and onStop, and view lookups go through a cache
 * that onDestroyView empties.
 */
package app.marketwatch.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rudra.mudra.R
import app.config.Prefs
import app.common.CountListener
import app.common.MenuItemListener
import app.common.ViewHolderListener
import app.customview.FloatingMenu
import app.customview.EmptyStateBuilder
import app.customview.RemoveInstrumentSnackbar
import app.databinding.FabBaseBinding
import app.main.viewmodel.MainAppViewModel
import app.marketwatch.dialog.MarketWatchDialog
import app.marketwatch.search.SearchInstrumentFragment
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.common.SwipeCallback
import app.config.AppState
import `in`.bririlix.android.customview.EndLessScrollView
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AddInstrumentEvent
import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.Filter
import `in`.bririlix.android.model.FragmentEvent
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.MarketWatch
import `in`.bririlix.android.model.MarketWatchChangedEvent
import `in`.bririlix.android.model.MarketWatchFilterEvent
import `in`.bririlix.android.model.MarketWatchSelectedEvent
import `in`.bririlix.android.model.MenuItem
import `in`.bririlix.android.model.ModifyInstrumentEvent
import `in`.bririlix.android.model.ReorderWatchlistEvent
import `in`.bririlix.android.model.SearchClickEvent
import `in`.bririlix.android.model.ToolbarEvent
import `in`.bririlix.android.ui.activity.basket.BasketActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class MarketWatchFragment : Fragment(), View.OnClickListener, CountListener,
    MenuItemListener, ViewHolderListener, SwipeRefreshLayout.OnRefreshListener {
    
    /**
     * Koin-provided model that owns marketWatches, the loaded signal and the persistence calls;
     * getViewModel() returns this same instance.
     */
    private val viewModel: MainAppViewModel by viewModel()
    private lateinit var binding: FabBaseBinding
    /**
     * Index into the view model's marketWatches list for the watchlist on screen. It starts at 0
     * and changes only when a MarketWatchSelectedEvent arrives, so every handler that indexes
     * marketWatches with it needs at least one loaded watchlist.
     */
    private var selectedPosition = DEFAULT_INDEX
    /**
     * Assigned only in showInstruments, so onStartDrag works only after a non-empty watchlist has
     * been shown at least once.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper


    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Handles a choice from the floating filter menu built in showInstruments. Each known id maps
     * to a comparator factory, and ids the menu does not offer fall through with no effect.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) {
        when (menuItem.id) {
            R.id.filter_name -> {
                sortWatchlist(menuItem.selectionType) { order ->
                    WatchlistComparatorName(order)
                }
            }
            R.id.filter_price -> {
                sortWatchlist(menuItem.selectionType) { order ->
                    WatchlistComparatorPrice(order)
                }
            }
            R.id.filter_percent -> {
                sortWatchlist(menuItem.selectionType) { order ->
                    WatchlistComparatorPercent(order)
                }
            }
        }
    }

    /**
     * Sorts the shown watchlist in place, stores the resulting order through reorderWatchlist and
     * redraws the whole list. The comparator factory receives selectionType minus one, so type 1
     * gives mode 0 and type 2 gives mode 1. Any other type skips the sort but still saves and
     * redraws the current order.
     */
    private fun sortWatchlist(selectionType: Int, comparator: (Int) -> Comparator<Instrument>) {
        // This is the view model's own list, not a copy, so sortWith below changes what the
        // adapter and reorderWatchlist see.
        var instruments = getViewModel().marketWatches[selectedPosition].instruments
        val watchlistAdapter = findCachedView(R.id.marketWatches) as RecyclerView
        if (selectionType == 1 || selectionType == 2) {
            // selection type 1 uses comparator mode 0, selection type 2 uses mode 1
            if (instruments.size > 1)
                instruments.sortWith(comparator(selectionType - 1))
        }
        getViewModel().reorderWatchlist(selectedPosition, getViewModel().marketWatches[selectedPosition].instruments)
        watchlistAdapter.adapter?.notifyDataSetChanged()
    }


    /**
     * Called with the adapter position of a swiped-away row. The row leaves the local list at
     * once, the snackbar offers undo, and the stored delete is held back for 3000 ms. Example:
     * removing index 4 from watchlist 0 calls notifyItemRemoved(4). Undo within the delay puts the
     * same instrument back at 4 and clears the captured reference, so the delayed block finds null
     * and deletes nothing. Otherwise deleteInstrumentFromMarketWatch runs with the captured id and
     * instrument.
     */
    override fun onCountChanged(g: Int) {
        try {
            if (selectedPosition > -1 && g > -1) {
                var instrument: Instrument? = getViewModel().marketWatches[selectedPosition].instruments[g]
                // Watchlist index and id are captured now, so undo and the delayed delete act on
                // this watchlist even if the user switches watchlists meanwhile.
                val position = selectedPosition
                val marketWatchId = getViewModel().marketWatches[position].id
                getViewModel().marketWatches[selectedPosition].instruments.removeAt(g)
                val watchlistAdapter = findCachedView(R.id.marketWatches) as RecyclerView
                watchlistAdapter.adapter?.notifyItemRemoved(g)
                RemoveInstrumentSnackbar.show(
                    requireActivity(),
                    View.OnClickListener {
                        instrument?.let {
                            getViewModel().marketWatches[position].instruments.add(g, it)
                            // The list is restored either way, but the adapter is told only if it
                            // is still showing the watchlist the row came from.
                            if (position == selectedPosition) {
                                val watchlistAdapter = findCachedView(R.id.marketWatches) as RecyclerView
                                watchlistAdapter.adapter?.notifyItemInserted(g)
                            }
                            // Clearing the shared captured variable is what cancels the pending
                            // delete below.
                            instrument = null
                        }
                    })
                val delay: Long = 3000L
                Handler().postDelayed({
                    instrument?.let {
                        viewModel.deleteInstrumentFromMarketWatch(
                            marketWatchId, it
                        )
                    }
                }, delay)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Requests the watchlists and wires the header, the layout toggle, the basket button and the
     * empty-state action. Every later marketWatchLoaded value re-renders the watchlist at
     * selectedPosition, so handlers that change marketWatches post true to redraw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getViewModel().getMarketWatches()
        getViewModel().marketWatchLoaded.observe(viewLifecycleOwner, Observer {
            (findCachedView(R.id.marketWatchType) as TextView).text =
                getViewModel().marketWatches[selectedPosition].name
            (findCachedView(R.id.marketWatchType) as AppCompatTextView).setOnClickListener(this)
            showInstruments(getViewModel().marketWatches[selectedPosition])
        })
        (findCachedView(R.id.refreshLayout) as SwipeRefreshLayout).setOnRefreshListener(
            this
        )
        // Stored layout mode: 1 shows ic_grid, 2 shows ic_grid_small, 3 shows ic_list, and any
        // other value, including an unset one, shows ic_grid_small.
        val listTypes = Prefs.getInt("selectedListTypes")
        (findCachedView(R.id.layoutConverter) as AppCompatImageView).apply {
            setImageDrawable(
                requireContext().getDrawable(
                    when (listTypes) {
                        1 -> R.drawable.ic_grid
                        2 -> R.drawable.ic_grid_small
                        3 -> R.drawable.ic_list
                        else -> R.drawable.ic_grid_small
                    }
                )
            )
        }

        (findCachedView(R.id.layoutConverter) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.basket) as FloatingActionButton).setOnClickListener(this)
        // The empty-state action opens instrument search for the watchlist at selectedPosition,
        // read when the button is tapped rather than when it is built.
        EmptyStateBuilder.getInstance(requireContext())
            .setTitle("No instrument found")
            .setBody("You don't have any instrument in this marketwatch. Start adding.")
            .setActionIconRes(R.drawable.ic_search)
            .setButtonText("Search instruments")
            .setShowAction(true)
            .show(
                (findCachedView(R.id.noItemLayout) as FrameLayout),
                { view ->
                    EventBus.getDefault().postSticky(
                        FragmentEvent(
                            SearchInstrumentFragment.newInstance(
                                getViewModel().marketWatches[selectedPosition]
                            ), "SearchInstrumentFragment"
                        )
                    )
                }
            )
        // The basket button appears only when the locally stored config enables basket orders.
        val visibility =  AppDataBase.getInstance(requireContext()).getLocalDao().getConfig().isBasketOrderEnable()

        (findCachedView(R.id.basket) as FloatingActionButton).visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Routes taps for the basket button, the layout toggle and the watchlist name header.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.basket -> {
                val intent = Intent(requireActivity(), BasketActivity::class.java)
                requireContext().startActivity(intent)
            }
            R.id.layoutConverter -> {
                // Steps the layout mode through 2 → 3 → 1 → 2, and any value outside 2 and 3 goes
                // to 2. The new value is saved before showInstruments reads it to choose the
                // column count.
                val listTypes = Prefs.getInt("selectedListTypes")
                (findCachedView(R.id.layoutConverter) as AppCompatImageView).apply {
                    setImageDrawable(
                        requireContext().getDrawable(
                            when (listTypes) {
                                2 -> {
                                    Prefs.putInt("selectedListTypes", 3)
                                    R.drawable.ic_list
                                }
                                3 -> {
                                    Prefs.putInt("selectedListTypes", 1)
                                    R.drawable.ic_grid
                                }
                                else -> {
                                    Prefs.putInt("selectedListTypes", 2)
                                    R.drawable.ic_grid_small
                                }
                            }
                        )
                    )
                }
                showInstruments(getViewModel().marketWatches[selectedPosition])
            }
            R.id.marketWatchType -> {
                val marketWatches = getViewModel().marketWatches
                // Gives the picker dialog the whole list and the current index. A choice is
                // expected back as a MarketWatchSelectedEvent.
                MarketWatchDialog().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("marketWatches", marketWatches)
                        putInt("pos", selectedPosition)
                    }
                }.let { it.show(childFragmentManager, it.tag) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_market_watch, container, false)
        return binding.root
    }

    /**
     * Cached views belong to the view hierarchy being destroyed, so the cache is emptied and a
     * recreated view is looked up afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }


    /**
     * Sticky subscription: on register in onStart the bus redelivers the last stored event of this
     * type. The getStickyEvent guard runs the body only while such a copy is still held, and each
     * handler below takes its copy off the bus, so a later start does not run it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMarketWatchChanged(event: MarketWatchChangedEvent) {
            // The list is matched by watchlist id. A known id is replaced in place, keeping its
            // index valid for selectedPosition, and an unknown id is appended.
            EventBus.getDefault().getStickyEvent(MarketWatchChangedEvent::class.java)?.let {
                EventBus.getDefault().removeStickyEvent(it)
                val index =
                    getViewModel().marketWatches.indexOfFirst { marketwatch -> marketwatch.id == event.marketWatch.id }
                if (index >= 0)
                    getViewModel().marketWatches[index] = event.marketWatch
                else
                    getViewModel().marketWatches.add(event.marketWatch)
                viewModel.marketWatchLoaded.postValue(true)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMarketWatchFilter(event: MarketWatchFilterEvent) {
        // Sorts the shown watchlist by the chosen filter. The filter's position in the MARKETWATCH
        // filter list selects comparator mode 0 to 4. A filter not in that list gives -1 and
        // leaves the order unchanged.
        EventBus.getDefault().getStickyEvent(MarketWatchFilterEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
            val filteredIndex = Filter.getFilters(Filter.FilterType.MARKETWATCH).indexOf(
                event.filter
            )
            getViewModel().marketWatches[selectedPosition].apply {
                val sorted = when (filteredIndex) {
                    0 -> instruments.sortedWith(WatchlistFilterComparator(0))
                    1 -> instruments.sortedWith(WatchlistFilterComparator(1))
                    2 -> instruments.sortedWith(WatchlistFilterComparator(2))
                    3 -> instruments.sortedWith(WatchlistFilterComparator(3))
                    4 -> instruments.sortedWith(WatchlistFilterComparator(4))
                    else -> null
                }
                sorted?.let {
                    // Unlike sortWatchlist, this replaces the instruments list with a sorted copy.
                    // The current adapter keeps the old list until the posted loaded signal makes
                    // showInstruments build a new adapter.
                    this.instruments = ArrayList(it)
                }
            }
            viewModel.marketWatchLoaded.postValue(true)

        }
    }

    /**
     * Applies a live quote to every instrument matching the event's exchange and token, across all
     * watchlists. For the shown watchlist it posts a sticky ModifyInstrumentEvent for each row
     * index, and onInstrumentModified turns each into a single-row adapter refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketWatchReceived(event: CompactMarketWatchEvent) {
        getViewModel().apply {
            for (j in marketWatches.indices) {
                for (i in marketWatches[j].instruments.indices) {
                    val instrument = marketWatches[j].instruments[i]
                    if (instrument.exchange == event.exchange && instrument.token == event.token) {
                        instrument.apply {
                            ltp = event.ltp
                            change = event.change
                            pchange = event.pchange
                        }
                    }
                    if (j == selectedPosition)
                        EventBus.getDefault().postSticky(ModifyInstrumentEvent(i))
                }
            }
        }
    }

    /**
     * Switches the screen to the picked watchlist. selectedPosition must change before
     * showInstruments so later sorts, removals and quote refreshes target the same list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMarketWatchSelected(event: MarketWatchSelectedEvent) {
        EventBus.getDefault().getStickyEvent(MarketWatchSelectedEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
            selectedPosition = event.index
            (findCachedView(R.id.marketWatchType) as TextView).text = event.marketWatch.name
            (findCachedView(R.id.marketWatchType) as AppCompatTextView).setOnClickListener(this)
            showInstruments(getViewModel().marketWatches[event.index])
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSearchClicked(event: SearchClickEvent) {
        // Posts the toolbar title before the fragment event that opens search for the current
        // watchlist.
        EventBus.getDefault().getStickyEvent(SearchClickEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
            EventBus.getDefault().postSticky(
                ToolbarEvent(
                    requireContext().resources.getString(
                        R.string.search_stocks
                    ), "SearchInstrumentFragment", true
                )
            )
            EventBus.getDefault().postSticky(
                FragmentEvent(
                    SearchInstrumentFragment.newInstance(
                        getViewModel().marketWatches[selectedPosition], null
                    ), "SearchInstrumentFragment"
                )
            )
        }
    }

    /**
     * Renders the given watchlist. An empty list shows only the empty-state layout and returns
     * before any adapter or subscription work. Otherwise it builds a fresh adapter, touch helper
     * and filter menu on each call, then subscribes each instrument's quote stream.
     */
    fun showInstruments(marketWatch: MarketWatch) {
        (findCachedView(R.id.refreshLayout) as SwipeRefreshLayout).isRefreshing = false
        (findCachedView(R.id.progress) as ProgressBar).visibility = View.GONE
        if (marketWatch.instruments.isEmpty()) {
            (findCachedView(R.id.noItemLayout) as FrameLayout).visibility = View.VISIBLE
            (findCachedView(R.id.marketWatches) as RecyclerView).visibility = View.GONE
            (findCachedView(R.id.filterLayout) as FrameLayout).visibility = View.GONE
            return
        } else {
            (findCachedView(R.id.noItemLayout) as FrameLayout).visibility = View.GONE
            (findCachedView(R.id.marketWatches) as RecyclerView).visibility = View.VISIBLE
            (findCachedView(R.id.filterLayout) as FrameLayout).visibility = View.VISIBLE
        }
        // Layout mode 1 gives one column, 3 gives three, and any other value gives two.
        val column = when {
            Prefs.getInt("selectedListTypes") == 1 ->
                1
            Prefs.getInt("selectedListTypes") == 3 ->
                3
            else -> 2
        }

        (findCachedView(R.id.marketWatches) as RecyclerView).layoutManager = GridLayoutManager(requireContext(), column)
        (findCachedView(R.id.marketWatches) as RecyclerView).itemAnimator = null
        // The adapter is given the view model's list for the same id, so the watchlist passed in
        // must be present in marketWatches or the !! throws.
        val instruments = getViewModel().marketWatches.firstOrNull {
        it.id == marketWatch.id
        }!!.instruments
        val watchlistAdapter = WatchlistAdapter(
            instruments,
            requireContext(),
            Prefs.getInt("selectedListTypes"),
            this,
            this,
            (findCachedView(R.id.scrollView) as EndLessScrollView), childFragmentManager
        )
        // A new ItemTouchHelper is created for each adapter so that drag and swipe act on the
        // current list.
        val swipeCallback = SwipeCallback(watchlistAdapter)
        itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(findCachedView(R.id.marketWatches) as RecyclerView)
        (findCachedView(R.id.marketWatches) as RecyclerView).adapter = watchlistAdapter
        watchlistAdapter.notifyDataSetChanged()
        (findCachedView(R.id.marketWatches) as RecyclerView).isNestedScrollingEnabled = true
        FloatingMenu.getInstance(requireContext()).apply {
            fabBackground = R.drawable.bg_rectangle_blue
            menuBackground = R.drawable.bg_rectangle_blue
            fabIcon = R.drawable.ic_filter
            setItems(
                listOf(
                    MenuItem(title = "name", id = R.id.filter_name),
                    MenuItem(title = "% change", id = R.id.filter_percent),
                    MenuItem(title = "price", id = R.id.filter_price)
                ), this@MarketWatchFragment
            )
            typefaceResId = R.font.rubik_regular
            menuTextSize = 11f
            attachTo(findCachedView(R.id.filterLayout) as FrameLayout)
        }
        // copy the cached quote values onto the instruments of this watchlist
        marketWatch.instruments.indices.forEach { index ->
            val exchange = marketWatch.instruments[index].exchange.uppercase(Locale.getDefault())
            // The upper-cased exchange name must have an entry in AppState.exchangeCodes, or the
            // !! throws.
            val exchangeCode =
                AppState.exchangeCodes[exchange]!!
            val instrumentToken = marketWatch.instruments[index].token
            // Instruments whose execution is SPREAD, in any case, subscribe with "spreaddata". All
            // others use the app-wide subscription mode.
            val subscriptionType = if (marketWatch.instruments[index].execution != null &&
                marketWatch.instruments[index].execution.equals("SPREAD", true)) {
                "spreaddata"
            } else {
                AppState.subscriptionMode()
            }

            val subcribeCompressedMessage:String = SubscriptionMessages.buildSubscribeMessage(exchangeCode, instrumentToken, subscriptionType)
            // When subscribe returns true the instrument is skipped. Otherwise the last quote
            // stored under the same message is copied onto it, if one exists.
            if(HydraSocketHelper.instance.subscribe(subcribeCompressedMessage)) {
                return@forEach
            }else {
                HydraSocketHelper.subscribedInstruments[subcribeCompressedMessage]?.let {
                    marketWatch.instruments[index].apply {
                        ltp = it.ltp
                        change = it.change
                        pchange = it.pchange
                    }
                }
            }
        }
    }

    /**
     * Lazily created map from view id to the view found in the current fragment view. A missing
     * view is stored as null and looked up again on the next call.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns null when the fragment has no view. The callers cast the result with as to non-null
     * types, so they must run only while the view exists.
     */
    private fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().apply { viewCache = this }
        var view: View? = cache[id]
        if (null == view) {
            var root = getView()
            if (null == root) {
                return null
            }
            view = root.findViewById(id)
            cache[id] = view
        }
        return view
    }

    /**
     * Pull-to-refresh reloads the watchlists. The resulting loaded signal redraws the list and
     * showInstruments stops the refresh spinner.
     */
    override fun onRefresh() {
        getViewModel().getMarketWatches()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInstrumentAdded(event: AddInstrumentEvent) {
        EventBus.getDefault().getStickyEvent(AddInstrumentEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
            // Only a completed add resets the toolbar to the watchlist title and reloads the data.
            if (event.onAdded) {
                EventBus.getDefault().postSticky(ToolbarEvent("WATCHLIST", "MarketWatchFragment", false))
                getViewModel().getMarketWatches()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInstrumentModified(event: ModifyInstrumentEvent) {
        // Refreshes a single row by position of the adapter currently attached.
        EventBus.getDefault().getStickyEvent(ModifyInstrumentEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
            (findCachedView(R.id.marketWatches) as RecyclerView).adapter?.notifyItemChanged(event.pos)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMarketWatchReorder(event: ReorderWatchlistEvent) {
        EventBus.getDefault().getStickyEvent(ReorderWatchlistEvent::class.java)?.let {
            EventBus.getDefault().removeStickyEvent(it)
            // Stores the order sent in the event for the watchlist at selectedPosition, such as
            // after a drag reorder.
            getViewModel().reorderWatchlist(selectedPosition, event.instruments)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sticky events posted while this fragment was stopped are delivered here, on
        // registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

   /**
    * Returns the same instance as the viewModel property.
    */
   @JvmName("watchlistViewModel") private fun getViewModel() = viewModel
}
