/*
 * Feeds a ViewPager one page per basket, in list order. The page count and the titles come
 * straight from baskets, and each page is a new BasketOrderFragment that gets its basket as the
 * "basket" parcelable argument. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on
 * screen is resumed.
 */
package app.basket.requests

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.bririlix.android.model.Basket
import ui.basket.order.BasketOrderFragment

/**
 * One tab per basket, titled by its name; each tab lists that basket's orders.
 */
class BasketPagerAdapter(fragmentManager: FragmentManager, private val baskets: List<Basket>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = baskets.size

    override fun getPageTitle(position: Int): CharSequence = baskets[position].name

    override fun getItem(position: Int): Fragment =
        BasketOrderFragment().apply { arguments = Bundle().apply { putParcelable("basket", baskets[position]) } }
}
