package `in`.bririlix.android.ui.activity.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.rudra.mudra.R

import `in`.bririlix.android.databinding.MainBaseBinding
import app.admin.AdminMessageFragment
import app.common.ToggleListener
import app.config.AppState as Constant
import app.config.AppUtils
import app.config.Prefs
import app.config.ToolbarStyler
import app.customview.SnackbarDismissClickListener
import app.customview.SnackbarStyler
import app.fund.details.FundDetailsFragment
import app.hydra.socket.HydraSocketHelper
import app.main.dashboard.InstrumentAdapter
import app.main.dashboard.MainPagerAdapter
import app.main.dashboard.MainViewModel
import app.main.dashboard.RemoteConfigCompleteListener
import app.dashboard.DashboardViewModel
import app.notifications.viewmodel.NotificationFragment
import app.orders.tabs.OrdersFragment
import app.util.ConnectivityListener
import app.util.UpdateCompleteListener
import app.util.UpdateInstallListener

import `in`.bririlix.android.model.ClearNotificationEvent
import `in`.bririlix.android.model.DrawerEvent
import `in`.bririlix.android.model.FragmentEvent
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.model.NavigationEvent
import `in`.bririlix.android.model.OrderNavigationEvent
import `in`.bririlix.android.model.PinUpdatedEvent
import `in`.bririlix.android.model.PortfolioNavigationEvent
import `in`.bririlix.android.model.SearchClickEvent
import `in`.bririlix.android.model.ToolbarEvent
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener, ToggleListener {

    companion object {
        /**
         * setupViewPager opens page START_PAGE + 1, which is 1, the watchlist page that the
         * toolbar in onCreate is titled for.
         */
        const val START_PAGE: Int = 0
    }

    val mainViewModel: MainViewModel by viewModel()

    /**
     * Koin passes this activity to the view model as its construction parameter.
     */
    private val pinListController : DashboardViewModel by viewModel { parametersOf(this) }
    /**
     * True while pinList is shown; menu_pin flips it, and any page change resets it to false.
     */
    private var pinListVisible = false
    /**
     * Kept so onDestroy can unregister it; stays null below API 24 or when registration threw.
     */
    private var connectivityListener: ConnectivityListener? = null
    /**
     * Reads the count once and pops that many entries synchronously, so on return the stack is
     * empty and the pager page is visible again; with 3 entries it pops 3 times, with 0 it does
     * nothing.
     */
    fun clearBackStack(){
        if (supportFragmentManager.backStackEntryCount > 0){
            val backStackCount = supportFragmentManager.backStackEntryCount
            for (i in 0 until backStackCount){
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * The list argument is used only when a new adapter is built (no adapter yet, or isSet true);
     * otherwise it is ignored and the existing adapter just redraws its rows.
     */
    public fun showPinnedInstruments(list: ArrayList<Instrument>, isSet : Boolean){
        pinLayout.visibility = View.VISIBLE
        if (pinList.adapter == null || isSet ){
            pinList.itemAnimator = null
            // Two columns per row.
            pinList.layoutManager = GridLayoutManager(this, 2)
            pinList.adapter = InstrumentAdapter(list, this, supportFragmentManager)
        } else {
            pinList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Views are only touched inside the Main-dispatcher coroutine. setupViewPager is a no-op if
     * the pager already has an adapter, so repeated calls only reload the pins.
     */
    override fun onNetworkAvailable() {
        mainViewModel.speedCheck()

        GlobalScope.launch(Dispatchers.Main) {
            pinListController.loadData()
            setupViewPager()
        }

        SnackbarStyler.currentSnackbar?.dismiss()
    }

    /**
     * onCreate also calls this directly when no connection is found at startup.
     */
    override fun onNetworkUnavailable() {
        GlobalScope.launch(Dispatchers.Main) {
            SnackbarStyler.showSnackbar(this@MainActivity, "Network unavailable")
        }
    }

    /**
     * Order of handling: close an open drawer, else pop one fragment, else finish this activity
     * and all activities below it in the task.
     */
    public override fun onBackPressed() {

        val drawer: DrawerLayout = findViewById(R.id.drawer)
        if (drawer.isDrawerOpen(Gravity.START)){
            findViewById<DrawerLayout>(R.id.drawer).closeDrawer(Gravity.START, true)
        }else{
            if (supportFragmentManager.backStackEntryCount > 0){
                supportFragmentManager.popBackStackImmediate()
                if (supportFragmentManager.backStackEntryCount == 0){
                    var toolbarTitle = ""
                    var className = ""
                    // This page-to-toolbar mapping mirrors onNavigationItemSelected and must stay
                    // in step with it.
                    when(mainPager.currentItem){
                        0 ->{
                            toolbarTitle = resources.getString(R.string.app_name)
                            className = "DashboardFragment"
                        }
                        1 ->{
                            toolbarTitle = "WATCHLIST"
                            className = "MarketWatchFragment"
                        }
                        2 ->{
                            toolbarTitle = "ORDERS"
                            className = "OrdersFragment"
                        }
                        3 ->{
                            toolbarTitle = "PORTFOLIO"
                            className = "PortfolioFragment"
                        }
                    }
                    ToolbarStyler.setupToolbar(this, toolbarTitle, drawer, className, supportFragmentManager.backStackEntryCount != 0)
                }
                return
            }
            finishAffinity()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences = Prefs.preferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        // The theme is set before setContentView so the inflated views pick it up; "theme_dark"
        // selects dark, and any other value, including the missing-key default, selects light.
        val theme = preferences.getString("selected_theme", "")!!
        if (theme == "theme_dark"){
            setTheme(R.style.AppDarkTheme)
        }else{
            setTheme(R.style.AppLightTheme)
        }

        val binding = DataBindingUtil.setContentView<MainBaseBinding>(this, R.layout.activity_main)

        ToolbarStyler.setupToolbar(this, "WATCHLIST", findViewById(R.id.drawer), "MarketWatchFragment")

        val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var wifi = false
        var mobile = false
        // Startup check: connected means at least one network of type WIFI or MOBILE reports
        // isConnected; any other network type does not count.
        for (netInfo in conMgr!!.allNetworkInfo) {
            if (netInfo.getTypeName().equals("WIFI", ignoreCase = true)) if (netInfo.isConnected) wifi = true
            if (netInfo.getTypeName().equals("MOBILE", ignoreCase = true)) if (netInfo.isConnected) mobile = true
        }
        // Without a connection the pager gets no adapter here and stays empty until
        // onNetworkAvailable calls setupViewPager.
        if (wifi || mobile){
            pinListController.loadData()
            setupViewPager()

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val builder = FirebaseRemoteConfigSettings.Builder()
            // This is the minimum fetch interval: 3600 s, one hour.
            builder.setMinimumFetchIntervalInSeconds(3600)
            val configSettings = builder.build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener<Boolean>(mainViewModel, remoteConfig))

            // Request code 2542 when the update is required, 2541 otherwise
            mainViewModel.updateRequired.observe(this, Observer {
                // Each emission builds a new update helper and update manager. When the update
                // info task succeeds, UpdateCompleteListener receives the helper and the same
                // request code.
                val updateHelper = UpdateInstallListener()
                val requestCode = if (it) 2542 else 2541
                updateHelper.activity = this
                updateHelper.requestCode = requestCode
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                updateHelper.appUpdateManager = appUpdateManager
                val appUpdateInfo = appUpdateManager.appUpdateInfo
                appUpdateInfo.addOnSuccessListener(UpdateCompleteListener<Any>(updateHelper, requestCode))
            })
        }else{
            onNetworkUnavailable()
        }

        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // registerDefaultNetworkCallback exists only from API 24 (N); older devices get only the
        // startup check above. If registration throws, the trace is printed and
        // connectivityListener stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val listener = ConnectivityListener(this)
                manager.registerDefaultNetworkCallback(listener)
                connectivityListener = listener
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Exposes the view model to the layout's data-binding expressions.
        binding.navigation = mainViewModel

        Constant.pinnedInstruments.observe(this, Observer {
            // isSet is false, so after the first build later emissions only redraw the existing
            // adapter.
            showPinnedInstruments(it as ArrayList<Instrument>, false)
        })

        // Routes the extras of the launching Intent the same way as an Intent that arrives later.
        onNewIntent(intent)

        Constant.slowInternet.observe(this, Observer {
            if (it) {
                // LENGTH_INDEFINITE keeps the bar up until "Ok" is pressed.
                Snackbar.make(
                    findViewById<View>(R.id.bottom_navigation),
                    "You may get some delay due to slow internet. Kindly switch to good network.",
                    Snackbar.LENGTH_INDEFINITE
                ).apply {
                    setAction("Ok", SnackbarDismissClickListener(this))
                    val params =
                        view.layoutParams as ViewGroup.MarginLayoutParams
                    // setMargins takes pixels, so the margin is 12 px on each side, not 12 dp.
                    params.setMargins(12, 12, 12, 12)
                    view.layoutParams = params
                    val background = GradientDrawable()
                    background.shape = GradientDrawable.RECTANGLE
                    // Eight values give an x and y radius for each of the four corners, 5 px each.
                    background.cornerRadii = floatArrayOf(
                        5F,
                        5F,
                        5F,
                        5F,
                        5F,
                        5F,
                        5F,
                        5F
                    )
                    background.setColor(Color.parseColor("#FF9AA2"))
                    view.background = background
                    view.elevation = 6f

                    val textView =
                        view.findViewById<TextView>(R.id.snackbar_text)

                    val textViewAction =
                        view.findViewById<TextView>(R.id.snackbar_action)

                    textView.setTextColor(getColor(R.color.white))
                    // Adds 5 dp of extra line spacing, converted to pixels for this screen's
                    // density, with a multiplier of 1.
                    textView.setLineSpacing(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5F,
                            resources.displayMetrics
                        ), 1F
                    )
                    textView.typeface =
                        ResourcesCompat.getFont(
                            this@MainActivity,
                            R.font.rubik_regular
                        )

                    textViewAction.setTextColor(getColor(R.color.white))
                    textViewAction.typeface =
                        ResourcesCompat.getFont(
                            this@MainActivity,
                            R.font.rubik_medium
                        )

                    // This cast works only when the snackbar's parent is a CoordinatorLayout. It
                    // is the same params object as above, so the margins set earlier are kept
                    // while the bar is anchored to the top of the bottom navigation.
                    val params2 =
                        view.layoutParams as CoordinatorLayout.LayoutParams
                    params2.anchorId = R.id.bottom_navigation
                    params2.anchorGravity = Gravity.TOP
                    params2.gravity = Gravity.TOP
                    view.layoutParams = params2

                }.show()
            }

        } )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val title = intent?.getStringExtra("title")
        val body = intent?.getStringExtra("body")
        val urlLink = intent?.getStringExtra("url")
        val orderParam = intent?.getParcelableExtra<ModifyOrderParams>("order_param")

        if (urlLink != null) {
            if (urlLink.isNotEmpty()) {
                Log.d("urltag", "url $urlLink")
                val url = Uri.parse(urlLink)
                val openLinkIntent = Intent(Intent.ACTION_VIEW, url)
                startActivity(openLinkIntent)
            }
        }

        if (title != null && body != null) {
            if (orderParam != null) {
                intent?.putExtra("todo", Constant.TODO_ORDER_WINDOW)
            } else if (AppUtils.extractFirstUrl(body) != null) {
                intent?.putExtra("todo", Constant.TODO_OPEN_URL)
                // Written after the ACTION_VIEW check above, so a link taken from the body opens
                // only in the custom tab below.
                intent?.putExtra("url", AppUtils.extractFirstUrl(body))
            } else if (title.equals("Price Alert", ignoreCase = true)) {
                intent?.putExtra("todo", Constant.TODO_NOTIFICATION)
            } else if (title.equals("Order Update", ignoreCase = true)) {
                intent?.putExtra("todo", Constant.TODO_ORDER_UPDATE)
            }
        }

        val todo = intent?.getStringExtra("todo")
        val message = intent?.getStringExtra("message")

        if (todo != null) {
            if (todo == Constant.TODO_ORDER_WINDOW) {
                if (orderParam != null) {
                    val intentOrderParam = intent?.getParcelableExtra<ModifyOrderParams>("order_param")
                    val tag: String = OrderWindowFragment.TAG
                    val fragment = OrderWindowFragment.newInstance(
                        null,
                        null,
                        intentOrderParam,
                        if (intentOrderParam?.orderSide == "SELL") "windowSell"
                        else "windowBuy")
                    fragment.show(supportFragmentManager, tag)
                }
            } else if (todo == Constant.TODO_OPEN_URL) {
                if (intent?.getStringExtra("url") != null) {
                    val urlLink = Uri.parse(intent.getStringExtra("url"))
                    AppUtils.openCustomTab(this, urlLink)
                }
            } else if (todo == Constant.TODO_ADMIN_MESSAGE) {
                // Sticky posts reach onToolbarEvent and onFragmentEvent. When this runs from
                // onCreate, before onStart has registered the activity, they are delivered at that
                // registration.
                EventBus.getDefault().postSticky(ToolbarEvent("Admin Message", "AdminMessageFragment", true))
                EventBus.getDefault().postSticky(FragmentEvent(AdminMessageFragment(), "AdminMessageFragment", true))
            } else if (todo == Constant.TODO_NOTIFICATION) {
                clearBackStack()
                findViewById<DrawerLayout>(R.id.drawer).let { drawer ->
                    ToolbarStyler.setupToolbar(this, "Notifications", drawer, "NotificationFragment", true)
                }
                val fragment = NotificationFragment().apply {
                    arguments = Bundle().apply {
                        // The notification list is opened at page index 1.
                        putInt("currentPage", 1)
                    }
                }
                mainViewModel.addFragment(supportFragmentManager, fragment, "NotificationFragment")
            } else if (todo == Constant.TODO_ORDER_UPDATE) {
                clearBackStack()
                findViewById<DrawerLayout>(R.id.drawer).let { drawer ->
                    ToolbarStyler.setupToolbar(this, "Orders", drawer, "OrdersFragment", true)
                }
                mainViewModel.addFragment(supportFragmentManager, OrdersFragment(), "OrdersFragment")
            }
        }
    }

    /**
     * Each tab first empties the back stack so the pager page is visible, then smooth-scrolls to
     * it and restyles the toolbar. Unknown ids return false, so the bar does not mark them
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        var toolbarTitle = ""
        var className = ""

        when (item.itemId) {
            R.id.menu_dashboard -> {
                clearBackStack()
                mainPager.setCurrentItem(0, true)
                toolbarTitle = resources.getString(R.string.app_name)
                className = "DashboardFragment"
            }
            R.id.menu_marketwatch -> {
                clearBackStack()
                mainPager.setCurrentItem(1, true)
                toolbarTitle = "WATCHLIST"
                className = "MarketWatchFragment"
            }
            R.id.menu_orders -> {
                clearBackStack()
                mainPager.setCurrentItem(2, true)
                toolbarTitle = "ORDERS"
                className = "OrdersFragment"
            }
            R.id.menu_portfolio -> {
                clearBackStack()
                mainPager.setCurrentItem(3, true)
                toolbarTitle = "PORTFOLIO"
                className = "PortfolioFragment"
            }
            R.id.menu_funds -> {
                clearBackStack()
                mainPager.setCurrentItem(4, true)
                toolbarTitle = "FUNDS"
                className = FundDetailsFragment.TAG
            }
            else -> return false
        }
        ToolbarStyler.setupToolbar(this, toolbarTitle, drawer, className)
        return true
    }

    override fun onResume() {
        super.onResume()

        // Reconnects only when the helper reports it is not running; a null socket makes this do
        // nothing.
        if(!HydraSocketHelper.isRunning){
            HydraSocketHelper.socket?.connect()
        }
    }

    fun setupViewPager() {
        // The adapter null check makes this run once, whether it is called from onCreate or
        // onNetworkAvailable.
        if (mainPager.adapter == null){
            mainPager.adapter = MainPagerAdapter(supportFragmentManager)
            bottom_navigation.setOnNavigationItemSelectedListener(this)
            // A limit of 4 keeps the current page and four neighbours, that is all five pages,
            // alive.
            mainPager.offscreenPageLimit = 4
            mainPager.setCurrentItem(START_PAGE + 1, true)
            // The nav item is checked by hand to match the opened page. The page listener is added
            // after this, so it does not run for this first selection.
            bottom_navigation.menu.findItem(R.id.menu_marketwatch).isChecked = true

            mainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The dashboard (0) and funds (4) pages hide the pin strip. Every page change
                    // also collapses the pin list.
                    if (mainPager.currentItem == 0 || mainPager.currentItem == 4){
                        pinLayout.visibility = View.GONE
                    }else {
                        pinLayout.visibility = View.VISIBLE
                    }
                    pinList.visibility = View.GONE
                    pinListVisible = false
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        return true
    }

    /**
     * Only the notification item reports the click as consumed; the rest return false so other
     * handlers still see it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_notification -> {
                clearBackStack()
                ToolbarStyler.setupToolbar(this, "Notifications", drawer, "NotificationFragment", true)
                mainViewModel.addFragment(supportFragmentManager, NotificationFragment(), "NotificationFragment")
                return true
            }
            // Posted sticky so a subscriber that registers later still receives the click.
            R.id.menu_search -> { EventBus.getDefault().postSticky(SearchClickEvent())}
            R.id.menu_pin -> {

                if (pinListVisible){
                    pinList.visibility = View.GONE
                }else{
                    pinList.visibility = View.VISIBLE
                }
                pinListVisible = !pinListVisible
            }
                R.id.menu_clear_notification -> {
                    // Non-sticky: only subscribers registered right now receive it.
                    EventBus.getDefault().post(ClearNotificationEvent())
                }
            else -> {}
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop; sticky events posted in between are delivered when
        // this runs again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Undoes the network callback registered in onCreate.
        connectivityListener?.let {
            try {
                (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        connectivityListener = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onToolbarEvent(it: ToolbarEvent) {
        // Sticky events are delivered again on every register. Removing the event first, and
        // acting only if it was still present, makes each posted event run once.
        if (EventBus.getDefault().removeStickyEvent(ToolbarEvent::class.java) != null) {
            val toolbarTitle = it.title
            val drawer : DrawerLayout = findViewById(R.id.drawer)
            ToolbarStyler.setupToolbar(this, toolbarTitle, drawer, it.className, it.isBackArrowEnable)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFragmentEvent(it: FragmentEvent) {
        if (EventBus.getDefault().removeStickyEvent(FragmentEvent::class.java) != null) {
            val fragment = it.fragment
            if (it.clearBackStack) {
                clearBackStack()
            }
            // The fragment is added through the view model after an optional back-stack clear.
            mainViewModel.addFragment(supportFragmentManager, fragment, it.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNavigationEvent(it: NavigationEvent) {
        if (EventBus.getDefault().removeStickyEvent(NavigationEvent::class.java) != null) {
            val position = it.position

            when (position) {
                // Setting selectedItemId runs onNavigationItemSelected, which switches the pager
                // page and the toolbar. Positions outside 0..4 change nothing.
                0 -> bottom_navigation.selectedItemId = R.id.menu_dashboard
                1 -> bottom_navigation.selectedItemId = R.id.menu_marketwatch
                2 -> bottom_navigation.selectedItemId = R.id.menu_orders
                3 -> bottom_navigation.selectedItemId = R.id.menu_portfolio
                4 -> bottom_navigation.selectedItemId = R.id.menu_funds
            }

            // For orders (2) and portfolio (3), a subPosition is forwarded as a further sticky
            // event for that page to pick up.
            if (it.position == 2 && it.subPosition != null) {
                EventBus.getDefault().postSticky(OrderNavigationEvent(it.subPosition))

            } else if (it.position == 3 && it.subPosition != null) {
                EventBus.getDefault().postSticky(PortfolioNavigationEvent(it.subPosition))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDrawerToggleEvent(it: DrawerEvent) {
        if (EventBus.getDefault().removeStickyEvent(DrawerEvent::class.java) != null) {
            // The state is matched against string resource ids used as open and close tokens; any
            // other value is ignored.
            when (it.state) {
                R.string.drawer_open -> {
                    drawer.openDrawer(Gravity.START, true)
                }
                R.string.drawer_close -> {
                    drawer.closeDrawer(Gravity.START, true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPinUpdatedEvent(it: PinUpdatedEvent) {
        // Non-sticky, so it is missed while stopped. It rebuilds the adapter from the current
        // pinned list, which must already hold a value, or the !! throws.
        showPinnedInstruments(Constant.pinnedInstruments.value!! as ArrayList<Instrument>,true)
    }
}
