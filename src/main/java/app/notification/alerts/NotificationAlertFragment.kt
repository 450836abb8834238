/*
 * Shows a list of alert notifications handed in through the fragment arguments under "alerts", or
 * an empty-state panel when that list is missing or empty. onCreateView inflates the layout,
 * onViewCreated wires the swipe gesture to onRefresh, and onActivityCreated fills the empty-state
 * panel and decides which of the two views to show. A pull-to-refresh fetches notifications
 * through the view model's API client and publishes them to the shared AppState.notifications; it
 * does not rebuild this fragment's list itself.
 */
package app.notification.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppState
import app.customview.EmptyStateBuilder
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.notifications.viewmodel.NotificationsAdapter
import com.rudra.mudra.R
import `in`.bririlix.android.model.Notification
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationAlertFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: NotificationAlertViewModel by viewModel()
    private var alertList: MutableList<Notification>? = null
    override fun onRefresh() {
        // Taken before the launch because requireContext throws once the fragment is detached, and
        // the request body runs later.
        val context = requireContext()
        val swipeLayout = view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)
        viewModel.scope.launch(CoroutineErrorHandler.NONE) {
            try {
                val response = ResponseHandler(viewModel.tradingApiClient.getNotifications()).handleResponse(
                    context, true
                )
                if (response != null) {
                    AppState.notifications.postValue(response.data)
                }
            } catch (noNetworkException: NoNetworkException) {
                noNetworkException.printStackTrace()
            } finally {
                // In finally so the spinner stops on success, on a null response and on
                // NoNetworkException alike; post queues the change on the view's own thread rather
                // than the coroutine's.
                swipeLayout?.post { swipeLayout.isRefreshing = false }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout).setOnRefreshListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_notification_alert, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replaces the shared EmptyStateBuilder.instance, so whichever fragment last ran this step
        // holds it.
        EmptyStateBuilder.instance = EmptyStateBuilder(requireContext())
        EmptyStateBuilder.instance.setTitle("No new alert").setBody("You don't have any new alert right now")
            .show(requireView().findViewById(R.id.noItem), null)
        // With no arguments neither branch runs, and the noItem panel keeps whatever visibility
        // the layout gives it.
        this@NotificationAlertFragment.arguments?.let {
            alertList = it.getParcelableArrayList<Notification>("alerts")
            // A null list and an empty list both take the else branch, where adapter is null
            // unless an earlier pass set one.
            if (!alertList.isNullOrEmpty()){
                requireView().findViewById<FrameLayout>(R.id.noItem).visibility= View.GONE
                requireView().findViewById<RecyclerView>(R.id.alertNotifications)
                    .layoutManager = LinearLayoutManager(requireContext())
                requireView().findViewById<RecyclerView>(R.id.alertNotifications)
                    .adapter = NotificationsAdapter(requireContext(), alertList, null, childFragmentManager)
            }else{
                requireView().findViewById<RecyclerView>(R.id.alertNotifications).adapter?.notifyDataSetChanged()
                requireView().findViewById<FrameLayout>(R.id.noItem).visibility= View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
