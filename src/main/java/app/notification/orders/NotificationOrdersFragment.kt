/*
 * Shows order notifications read from the local Room database, switching between the list and an
 * empty-state panel as the stored rows change. onCreateView inflates the layout, onViewCreated
 * connects the swipe gesture to onRefresh, and onActivityCreated subscribes to the DAO's
 * order-notification stream and fills the empty-state panel. A pull-to-refresh fetches
 * notifications from the server through the view model and publishes them to
 * AppState.notifications. In this fragment only the database stream changes the list; the refresh
 * itself only stops the spinner.
 */
package app.notification.orders

import android.os.Bundle
import android.util.Log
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
import `in`.bririlix.android.data.room.AppDataBase
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationOrdersFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: NotificationOrdersViewModel by viewModel()
    override fun onRefresh() {
        val context = requireContext()
        // Looked up through requireView, which throws if the fragment has no view when the refresh
        // starts.
        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshLayout)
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
                // finally clears the spinner whether the fetch succeeds, returns null or hits
                // NoNetworkException; post runs the change on the view's thread.
                swipeLayout.post { swipeLayout.isRefreshing = false }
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
        val rootView: View = inflater.inflate(R.layout.fragment_notification_orders, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so the subscription ends with the view; LiveData delivers
        // only once that lifecycle is started, so the empty-state content set below is already in
        // place at the first callback.
        AppDataBase.getInstance(context).getLocalDao().getOrderNotifications().observe(viewLifecycleOwner){
            // Each non-empty emission builds a new adapter over the latest rows, passed as the
            // third argument where the alerts screen passes its list second; for example three
            // stored rows log "size: 3" and show the list.
            if (it.isNotEmpty()){
                Log.d("orderTag", "size: ${it.size}")
                requireView().findViewById<FrameLayout>(R.id.noItem).visibility= View.GONE
                requireView().findViewById<RecyclerView>(R.id.orderNotifications).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.orderNotifications)
                        .layoutManager = LinearLayoutManager(requireContext())
                requireView().findViewById<RecyclerView>(R.id.orderNotifications)
                        .adapter = NotificationsAdapter(requireContext(), null, it, childFragmentManager)
            } else {
                // For an empty emission the previous adapter, if any, is only notified, not
                // replaced, and the list is hidden behind the panel.
                requireView().findViewById<RecyclerView>(R.id.orderNotifications).adapter?.notifyDataSetChanged()
                requireView().findViewById<RecyclerView>(R.id.orderNotifications).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.noItem).visibility= View.VISIBLE
            }
        }
        // Overwrites the shared EmptyStateBuilder.instance that the alerts screen also assigns.
        EmptyStateBuilder.instance = EmptyStateBuilder(requireContext())
        EmptyStateBuilder.instance.setTitle("No new order placed").setBody("You don't have any new order placed right now")
            .show(requireView().findViewById(R.id.noItem), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
