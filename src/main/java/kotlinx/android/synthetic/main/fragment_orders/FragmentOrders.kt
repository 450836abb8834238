package kotlinx.android.synthetic.main.fragment_orders

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rudra.mudra.R

// The views of fragment_orders, looked up in the fragment's view.
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
val Fragment.tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)
