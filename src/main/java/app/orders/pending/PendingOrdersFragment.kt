/*
 * A refresh starts from a swipe, from a RefreshOrdersEvent with isRefresh set, or from this tab
 * becoming the visible one; each shows the swipe spinner and runs PendingOrdersFetcher on the view
 * model's IO scope. Results reach the screen only through AppState.pendingOrders, whose observer
 * stops the spinner and builds a new grid and adapter. Events are received only while the fragment
 * is started.
 */
package app.orders.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppState
import app.config.Prefs
import app.network.api.CoroutineErrorHandler
import app.orders.tabs.OrdersAdapter
import app.orders.tabs.OrdersFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.RefreshOrdersEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tab listing the pending orders of AppState.pendingOrders, refreshed from the server.
 */
class PendingOrdersFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: PendingOrderViewModel by viewModel()
    /**
     * True only while the pager shows this tab with the fragment added and visible;
     * setMenuVisibility keeps it current.
     */
    var isTabVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pending_order, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        AppState.pendingOrders.observe(viewLifecycleOwner) { showOrders(it) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderEvent(event: RefreshOrdersEvent) {
        // An event with isRefresh false is ignored.
        if (event.isRefresh) onRefresh()
    }

    override fun onRefresh() {
        // The spinner is cleared only in showOrders, once AppState.pendingOrders emits.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        viewModel.scope.launch(CoroutineErrorHandler.handler) { PendingOrdersFetcher(viewModel)() }
    }

    private fun showOrders(orders: List<Order>) {
        // Returns without changes when there is no view.
        val view = view ?: return
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        val list = view.findViewById<RecyclerView>(R.id.pendingOrders)
        view.findViewById<FrameLayout>(R.id.noItem).visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        // An empty list shows the noItem frame in place of the list.
        list.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
        // list type 1 shows two columns, list type 2 three, anything else one
        val listType = Prefs.preferences!!.getInt("selectedOrderListType", 0)
        list.layoutManager = GridLayoutManager(context, if (listType == 1) 2 else if (listType == 2) 3 else 1)
        // The adapter gets the same listType that chose the column count.
        list.adapter = OrdersAdapter(requireContext(), orders, listType, childFragmentManager, OrdersFragment.OrderTab.PENDING)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        // Both isAdded and isVisible must hold, so a call before the fragment is attached or while
        // its view is hidden does not refresh, and onRefresh's requireView has a view to find.
        isTabVisible = menuVisible && isAdded && isVisible
        if (isTabVisible) onRefresh()
        super.setMenuVisibility(menuVisible)
    }
}
