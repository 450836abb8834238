/*
 * Shows the user's baskets as swipeable tabs, with an empty-state panel and a create-basket dialog
 * when there are none. The view model's baskets LiveData drives rendering: each emission rebuilds
 * the pager adapter and restores the last selected tab. The selected tab decides which basket the
 * search screen, the order summary dialog and incoming add-to-basket events act on. The activity
 * listens to the EventBus only between onStart and onStop. A sticky AddToBasketEvent closes the
 * search screen and adds the order to the basket on the current tab.
 */
package `in`.bririlix.android.ui.activity.basket

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import app.config.BackClickListener
import app.config.Prefs
import app.customview.EmptyStateBuilder
import app.base.BaseNetworkActivity
import app.basket.requests.BasketPagerAdapter
import app.basket.createdialog.AddBasketDialog
import app.basket.summarydialog.OrderSummaryDialog
import app.marketwatch.search.SearchInstrumentFragment

import com.rudra.mudra.R

import `in`.bririlix.android.model.AddToBasketEvent
import `in`.bririlix.android.model.Basket

import kotlinx.android.synthetic.main.activity_basket.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class BasketActivity : BaseNetworkActivity(), ViewPager.OnPageChangeListener {

    /**
     * Index of the selected tab. onPageSelected updates it, and renderBaskets reapplies it after
     * each adapter rebuild so a refresh keeps the user on the same basket.
     */
    private var currentPage = 0
    val basketViewModel: BasketViewModel by viewModel()

    /**
     * Opens the instrument search for the basket on the current tab in host_frame. The transaction
     * goes on the back stack so Back, or onAddToBasketEvent's pop, returns to the pager.
     */
    fun openSearchFragment() {
        val manager = supportFragmentManager
        manager.commit {

            replace(R.id.host_frame, SearchInstrumentFragment.newInstance(basket = basketViewModel.baskets.value!![currentPage]))
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack("SearchInstrumentFragment")


        }
    }

    /**
     * Because the subscription is sticky, an event posted while the activity is stopped is still
     * delivered when onStart registers it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAddToBasketEvent(event: AddToBasketEvent) {
        // Consume the sticky event so it is handled only once
        val stickyEvent = EventBus.getDefault().removeStickyEvent(AddToBasketEvent::class.java)
        // The event is handled only if this call actually removed the sticky copy. A null result
        // means it was already consumed, so the order is not added twice.
        if (stickyEvent != null) {
            // Pops the search screen pushed by openSearchFragment, if it is still showing, before
            // adding the order.
            if (supportFragmentManager.backStackEntryCount > 0)
                supportFragmentManager.popBackStack()
            val baskets = basketViewModel.baskets.value
            if (baskets != null) {
                basketViewModel.addOrderToBasket(basket = baskets[viewPager.currentItem], basketOrder = event.basketOrderId, orderRequest = event.orderRequest, tradingSymbol = event.tradingSymbol)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the layout inflates with it. An empty or
        // unrecognised preference falls back to the light theme.
        when (Prefs.getString("selected_theme", "")!!) {
            "theme_dark" -> {
                setTheme(R.style.AppDarkTheme)
            }
            "theme_light" -> {
                setTheme(R.style.AppLightTheme)
            }
            else -> setTheme(R.style.AppLightTheme)
        }
        setContentView(R.layout.activity_basket)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = "Your Baskets"

        }
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        // The navigation icon comes from setDisplayHomeAsUpEnabled above and is tinted to match
        // the white title.
        val drawable = toolbar.navigationIcon!!
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        // Style the toolbar's title view
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView && view.text == toolbar.title) {
                val textView: TextView = view
                val rubik: Typeface? = ResourcesCompat.getFont(this, R.font.rubik_regular)
                textView.typeface = rubik
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                break
            }
        }
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        // The empty-state panel lives in noItem. Its button opens the same AddBasketDialog as the
        // add menu item.
        val emptyStateBuilder = EmptyStateBuilder.getInstance(this)
        emptyStateBuilder.setTitle("No basket available")
                .setBody("You don't have any basket yet. Please create one to add your desired orders and place it in one go.")
                .setActionIconRes(R.drawable.ic_basket)
                .setButtonText("Create basket")
                .setShowAction(true)
                .show(noItem, View.OnClickListener {
                     AddBasketDialog().show(supportFragmentManager, "AddBasketDialog")
                }
                )

        // Observing before fetching ensures the fetched list reaches renderBaskets.
        basketViewModel.baskets.observe(this, renderBaskets)
        basketViewModel.fetchBaskets()
    }

    /**
     * For a non-empty list, builds a fresh adapter, relinks the tabs and reselects currentPage.
     * For example, if tab 2 was selected before a refresh, tab 2 is shown again. A null or empty
     * list shows noItem and installs an empty adapter, which clears the old tabs.
     */
    private val renderBaskets = Observer<ArrayList<Basket>> {
        if (!it.isNullOrEmpty()) {
            noItem.visibility = View.GONE
            val basketPagerAdapter = BasketPagerAdapter(supportFragmentManager, it)
            viewPager.adapter = basketPagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            viewPager.currentItem = currentPage
            viewPager.addOnPageChangeListener(this)
        } else {
            noItem.visibility = View.VISIBLE
            val basketPagerAdapter = BasketPagerAdapter(supportFragmentManager, emptyList())
            viewPager.adapter = basketPagerAdapter
            tabLayout.setupWithViewPager(viewPager)
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_basket, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_basket -> AddBasketDialog().show(supportFragmentManager, "AddBasketDialog")
            // Shows the summary for the basket on the current tab, passed as the "basket"
            // parcelable argument. Nothing opens when there are no baskets.
            R.id.menu_info -> {
                val baskets = basketViewModel.baskets.value
                if (!baskets.isNullOrEmpty()) {
                    val orderSummaryDialog = OrderSummaryDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("basket", baskets[viewPager.currentItem])
                    orderSummaryDialog.arguments = bundle
                    orderSummaryDialog.show(supportFragmentManager, "OrderSummaryDialog")
                }

            }

        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Only the final selection is tracked; the scroll callbacks are left empty.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Registration is paired with the unregister in onStop, so events are handled only while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


}
