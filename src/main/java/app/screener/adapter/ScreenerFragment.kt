/*
 * Three spinners choose the screener, the time frame and the day count, and share this fragment as
 * their selection listener. Each selection change and each swipe calls onRefresh, which reads all
 * three, shows the day spinner only for screeners with isDaysAvailable, and asks the view model to
 * fetch. Results arrive through screenerItems, whose observer stops the swipe spinner and sets a
 * new adapter. onViewCreated ends with a direct first fetch.
 */
package app.screener.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppState
import app.databinding.OrderFilterBindingBase
import com.rudra.mudra.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One screener list at a time: the screener picked in screenerType (first the "screenerIntent"
 * argument), for the time frame in indices and, where the screener takes one, the period in days.
 */
class ScreenerFragment : Fragment(), AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        @JvmStatic
        fun newInstance(screenerIntent: Int): ScreenerFragment = ScreenerFragment().apply {
            // The value is an index into AppState.screenerOptions, read back in onViewCreated.
            arguments = Bundle().apply { putInt("screenerIntent", screenerIntent) }
        }
    }

    private val viewModel: ScreenerViewModel by viewModel()
    private lateinit var binding: OrderFilterBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screener, container, false)
        binding.setOptionA(true)
        binding.setOptionB(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screener spinner is filled from AppState.screenerOptions in order, so its positions
        // are indexes into that list, as onRefresh relies on.
        spinner(R.id.screenerType, AppState.screenerOptions.map { it.name })
            .setSelection(arguments?.getInt("screenerIntent", 0) ?: 0, false)
        spinner(R.id.indices, AppState.screenerKeys)
        spinner(R.id.days, resources.getStringArray(R.array.screener_days).toList())
        view.findViewById<RecyclerView>(R.id.screenerList).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        viewModel.screenerItems.observe(viewLifecycleOwner) {
            view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            view.findViewById<RecyclerView>(R.id.screenerList).adapter =
                ScreenerAdapter(requireContext(), it, childFragmentManager)
        }
        // The spinners must already have adapters here, since onRefresh reads their selected
        // items.
        onRefresh()
    }

    /**
     * Uses requireView, so it can only run once onCreateView has returned a view.
     */
    private fun spinner(id: Int, items: List<String>): Spinner =
        requireView().findViewById<Spinner>(id).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
            onItemSelectedListener = this@ScreenerFragment
        }

    override fun onRefresh() {
        // A position from this spinner indexes AppState.screenerOptions directly.
        val id = requireView().findViewById<Spinner>(R.id.screenerType).selectedItemPosition
        val days = requireView().findViewById<Spinner>(R.id.days)
        // Visibility is set before the request so the day argument follows it: a screener without
        // days hides the spinner and passes null.
        days.visibility = if (AppState.screenerOptions[id].isDaysAvailable) View.VISIBLE else View.GONE
        viewModel.fetchScreener(
            id,
            requireView().findViewById<Spinner>(R.id.indices).selectedItem as String,
            if (days.visibility == View.VISIBLE) days.selectedItem as String else null
        )
    }

    /**
     * Any of the three spinners lands here, so each change refetches with all current selections.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onRefresh()
    }

    /**
     * With nothing selected no fetch is made.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
