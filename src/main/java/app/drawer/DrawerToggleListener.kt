package app.drawer

import android.view.View

/**
 * Opens or closes an entry's submenu, turning its arrow down (180°) or back up. which tells the
 * arrow (0) from the title (1); both toggle the same submenu.
 */
class DrawerToggleListener(private val which: Int, private val holder: DrawerAdapter.ListHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val subMenu = holder.binding.subMenuRecycler
        if (subMenu.visibility == View.VISIBLE) {
            subMenu.visibility = View.GONE
            DrawerAdapter.ListHolder.rotateView(holder, holder.binding.viewMore, 180f, 0f)
        } else {
            subMenu.visibility = View.VISIBLE
            DrawerAdapter.ListHolder.rotateView(holder, holder.binding.viewMore, 0f, 180f)
        }
    }
}
