/*
 * Builds a configurable dashboard in which the label list in the locally stored app config decides
 * which sections appear, in what order, and which view-model loaders run. onCreateView reads that
 * config, and onViewCreated creates a header, an optional tab strip and a list view for each
 * label, tags them with fixed ids, starts each section's load and then registers LiveData
 * observers. Those observers find the tagged views by id, attach adapters and reveal the headers.
 * Taps post sticky EventBus events rather than navigating directly. Live price events received
 * between onStart and onStop patch alerts and pinned instruments in the shared AppState in place,
 * and pull-to-refresh reruns the same loaders.
 */
package app.dashboard

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Alert
import `in`.bririlix.android.model.AlertRefreshEvent
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.CompactMarketWatchEvent
import `in`.bririlix.android.model.FragmentEvent
import `in`.bririlix.android.model.NavigationEvent
import `in`.bririlix.android.model.ToolbarEvent
import `in`.bririlix.android.model.Trade
import app.alerts.AlertsFragment
import app.config.AppState
import app.config.LinkSpan
import app.databinding.SwipeListBinding
import app.hydra.socket.HydraSocketHelper
import app.hydra.socket.SubscriptionMessages
import app.network.api.CoroutineErrorHandler
import app.orders.tabs.OrdersAdapter
import app.orders.tabs.OrdersFragment
import app.orders.trades.TradeAdapter
import app.profile.ProfileFragment
import app.screener.adapter.ScreenerFragment
import kotlinx.android.synthetic.main.fragment_dashboard.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class DashboardFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Created on first access, with the hosting activity passed as a Koin parameter, so it must not
   * be touched before the fragment is attached.
   */
  private val viewModel by lazy { getViewModel<DashboardViewModel> { parametersOf(requireActivity()) } }
  private lateinit var binding: SwipeListBinding

  /**
   * Set in onCreateView and read by onViewCreated, onRefresh and every observer, so all of them
   * depend on onCreateView having run first.
   */
  private lateinit var config: AppConfigResponse

  /**
   * Reruns the loader for each configured label in config order. Labels with no matching branch
   * are skipped, and a label listed twice loads twice.
   */
  override fun onRefresh() {
    with(viewModel) {
      config.dashboard_items.forEach { fragmentLabel ->
        when (fragmentLabel) {
          "top gainers"     -> loadTodayGainers()
          "portfolio"       -> loadDashboardPortfolio()
          "indices"         -> loadMarketWatches()
          "complete orders" -> loadCompletedOrders()
          "pending orders"  -> loadPendingOrders()
          "trades"          -> loadTrades()
          "most active stocks" -> loadMostActiveStocks()
          "alerts"          -> loadAlerts()
        }
      }
    }
    // Cleared right after the loader calls return, so the spinner does not wait for any data the
    // loaders may deliver later.
    refreshLayout.isRefreshing = false
  }

  /**
   * Only views that were given this fragment as click listener arrive here. Their ids are the
   * arrow and header ids assigned in onViewCreated, plus the profile and fund layouts. The !!
   * requires a non-null view.
   */
  override fun onClick(view: View?) {
    when (view!!.id) {
      R.id.profile                -> {
        val profileFragment = ProfileFragment()
        // Posted sticky so that a subscriber which registers after this call still receives the
        // event.
        EventBus.getDefault().postSticky(FragmentEvent(profileFragment,"ProfileFragment"))

        EventBus.getDefault().postSticky(ToolbarEvent("Profile & Settings","ProfileFragment",true))
      }
      R.id.fundDetails            -> {
        // NavigationEvent carries only numbers here, with an optional second index. The three
        // order arrows share the first value and differ in the second.
        EventBus.getDefault().postSticky(NavigationEvent(4))
      }
      R.id.completeOrdersView     -> {
        EventBus.getDefault().postSticky(NavigationEvent(2,1))
      }
      R.id.pendingOrdersView      -> {
        EventBus.getDefault().postSticky(NavigationEvent(2,0))
      }
      R.id.portfolioView          -> {
        EventBus.getDefault().postSticky(NavigationEvent(3,0))
      }
      R.id.tradesView             -> {
        EventBus.getDefault().postSticky(NavigationEvent(2,2))

      }
      R.id.alertsView             -> {
        // The toolbar event is posted before the fragment event, whereas the profile branch posts
        // them in the opposite order.
        EventBus.getDefault().postSticky(ToolbarEvent("Price Alerts","ScreenerFragment",true))
        val fragment = AlertsFragment()
        EventBus.getDefault().postSticky(FragmentEvent(fragment, AlertsFragment.TAG,true))
      }
      // Both screener arrows open a ScreenerFragment that differs only in the screenerIntent
      // argument: 0 here, 2 for most active stocks.
      R.id.todayGainersView       -> {
        EventBus.getDefault().postSticky(ToolbarEvent("Screener","ScreenerFragment",true))
        val fragment = ScreenerFragment()
        val bundle = Bundle().apply {
          putInt("screenerIntent",0)
        }
        fragment.arguments = bundle
        EventBus.getDefault().postSticky(FragmentEvent(fragment, "ScreenerFragment"))
      }
      R.id.mostActiveStocksView   -> {
        EventBus.getDefault().postSticky(ToolbarEvent("Screener","ScreenerFragment",true))
        val fragment = ScreenerFragment()
        val bundle = Bundle().apply {
          putInt("screenerIntent",2)
        }
        fragment.arguments = bundle
        EventBus.getDefault().postSticky(FragmentEvent(fragment, "ScreenerFragment"))

      }
      R.id.marketWatchView        -> {
        EventBus.getDefault().postSticky(NavigationEvent(1,null))
      }

    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_dashboard,
        container,
        false
    )
    // Reads the config synchronously on the calling thread. The context is the fragment's own,
    // which is non-null while the view is being created.
    config = AppDataBase.getInstance(context).getLocalDao().config
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  // Applies the tab label font and size to every TextView in the tab strip, so call it after the
  // tabs are added.
  private fun applyTabFont(tabs: TabLayout) {
    val tabStrip = tabs.getChildAt(0) as ViewGroup
    for (j in 0 until tabStrip.childCount) {
      // Tab strip children that are not ViewGroups are skipped rather than cast.
      val tabView = tabStrip.getChildAt(j) as? ViewGroup ?: continue
      for (k in 0 until tabView.childCount) {
        val tabViewChild = tabView.getChildAt(k)
        if (tabViewChild is TextView) {
          tabViewChild.typeface = ResourcesCompat.getFont(tabs.context, R.font.rubik_regular)
          tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
      }
    }
  }

  /**
   * Delivered on the main thread only while the fragment is registered, which is between onStart
   * and onStop.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPinMarketWatchReceived(compactMarketWatchEvent: CompactMarketWatchEvent) {
    with(viewModel) {
      // Null when alerts are not a configured section, in which case alert values are still
      // updated but no redraw is requested.
      val recyclerView: RecyclerView? =
          binding.listContainer.findViewById<RecyclerView>(R.id.alertRecyclerview)
      // Index i doubles as the adapter position. This works because the alerts adapter is built
      // over AppState.alerts itself, which is sorted in place before the adapter is attached, so
      // list order and positions stay aligned.
      for (i in 0 until AppState.alerts.size) {
        // Only alerts whose status equals "running", ignoring case, take new prices, and every
        // matching alert is updated, not just the first.
        if (AppState.alerts[i].token == compactMarketWatchEvent.token &&
          AppState.alerts[i].exchange == compactMarketWatchEvent.exchange &&
          AppState.alerts[i].status.equals("running", true)
        ) {
          AppState.alerts[i].new_value = compactMarketWatchEvent.ltp
          AppState.alerts[i].change = compactMarketWatchEvent.change
          AppState.alerts[i].pchange = compactMarketWatchEvent.pchange
          if (recyclerView != null) {
            // The handler already runs on the main thread, so launching on Dispatchers.Main only
            // defers the notify to a later turn of the main loop.
            scope.launch(Dispatchers.Main) {
              recyclerView.adapter?.notifyItemChanged(i)
            }
          }
        }
      }

      // With no pinned list yet, the handler stops here, after the alerts have already been
      // patched.
      val list = AppState.pinnedInstruments.value ?: return
      // Only the first pinned instrument with this token and exchange is patched.
      val instrument = list.firstOrNull {
        it.token == compactMarketWatchEvent.token &&
          it.exchange == compactMarketWatchEvent.exchange
      }

      instrument?.let {
        it.ltp = compactMarketWatchEvent.ltp
        it.change = compactMarketWatchEvent.change
        it.pchange = compactMarketWatchEvent.pchange
        // Posting the same list instance wakes the pinnedInstruments observer. Because that
        // observer's adapter already exists, it only calls notifyDataSetChanged, which redraws the
        // mutated list.
        AppState.pinnedInstruments.postValue(list)
      }
    }

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(viewModel) {
      val dashboardItems = config.dashboard_items

      val targetLayout: LinearLayout = view.findViewById(R.id.container)
      val context = requireContext()

      // User details load concurrently with the view construction below. Failures go to
      // CoroutineErrorHandler.handler instead of escaping.
      scope.launch(CoroutineErrorHandler.handler) {
        fetchUserDetails(viewModel)
      }

      val fundTypes = AppState.fundTypes
      // Fund types are cached in AppState: an empty cache triggers a fetch, otherwise funds load
      // straight from the cached types.
      if (fundTypes.isEmpty()) {
        scope.launch(CoroutineErrorHandler.handler) {
          fetchFundTypes(viewModel)
        }
      } else {
        loadFunds(types = fundTypes)
      }

      // For each label this adds a header row, then a tab strip for "top gainers", then the
      // content view, so sections stack in config order.
      for (i in 0 until dashboardItems.size) {
        val linearLayout = RelativeLayout(context)
        // Only the header starts hidden. The content view is visible but empty until its observer
        // sets an adapter, and the alerts and pending orders observers are the only ones that hide
        // it again.
        linearLayout.visibility = View.GONE

        val titleTextView = TextView(context)
        val titleTextViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Margins and padding here are raw pixel values, not dp.
        titleTextViewParams.setMargins(0, 50, 0, 0)
        titleTextView.setPadding(10, 0, 0, 0)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        titleTextView.layoutParams = titleTextViewParams
        val fontFamily = ResourcesCompat.getFont(context, R.font.rubik_medium)
        titleTextView.typeface = fontFamily

        val menusView = ImageView(context)
        menusView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_arrow_more
            )
        )
        // The arrow is an 80 by 80 pixel square pinned to the right edge and centered vertically
        // within the header.
        val menusViewParams = RelativeLayout.LayoutParams(80, 80)
        menusViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        menusViewParams.addRule(RelativeLayout.CENTER_VERTICAL)
        menusViewParams.setMargins(0, 0, 0, 0)
        menusView.layoutParams = menusViewParams

        linearLayout.addView(titleTextView)
        linearLayout.addView(menusView)

        val containerView: View
        val containerViewParams: LinearLayout.LayoutParams

        var tabLayout: TabLayout? = null
        // "top gainers" gets a ViewPager with a fixed 900-pixel height and its own TabLayout.
        // Every other label gets a wrap-content RecyclerView.
        if (dashboardItems[i] == "top gainers") {
          val pager = ViewPager(context).apply {
            setNestedScrollingEnabled(true)
          }

          val tabs = TabLayout(context, null)

          containerView = pager
          // Unselected tab text uses the theme's disableItemColor. Selected text and the indicator
          // both use selectedMenuColor.
          val value = TypedValue()
          context.theme.resolveAttribute(
              R.attr.disableItemColor,
              value, true
          )
          val disabledColor = value.data

          val value2 = TypedValue()
          context.theme.resolveAttribute(
              R.attr.selectedMenuColor,
              value2, true
          )
          val selectedColor = value2.data

          tabs.setTabTextColors(disabledColor, selectedColor)

          val value3 = TypedValue()
          context.theme.resolveAttribute(
              R.attr.selectedMenuColor,
              value3,
              true
          )
          tabs.setSelectedTabIndicatorColor(value3.data)
          tabLayout = tabs

          containerViewParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              900
          )
        } else {

          containerView = RecyclerView(context)
          containerViewParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
          )
        }

        containerViewParams.setMargins(0, 10, 0, 0)
        containerView.layoutParams = containerViewParams

        // The ids set here are the only link between these views and the observers and onClick
        // below. A label with no branch gets untagged, untitled views that nothing later finds or
        // reveals.
        when (dashboardItems[i]) {
          "trades"             -> {
            titleTextView.text = context.resources.getString(R.string.trades)
            linearLayout.id = R.id.tradesLabel
            containerView.id = R.id.trades
            menusView.id = R.id.tradesView
          }
          "pending orders"     -> {
            titleTextView.text = context.resources.getString(R.string.pending_orders)
            linearLayout.id = R.id.pendingOrdersLabel
            containerView.id = R.id.pendingOrders
            menusView.id = R.id.pendingOrdersView
          }
          "complete orders"    -> {
            titleTextView.text = context.resources.getString(R.string.complete_orders)
            linearLayout.id = R.id.completeOrdersLabel
            containerView.id = R.id.completeOrders
            menusView.id = R.id.completeOrdersView
          }
          "most active stocks" -> {
            titleTextView.text = context.resources.getString(R.string.most_active_stocks)
            linearLayout.id = R.id.mostActiveStocksLabel
            containerView.id = R.id.mostActiveStocks
            menusView.id = R.id.mostActiveStocksView
          }
          "indices"       -> {
            titleTextView.text = context.resources.getString(R.string.pins)
            linearLayout.id = R.id.marketWatchLabel
            containerView.id = R.id.marketWatches
            menusView.id = R.id.marketWatchView

          }
          "portfolio"          -> {
            titleTextView.text = context.resources.getString(R.string.portfolio)
            linearLayout.id = R.id.portfolioLabel
            containerView.id = R.id.portfolio
            menusView.id = R.id.portfolioView
          }
          "alerts"             -> {
            titleTextView.text = context.resources.getString(R.string.alerts)
            linearLayout.id = R.id.alertsLabel

            // Alerts use R.id.alertRecyclerview rather than a name matching their label, and
            // onPinMarketWatchReceived looks the list up by that same id.
            containerView.id = R.id.alertRecyclerview
            menusView.id = R.id.alertsView

          }
          "top gainers"        -> {
            titleTextView.text = context.resources.getString(R.string.screeners)
            linearLayout.id = R.id.todayGainersLabel
            containerView.id = R.id.todayGainers
            menusView.id = R.id.todayGainersView

            // Safe to dereference because the earlier "top gainers" branch is the only place that
            // creates tabLayout.
            tabLayout!!.id = R.id.tabView
          }
        }

        // The views are attached before the loads start, and the observers are registered after
        // the loop. LiveData hands an active observer the latest value, so results from these
        // loads still reach the views.
        targetLayout.addView(linearLayout)

        if (tabLayout != null) {
          targetLayout.addView(tabLayout)
        }

        targetLayout.addView(containerView)

        // These are the same label-to-loader pairs used by onRefresh.
        when (dashboardItems[i]) {
          "trades"             -> {
            loadTrades()
          }
          "pending orders"     -> {
            loadPendingOrders()

          }
          "complete orders"    -> {
            loadCompletedOrders()

          }
          "most active stocks" -> {
            loadMostActiveStocks()
          }
          "portfolio"          -> {
            loadDashboardPortfolio()

          }
          "alerts"             -> {
            loadAlerts()

          }
          "indices"       -> {
            loadMarketWatches()

          }
          "top gainers"        -> {
            loadTodayGainers()

          }
        }
      }

      // Shows the first space-separated word of the profile name, so "Jane Doe" becomes "Jane".
      // Any exception while reading or finding views is printed and ignored.
      AppState.profile.observe(viewLifecycleOwner) {
        try {
          // An empty name splits to a single empty string, so the label is set blank rather than
          // failing.
          val username = it.name.split(" ")[0]
          requireView().findViewById<AppCompatTextView>(R.id.username).text = username
          requireView().findViewById<LinearLayout>(R.id.profile)
              .setOnClickListener(this@DashboardFragment)
        } catch (ex: Exception) {
          ex.printStackTrace()
        }

      }

      // Tied to the view's lifecycle. If requireView throws while no view
      // exists, the catch below absorbs it.
      AppState.availableBalance.observe(viewLifecycleOwner, Observer {
        try {
          requireView().findViewById<AppCompatTextView>(R.id.amount).text =
              String.format(
                  resources.getString(R.string.rupee_text),
                  it
              )
          requireView().findViewById<LinearLayout>(R.id.fundDetails)
              .setOnClickListener(this@DashboardFragment)
        } catch (ex: Exception) {
          ex.printStackTrace()
        }
      })

      AppState.adminMessage.observe(viewLifecycleOwner) {
        if (it.isMessageEnable) {
          requireView().findViewById<View>(R.id.banner).visibility = View.VISIBLE
          val textview = requireView().findViewById<AppCompatTextView>(R.id.exchangeMessage)
          textview.text = it.message

          val linkTexts: Array<Pair<String, LinkClickListener>>?
          val message = it.message.split(" ")

          val textLink = try {
            // first throws NoSuchElementException when no token matches. The catch turns that into
            // null, so a message without a link is shown as plain text.
            message.first {
              it.startsWith("https://") || it.startsWith("http://")
            }
          } catch (ex: Exception) {
            ex.printStackTrace()
            null
          }

          if (textLink != null) {
            linkTexts = arrayOf(Pair(textLink, LinkClickListener(this@DashboardFragment, textLink)))

            val spannableString = SpannableString(textview.text)
            linkTexts.forEach {
              val clickableSpan = LinkSpan(it)
              // The span covers the first occurrence of the link text. For example, "Read" plus a
              // space plus a 12-character link gives a start of 5 and an end of 17.
              val startIndexOfLink = textview.text.toString().indexOf(it.first)
              spannableString.setSpan(
                  clickableSpan, startIndexOfLink,
                  startIndexOfLink + it.first.length,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              )
            }
            // LinkMovementMethod is needed for the span's clicks to reach LinkSpan.
            textview.movementMethod = LinkMovementMethod.getInstance()
            textview.setText(
                spannableString,
                TextView.BufferType.SPANNABLE
            )

          }
        } else {
          requireView().findViewById<View>(R.id.banner).visibility = View.GONE
        }
      }

      // Acts only on a true value, and only when alerts are configured. An empty alerts list hides
      // both the header and the list.
      AppState.alertsLoaded.observe(viewLifecycleOwner, {
        if (it) {
          if (config.dashboard_items.contains("alerts")) {
            if (AppState.alerts.isNotEmpty()) {
              view.findViewById<ImageView>(R.id.alertsView)
                  .setOnClickListener(this@DashboardFragment)
              view.findViewById<RelativeLayout>(R.id.alertsLabel).visibility = View.VISIBLE
              view.findViewById<RecyclerView>(R.id.alertRecyclerview).visibility =
                  View.VISIBLE
              view.findViewById<RecyclerView>(R.id.alertRecyclerview).layoutManager =
                  LinearLayoutManager(this@DashboardFragment.context, LinearLayoutManager.HORIZONTAL, false)
              if (AppState.alerts.size > 1)
                // The sort is done in place on the shared AppState list so that the indices used
                // in onPinMarketWatchReceived match adapter positions.
                AppState.alerts.sortWith(AlertIdComparator<Alert>())
              view.findViewById<RecyclerView>(R.id.alertRecyclerview).adapter =
                  AlertsAdapter(
                      alerts = AppState.alerts,
                      context = requireContext(), fragmentManager = childFragmentManager
                  )
              // Without an item animator, the per-item updates from price events redraw without
              // change animations.
              view.findViewById<RecyclerView>(R.id.alertRecyclerview).itemAnimator = null
              view.findViewById<RecyclerView>(R.id.alertRecyclerview)
                  .isNestedScrollingEnabled = true
              for (i in 0 until AppState.alerts.size) {
                // Every alert's exchange, uppercased, must be a key in AppState.exchangeCodes, or
                // the !! throws.
                val exchange = AppState.exchangeCodes[AppState.alerts[i].exchange.uppercase()]!!
                val subscriptionMessage = SubscriptionMessages.buildSubscribeMessage(
                    exchange,
                    AppState.alerts[i].token, AppState.subscriptionMode()
                )
                // When subscribe returns false, the cached instrument stored under the same
                // message, if present, supplies only the change value. The price fields stay as
                // they were.
                if (!HydraSocketHelper.instance.subscribe(subscriptionMessage)) {
                  HydraSocketHelper.subscribedInstruments[subscriptionMessage]?.let {
                    AppState.alerts[i].change = it.change
                  }
                }
              }
            } else {
              view.findViewById<RecyclerView>(R.id.alertRecyclerview).visibility = View.GONE
              view.findViewById<RelativeLayout>(R.id.alertsLabel).visibility = View.GONE
            }
          }
        }
      })

      // Runs only when "indices" is configured. The !! requires a non-null value, and an empty
      // list leaves the header as it was.
      AppState.pinnedInstruments.observe(viewLifecycleOwner) {
        if (config.dashboard_items.contains("indices")) {
          if (!AppState.pinnedInstruments.value?.isEmpty()!!) {
            view.findViewById<RelativeLayout>(R.id.marketWatchLabel).visibility =
                View.VISIBLE

            // The adapter is created once, over the list from the first non-empty emission. Later
            // emissions only call notifyDataSetChanged, so they redraw whatever that original list
            // now holds.
            if (view.findViewById<RecyclerView>(R.id.marketWatches).adapter == null) {
              view.findViewById<ImageView>(R.id.marketWatchView)
                  .setOnClickListener(this@DashboardFragment)
              view.findViewById<RecyclerView>(R.id.marketWatches).layoutManager =
                  GridLayoutManager(requireContext(), 2)

              view.findViewById<RecyclerView>(R.id.marketWatches).itemAnimator = null
              view.findViewById<RecyclerView>(R.id.marketWatches)
                  .isNestedScrollingEnabled = true
              view.findViewById<RecyclerView>(R.id.marketWatches).adapter =
                  PinInstrumentAdapter(
                      viewModel = viewModel,
                      instruments = it, context = requireContext(), fragmentManager = childFragmentManager
                  )
              for (i in 0 until it.size) {
                val exchange = AppState.exchangeCodes[it[i].exchange.uppercase()]!!
                val token = it[i].token
                val execution: String =
                    if (it[i].execution != null) {
                      if (it[i].execution!!
                              .equals("SPREAD", true)
                      ) "spreaddata" else AppState.subscriptionMode()
                    } else AppState.subscriptionMode()
                val subscriptionMessage = SubscriptionMessages.buildSubscribeMessage(
                    exchange,
                    token, execution
                )
                // When subscribe returns false, the cached entry under the same message, if any,
                // seeds the instrument's ltp, change and pchange before the first redraw.
                if (!HydraSocketHelper.instance.subscribe(subscriptionMessage)) {
                  HydraSocketHelper.subscribedInstruments[subscriptionMessage]?.let { instrument ->
                    it[i].ltp = instrument.ltp
                    it[i].change = instrument.change
                    it[i].pchange = instrument.pchange
                  }
                }
              }
            } else {
              view.findViewById<RecyclerView>(R.id.marketWatches).adapter?.notifyDataSetChanged()
            }
          }
        }
      }

      // Unlike the other sections there is no empty check here, so the header shows on any
      // emission. The adapter keeps the first list it receives, and later emissions only trigger
      // notifyDataSetChanged.
      AppState.portfolioBalances.observe(viewLifecycleOwner) { fundTypes ->
        if (config.dashboard_items.contains("portfolio")) {
          view.findViewById<ImageView>(R.id.portfolioView)
              .setOnClickListener(this@DashboardFragment)
          view.findViewById<RelativeLayout>(R.id.portfolioLabel).visibility =
              View.VISIBLE
          if (view.findViewById<RecyclerView>(R.id.portfolio).adapter == null) {
            view.findViewById<RecyclerView>(R.id.portfolio).layoutManager =
                GridLayoutManager(this@DashboardFragment.context, 2)
            view.findViewById<RecyclerView>(R.id.portfolio).adapter =
                PortfolioBalanceAdapter(requireContext(), fundTypes)
            view.findViewById<RecyclerView>(R.id.portfolio).isNestedScrollingEnabled = true
          } else {
            view.findViewById<RecyclerView>(R.id.portfolio).adapter?.notifyDataSetChanged()
          }
        }
      }

      // Each emission builds a new pager adapter from the view model's gainers and losers and
      // rebinds the tabs. Tab fonts are reapplied afterwards because setupWithViewPager recreates
      // the tab views.
      viewModel.topMoversLoaded.observe(viewLifecycleOwner) {
        if (config.dashboard_items.contains("top gainers")) {

          view.findViewById<RelativeLayout>(R.id.todayGainersLabel).visibility =
              View.VISIBLE
          view.findViewById<ImageView>(R.id.todayGainersView)
              .setOnClickListener(this@DashboardFragment)

          view.findViewById<ViewPager>(R.id.todayGainers).adapter =
              ScreenerPagerAdapter(childFragmentManager,
                  viewModel.gainers,
                  viewModel.losers
              )
          view.findViewById<TabLayout>(R.id.tabView)
              .setupWithViewPager(view.findViewById<ViewPager>(R.id.todayGainers))
          applyTabFont(view.findViewById<TabLayout>(R.id.tabView))
        }
      }

      viewModel.mostActiveStocks.observe(viewLifecycleOwner) { scripts ->
        if (config.dashboard_items.contains("most active stocks")) {
          // An empty list leaves the section hidden. A non-empty list replaces the layout manager
          // and adapter on every emission.
          if (!scripts.isEmpty()) {
            view.findViewById<ImageView>(R.id.mostActiveStocksView)
                .setOnClickListener(this@DashboardFragment)
            view.findViewById<RelativeLayout>(R.id.mostActiveStocksLabel).visibility =
                View.VISIBLE
            view.findViewById<RecyclerView>(R.id.mostActiveStocks).layoutManager =
                GridLayoutManager(this@DashboardFragment.context, 2)
            view.findViewById<RecyclerView>(R.id.mostActiveStocks).adapter =
                ScreenerAdapter(
                    context = requireContext(), scripts, childFragmentManager
                )
            view.findViewById<RecyclerView>(R.id.mostActiveStocks).isNestedScrollingEnabled =
                true
          }
        }
      }

      AppState.pendingOrders.observe(viewLifecycleOwner) { orderList ->
        if (config.dashboard_items.contains("pending orders")) {

          // The !! requires a non-null value. An empty list hides the header and the list, and a
          // non-empty one rebuilds the adapter over the emitted list.
          if (!AppState.pendingOrders.value?.isEmpty()!!) {

            view.findViewById<ImageView>(R.id.pendingOrdersView)
                .setOnClickListener(this@DashboardFragment)
            view.findViewById<RecyclerView>(R.id.pendingOrders).visibility =
                View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.pendingOrdersLabel).visibility =
                View.VISIBLE
            view.findViewById<RecyclerView>(R.id.pendingOrders).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.pendingOrders).adapter =
                OrdersAdapter(
                    context = requireContext(),
                    orders = orderList,
                    3, childFragmentManager, OrdersFragment.OrderTab.PENDING
                )
            view.findViewById<RecyclerView>(R.id.pendingOrders).isNestedScrollingEnabled =
                true
          } else {
            view.findViewById<RecyclerView>(R.id.pendingOrders).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.pendingOrdersLabel).visibility = View.GONE
          }
        }
      }

      AppState.completedOrders.observe(viewLifecycleOwner) { orderList ->
        if (config.dashboard_items.contains("complete orders")) {
          // An empty list leaves the section in whatever state it was in, without hiding it. A
          // non-empty list attaches a new adapter each time.
          if (!AppState.completedOrders.value?.isEmpty()!!) {

            view.findViewById<ImageView>(R.id.completeOrdersView)
                .setOnClickListener(this@DashboardFragment)
            view.findViewById<RelativeLayout>(R.id.completeOrdersLabel).visibility =
                View.VISIBLE
            view.findViewById<RecyclerView>(R.id.completeOrders).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            view.findViewById<RecyclerView>(R.id.completeOrders).adapter =
                OrdersAdapter(
                    context = requireContext(), orders = orderList, 3, childFragmentManager, OrdersFragment.OrderTab.COMPLETE
                )
            view.findViewById<RecyclerView>(R.id.completeOrders)
                .isNestedScrollingEnabled = true
          }
        }
      }

      AppState.trades.observe(viewLifecycleOwner) { tradesList ->
        if (config.dashboard_items.contains("trades")) {
          // The !! requires a non-null value, and an empty list leaves the section unchanged.
          if (!AppState.trades.value?.isEmpty()!!) {

            view.findViewById<ImageView>(R.id.tradesView)
                .setOnClickListener(this@DashboardFragment)
            view.findViewById<RelativeLayout>(R.id.tradesLabel).visibility =
                View.VISIBLE
            view.findViewById<RecyclerView>(R.id.trades).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Sorts a copy, so the trades page keeps the order its filter chose.
            val shownTrades = ArrayList(tradesList)
            if (shownTrades.size > 1) {
              shownTrades.sortWith(TradeNumberComparator<Trade>())
            }
            view.findViewById<RecyclerView>(R.id.trades).adapter =
                TradeAdapter(shownTrades, requireContext(), 3, childFragmentManager)
            view.findViewById<RecyclerView>(R.id.trades).isNestedScrollingEnabled = true
          }
        }
      }

      // refreshLayout comes from the synthetic view binding for fragment_dashboard, so it is only
      // available once the view exists.
      refreshLayout.setOnRefreshListener(this@DashboardFragment)
    }

  }

  /**
   * Because it is sticky, registering in onStart replays the last AlertRefreshEvent. While that
   * event stays stored, every start with isRefresh true reloads alerts again.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onAlertRefresh(alertRefreshEvent: AlertRefreshEvent) {
    val stickyEvent = EventBus.getDefault().getStickyEvent(AlertRefreshEvent::class.java)
    // Null once the stored sticky event has been removed, which skips the reload even though an
    // event object was delivered.
    if (stickyEvent != null) {
      if (alertRefreshEvent.isRefresh) {
        viewModel.loadAlerts()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Registration spans onStart to onStop, which bounds when price ticks and alert refreshes
    // reach this fragment.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }
}
