/*
 * Hosts the order tabs in a ViewPager joined to a TabLayout. The child fragments are built once
 * and handed to OrdersPagerAdapter. When this fragment becomes visible, setMenuVisibility
 * refreshes the tab now shown. While the fragment is started, it listens on the default EventBus
 * so that a posted OrderNavigationEvent can switch tabs. The tab positions used by
 * setMenuVisibility and by navigation events follow the order in which onActivityCreated adds the
 * fragments.
 */
package app.orders.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.orders.complete.CompleteOrdersFragment
import app.dradalin.DradaLinFragment
import app.orders.pending.PendingOrdersFragment
import app.orders.trades.TradesFragment
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.OrderNavigationEvent
import `in`.bririlix.android.model.OrdersFilterEvent
import kotlinx.android.synthetic.main.fragment_orders.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersFragment : Fragment() {
    private val viewModel: OrdersViewModel by viewModel()
    /**
     * A field, so it outlives the view. Its index order is the tab order that setMenuVisibility
     * casts against.
     */
    val fragments = ArrayList<Fragment>()


    /**
     * Passed to OrdersAdapter, which hands it to each row's click listener.
     */
    enum class OrderTab {
        PENDING, COMPLETE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list is filled only when it is empty, so a recreated view reuses the same child
        // fragments instead of adding duplicates. Positions are 0 pending, 1 complete, 2 trades,
        // and 3 DradaLin only when the stored config has isGTTEnable set.
        if (fragments.isEmpty()) {
            fragments.add(PendingOrdersFragment())
            fragments.add(CompleteOrdersFragment())
            fragments.add(TradesFragment())
            // The config is read directly from the local database's DAO, and its result decides
            // how many tabs exist.
            var config = AppDataBase.getInstance(requireContext()).localDao
            var appConfig =
                config.getConfig()
            if (appConfig.isGTTEnable) {
                fragments.add(DradaLinFragment())
            }
        }

        viewPager.adapter = OrdersPagerAdapter(childFragmentManager, fragments)
        // Setting the offscreen limit to the number of tabs keeps every tab's page alive, not only
        // the neighbours of the current one.
        viewPager.offscreenPageLimit = fragments.size
        tabLayout.setupWithViewPager(viewPager)
        // The pager opens on position 1, the complete-orders tab.
        viewPager.currentItem = 1

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On becoming visible, this refreshes whichever child tab is showing and marks it visible. The
     * adapter check skips calls that arrive before onActivityCreated has set up the pager. A failed
     * cast or refresh is only logged.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        if (menuVisible && isAdded && isVisible && viewPager.adapter != null) {

            when (viewPager?.currentItem) {
                0 -> {
                    try {
                        (fragments.get(0) as PendingOrdersFragment).apply {
                            onRefresh()
                            isTabVisible = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                1 -> {
                    try {
                        (fragments.get(1) as CompleteOrdersFragment).apply {
                            onRefresh()
                            visibleToUser = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    try {
                        (fragments.get(2) as TradesFragment).apply {
                            onRefresh()
                            this.menuVisible = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Position 3 exists only when the DradaLin tab was added.
                3 -> (fragments.get(3) as DradaLinFragment).onRefresh()


            }
        }
        super.setMenuVisibility(menuVisible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_orders, viewGroup, false)
    }

    /**
     * The subscription is sticky, so registering in onStart at once delivers the last posted
     * OrderNavigationEvent and moves the pager to its position. The event is then removed, so a
     * later onStart does not deliver it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNavigationEvent(orderNavigationEvent: OrderNavigationEvent) {

        val stickyEvent =
            EventBus.getDefault().getStickyEvent<OrderNavigationEvent>(OrderNavigationEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // The position comes from the delivered parameter. The sticky copy is used only to
            // check that an event was posted and then to remove it.
            viewPager.currentItem = orderNavigationEvent.position
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrdersFilter(configEvent: OrdersFilterEvent) {

        configEvent.filter

    }

    /**
     * Registering here and unregistering in onStop limits event delivery to the time the fragment
     * is started, and both subscribers run on the main thread.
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
