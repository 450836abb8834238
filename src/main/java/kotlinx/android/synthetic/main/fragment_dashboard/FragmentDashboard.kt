/*
 * Looks up the dashboard's swipe-refresh layout in the fragment's view on each read.
 */
package kotlinx.android.synthetic.main.fragment_dashboard

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rudra.mudra.R

val Fragment.refreshLayout: SwipeRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)
