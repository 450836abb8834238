/*
 * Lists the GTT orders in a swipe-to-refresh tab and lets each row delete its order. Every fetch
 * and every delete goes through load, which runs the repository call on the view model's scope and
 * then, on the main thread, stops the spinner and hands the orders to showOrders. Reloads come
 * from a swipe, from setMenuVisibility, and from a RefreshOrdersEvent received between onStart and
 * onStop. A delete shows the list its own response returns, with no separate fetch.
 */
package app.dradalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customview.EmptyStateBuilder
import app.databinding.SeldaTraItemBinding
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.seldatra.dialog.EltaLinViewModel
import app.ui.edis.dialog.DeleteConfirmDialog
import com.rudra.mudra.R
import `in`.bririlix.android.model.RefreshOrdersEvent
import `in`.bririlix.android.model.SeldaTra
import `in`.bririlix.android.model.SeldaTraResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response

/**
 * The GTT orders tab, added when the stored config enables GTT: the user's GTT orders from the
 * server, fetched again when the tab is shown and after a GTT order is placed. A row's delete
 * control deletes its order once DeleteConfirmDialog is confirmed.
 */
class DradaLinFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: EltaLinViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gtt_orders, container, false)

    /**
     * The empty-state content is set up once per view in the shared EmptyStateBuilder.instance;
     * showOrders only toggles its container's visibility.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        EmptyStateBuilder.instance = EmptyStateBuilder(requireContext())
        EmptyStateBuilder.instance.setTitle("No GTT order").setBody("You don't have any GTT order right now")
            .show(requireView().findViewById(R.id.noItem), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared instance drops the builder made from this fragment's context once
        // its view is gone.
        EmptyStateBuilder.instance = null
    }

    override fun onRefresh() {
        // The spinner is turned on here; load turns it off after the call returns or reports no
        // network.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = true
        load { viewModel.scripRepository.getSeldaTras() }
    }

    /** Placing a GTT order from instrument details posts this too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderEvent(event: RefreshOrdersEvent) {
        if (event.isRefresh) onRefresh()
    }

    /** Shows the list the call answers (the user's GTT orders, or those left after a delete). */
    private fun load(call: suspend () -> Response<SeldaTraResponse>) {
        viewModel.viewModelScope.launch(CoroutineErrorHandler.handler) {
            var message: String? = null
            // A NoNetworkException becomes a toast and a null response, so the spinner still stops
            // while the list stays as it was. Other exceptions are left to
            // CoroutineErrorHandler.handler.
            val response = try {
                ResponseHandler(call()).handleResponse(viewModel.context, true)
            } catch (e: NoNetworkException) {
                message = "No network available."
                null
            }
            // The view may be gone by the time the call returns; then showOrders returns early and
            // only the toast appears.
            withContext(Dispatchers.Main) {
                message?.let { Toast.makeText(viewModel.context, it, Toast.LENGTH_SHORT).show() }
                view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                response?.let { showOrders(it.data) }
            }
        }
    }

    private fun showOrders(gtts: List<SeldaTra>) {
        val view = view ?: return
        val list = view.findViewById<RecyclerView>(R.id.gttOrders)
        // Example: an empty list makes noItem VISIBLE and the list GONE, while three orders do the
        // reverse. A new adapter replaces the whole list on every load.
        view.findViewById<FrameLayout>(R.id.noItem).visibility = if (gtts.isEmpty()) View.VISIBLE else View.GONE
        list.visibility = if (gtts.isEmpty()) View.GONE else View.VISIBLE
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = SeldaTraAdapter(gtts)
    }

    private fun delete(gtt: SeldaTra) {
        // Only onConfirm acts: its load posts the delete and shows the list that call returns.
        val dialog = DeleteConfirmDialog("deleteGTT", object : DeleteConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                load { viewModel.scripRepository.deleteSeldaTra(gtt.id) }
            }

            override fun onCancel() {
            }
        })
        dialog.show(childFragmentManager, dialog.tag)
    }

    inner class SeldaTraAdapter(private val gtts: List<SeldaTra>) : RecyclerView.Adapter<SeldaTraAdapter.Holder>() {
        inner class Holder(val binding: SeldaTraItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_gtt_orders, parent, false))

        override fun getItemCount() = gtts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setGtt(gtts[position])
            // Writing the bindings now, not at the next frame, keeps a recycled row from briefly
            // showing the previous order.
            holder.binding.executePendingBindings()
            holder.binding.delete.setOnClickListener { delete(gtts[position]) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        // A true value reloads only while the fragment is added and visible, so a call before its
        // view exists starts no load.
        if (menuVisible && isAdded && isVisible) onRefresh()
        super.setMenuVisibility(menuVisible)
    }
}
