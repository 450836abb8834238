/*
 * Builds a two-page pager whose pages are rebuilt each time AppState.notifications emits, and
 * launches a load-then-mark-seen sequence on the view model's IO scope once the view exists. A
 * ClearNotificationEvent launches the delete on the same scope, but events arrive only between
 * onStart and onStop. Only the alerts page receives data, as a parcelable list argument; the
 * orders page is created without arguments.
 */
package app.notifications.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import app.config.AppState
import app.databinding.TabPagerBaseBinding
import app.network.api.CoroutineErrorHandler
import app.notification.alerts.NotificationAlertFragment
import app.notification.orders.NotificationOrdersFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.ClearNotificationEvent
import `in`.bririlix.android.model.Notification
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Notifications screen: an order-notification tab (0) and an alert-notification tab (1), opened
 * on the page given in "currentPage". Opening it loads the notifications and marks them seen; the
 * toolbar's clear action deletes them.
 */
class NotificationFragment : Fragment() {
    private val viewModel: NotificationViewModel by viewModel()
    private lateinit var binding: TabPagerBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        AppState.notifications.observe(viewLifecycleOwner, Observer { showPages(it) })
        // If nothing has set an adapter yet, the pages are built with an empty alert list so the
        // tabs exist before the observer delivers data.
        if (binding.viewPager.adapter == null) showPages(null)
        // The context is read here on the main thread so the coroutine never calls requireContext
        // itself.
        val context = requireContext()
        // The two actions run one after the other, so notifications are marked seen only after the
        // load returns; an exception in the load skips the seen step and goes to the error
        // handler.
        viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
            loadNotificationsAction(viewModel, context)
            seenNotificationAction(viewModel)
        }
    }

    /** Rebuilds both tabs around the latest alert notifications, keeping the page shown. */
    private fun showPages(alerts: List<Notification>?) {
        // The first build opens the "currentPage" argument, which is 0 when absent or when there
        // are no arguments; later rebuilds keep the shown page, so a user on Alerts (1) stays on 1
        // when new alerts arrive.
        val page = if (binding.viewPager.adapter == null) arguments?.getInt("currentPage", 0) ?: 0
        else binding.viewPager.currentItem
        // A null list becomes empty and the copy is an ArrayList because the adapter passes it to
        // putParcelableArrayList.
        binding.viewPager.adapter = NotificationPagerAdapter(childFragmentManager, ArrayList(alerts ?: listOf()))
        binding.viewPager.currentItem = page
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearNotificationEvent(event: ClearNotificationEvent) {
        // Runs on the main thread, but the delete itself is launched on the IO scope.
        viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) { deleteNotificationsAction(viewModel) }
    }

    override fun onStart() {
        super.onStart()
        // Registration matches unregister in onStop, so clear events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only the page currently shown is resumed; the others stay at most started.
     */
    class NotificationPagerAdapter(fragmentManager: FragmentManager, private val alerts: ArrayList<Notification>) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 2

        /**
         * Index 0 is Orders; any other index is Alerts, matching getItem.
         */
        override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Orders" else "Alerts"

        override fun getItem(position: Int): Fragment = if (position == 0) NotificationOrdersFragment()
        else NotificationAlertFragment().apply {
            // Each alerts page gets the list this adapter was built with, so a new alert list
            // needs a new adapter, as showPages does.
            arguments = Bundle().apply { putParcelableArrayList("alerts", alerts) }
        }
    }
}
