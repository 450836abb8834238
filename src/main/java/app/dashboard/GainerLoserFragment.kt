/*
 * Lists the ScreenerItem records handed in through the fragment arguments, inflating the layout
 * and then attaching a vertical LinearLayoutManager and a ScreenerAdapter to its RecyclerView once
 * the view exists.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screener.adapter.ScreenerAdapter
import com.rudra.mudra.R
import `in`.bririlix.android.model.ScreenerItem

class GainerLoserFragment : Fragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gainer_loser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = this.arguments
        // With no arguments bundle set, the RecyclerView gets neither a layout manager nor an
        // adapter, so nothing is listed.
        bundle?.apply {
            // The list must sit under the "screeners" key; a bundle without it makes the non-null
            // assertion throw.
            val gainers: ArrayList<ScreenerItem> = bundle.getParcelableArrayList("screeners")!!
            requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter =
                ScreenerAdapter(requireContext(), gainers, childFragmentManager)
        }
    }
}
