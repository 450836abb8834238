/*
 * Extension properties over an activity showing activity_basket; each read calls findViewById
 * again, so no view is cached between reads.
 */
package kotlinx.android.synthetic.main.activity_basket

import android.app.Activity
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rudra.mudra.R

// The views of activity_basket, looked up in the activity.
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.noItem: FrameLayout get() = findViewById(R.id.noItem)
