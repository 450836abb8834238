/*
 * A Portfolio tab that pages between two child fragments under a TabLayout. The page list is built
 * once and then reused each time the view is created again. Menu visibility is passed to the
 * current page, so only that page sees itself shown or hidden. A sticky PortfolioNavigationEvent
 * picks the page while the fragment is started.
 */
package app.main.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.holdings.ui.HoldingsFragment
import app.portfolio.position.PositionFragment
import com.google.android.material.tabs.TabLayout
import com.rudra.mudra.R
import `in`.bririlix.android.model.PortfolioNavigationEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Portfolio tab: positions at page 0, holdings at page 1.
 */
class PortfolioFragment : Fragment() {
    /**
     * Koin resolves this lazily, on first access.
     */
    private val viewModel: PortfolioViewModel by viewModel()
    /**
     * The list index is the page index, and the list lives as long as the fragment, not its view.
     */
    val fragments = ArrayList<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_portfolio, viewGroup, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The guard keeps a recreated view from adding the two pages a second time.
        if (fragments.isEmpty()) {
            fragments.add(PositionFragment())
            fragments.add(HoldingsFragment())
        }
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        // childFragmentManager is used because the pages are nested inside this fragment.
        viewPager.adapter = PortfolioPagerAdapter(childFragmentManager, fragments)
        // With two pages and a limit of two, both pages stay alive while the user swipes.
        viewPager.offscreenPageLimit = fragments.size
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }

    /** Passes the visibility on to the page shown, which reloads itself when it becomes visible. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        // This can be called before a view exists, so view is read null-safely.
        val viewPager = view?.findViewById<ViewPager>(R.id.viewPager)
        // The adapter is set in onActivityCreated, so a set adapter means fragments already holds
        // both pages and currentItem is a valid index.
        if (viewPager?.adapter != null) {
            fragments[viewPager.currentItem].setMenuVisibility(menuVisible)
        }
        // The base call runs after forwarding, whether or not a page received it.
        super.setMenuVisibility(menuVisible)
    }

    /** Opens the page the drawer asked for (MainActivity posts it sticky). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onNavigationEvent(event: PortfolioNavigationEvent) {
        // Removing the sticky event makes it act once, so the next registration in onStart does
        // not replay it.
        if (EventBus.getDefault().removeStickyEvent(PortfolioNavigationEvent::class.java) != null) {
            // event.position must be 0 or 1, the only pages.
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = event.position
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering delivers the last sticky navigation event at once, so a request posted while
        // stopped is handled on return.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // While unregistered, non-sticky events are missed; sticky ones wait for onStart.
        EventBus.getDefault().unregister(this)
    }
}
