/*
 * Extension properties over an activity showing activity_main. Each read repeats the findViewById
 * search, so nothing is cached; reading one before the layout is set finds no view.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rudra.mudra.R

// The views of activity_main, looked up in the activity.
val Activity.drawer: DrawerLayout get() = findViewById(R.id.drawer)
val Activity.mainPager: ViewPager get() = findViewById(R.id.mainPager)
val Activity.bottom_navigation: BottomNavigationView get() = findViewById(R.id.bottom_navigation)
val Activity.pinLayout: ViewGroup get() = findViewById(R.id.pinLayout)
val Activity.pinList: RecyclerView get() = findViewById(R.id.pinList)
