/*
 * Sets an activity's toolbar up as its support action bar, linked to a drawer. The navigation
 * button either goes back or opens the drawer. setupToolbar then sets the title font, applies the
 * dashboard or default colours based on the class-name string, and sets which menu items show.
 * Menu tinting and visibility are wrapped in post so they run once the menu has been inflated. If
 * the menu is still empty at that point, both do nothing.
 */
package app.config

import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.rudra.mudra.R
import `in`.bririlix.android.ui.activity.main.MainActivity

object ToolbarStyler {

    /**
     * flag selects back-arrow mode, in which context must be a MainActivity or the click handler's
     * cast throws. className selects the colours and the menu visibility.
     */
    fun setupToolbar(
        context: AppCompatActivity,
        title: String,
        drawer: DrawerLayout,
        className: String,
        flag: Boolean = false
    ) {
        // The cast throws if the layout has no view with this id.
        val toolbar = context.findViewById<View>(R.id.toolbar) as Toolbar
        context.delegate.setSupportActionBar(toolbar)

        val actionBarDrawerToggle = ActionBarDrawerToggle(
            context, drawer, toolbar, R.string.drawer_open, R.string.drawer_close
        )
        // With the drawer indicator off, the toggle shows the indicator set at 259. Clicks go to
        // the listener below instead of toggling the drawer.
        actionBarDrawerToggle.isDrawerIndicatorEnabled = false
        actionBarDrawerToggle.setToolbarNavigationClickListener {
            if (flag) {
                (context as MainActivity).onBackPressed()
            } else {
                drawer.openDrawer(GravityCompat.START)
            }
        }
        actionBarDrawerToggle.setHomeAsUpIndicator(if (flag) R.drawable.ic_back else R.drawable.ic_main_hamburger)

        context.supportActionBar?.apply {
            // This makes the toolbar show a navigation icon, and both theme methods dereference
            // that icon with !!.
            setDisplayHomeAsUpEnabled(true)
            this.title = title
        }

        // Runs after the title is set at 263, because applyTitleFont finds the title view by
        // comparing text with toolbar.title.
        applyTitleFont(toolbar, context)

        // Apply theme-based colors to toolbar elements
        if (className == "DashboardFragment") {
            applyDashboardTheme(toolbar, context)
        } else {
            applyDefaultTheme(toolbar, context)
        }

        // Setup menu items visibility
        setupMenuVisibility(toolbar, className)
    }

    fun applyTitleFont(toolbar: Toolbar, context: AppCompatActivity) {
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            // The first TextView whose text equals the title is taken as the title view. If none
            // matches, the font stays unchanged.
            if (view is TextView && view.text == toolbar.title) {
                view.typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                break
            }
        }
    }

    private fun applyDashboardTheme(toolbar: Toolbar, context: AppCompatActivity) {
        // Dashboard theme - use theme attributes
        val colorTypedValue = TypedValue()
        // On the dashboard, the title and every icon use the theme's iconColor rather than a fixed
        // colour.
        context.theme.resolveAttribute(R.attr.iconColor, colorTypedValue, true)
        toolbar.setTitleTextColor(colorTypedValue.data)

        // Apply to navigation icon
        toolbar.navigationIcon!!.let {
            val iconColorValue = TypedValue()
            context.theme.resolveAttribute(R.attr.iconColor, iconColorValue, true)
            it.setColorFilter(iconColorValue.data, PorterDuff.Mode.SRC_ATOP)
        }

        // Apply to menu items
        toolbar.post {
            for (i in 0 until toolbar.menu.size()) {
                val item = toolbar.menu.getItem(i)
                item.icon.let {
                    // mutate gives this icon its own state, so the colour filter does not spread
                    // to other uses of the same drawable resource.
                    it.mutate()
                    val iconColorValue = TypedValue()
                    context.theme.resolveAttribute(R.attr.iconColor, iconColorValue, true)
                    it.setColorFilter(iconColorValue.data, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }

        // Set toolbar background
        val backgroundTypedValue = TypedValue()
        // secColor is the same attribute openCustomTab uses for its toolbar colour.
        context.theme.resolveAttribute(R.attr.secColor, backgroundTypedValue, true)
        toolbar.setBackgroundColor(backgroundTypedValue.data)
    }

    private fun applyDefaultTheme(toolbar: Toolbar, context: AppCompatActivity) {
        // Default theme - white title and icons
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.white))

        // Apply to navigation icon
        toolbar.navigationIcon!!.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )

        // Apply to menu items
        toolbar.post {
            for (i in 0 until toolbar.menu.size()) {
                val item = toolbar.menu.getItem(i)
                item.icon.apply {
                    // The icon is mutated before its colour filter is set, as in the dashboard
                    // branch.
                    mutate()
                    setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        }

        // Set toolbar background
        val backgroundTypedValue = TypedValue()
        // Non-dashboard screens take their background from toolbarBackground, but the title and
        // icons stay white whatever that colour is.
        context.theme.resolveAttribute(R.attr.toolbarBackground, backgroundTypedValue, true)
        toolbar.setBackgroundColor(backgroundTypedValue.data)
    }

    /**
     * Items are addressed by position, so the menu order must match these indexes. The
     * NotificationFragment case needs at least four items. Names not listed leave visibility as it
     * is. A second setupToolbar before the menu is built (a notification opened at start) drops the
     * first menu build, so the first call's post finds no items and leaves them to the second's.
     */
    private fun setupMenuVisibility(toolbar: Toolbar, className: String) {
        toolbar.post {
            // Stops the index-based getItem calls below from throwing on a menu that has not been
            // built yet.
            if (toolbar.menu.size() == 0) return@post
            when (className) {
                "OrdersFragment", "PortfolioFragment" -> {
                    toolbar.menu.getItem(1).isVisible = true
                }

                "NotificationFragment" -> {
                    toolbar.menu.getItem(2).isVisible = false
                    toolbar.menu.getItem(3).isVisible = true
                }

                "MarketWatchFragment" -> {
                    toolbar.menu.getItem(0).isVisible = true
                    toolbar.menu.getItem(1).isVisible = true
                }

                "SearchInstrumentFragment" -> {
                    toolbar.menu.getItem(0).isVisible = false
                }
            }
        }
    }
}
