/*
 * Backs the orders pager with a caller-supplied list of fragments, one page per element, in list
 * order. Count and items come straight from the list, while titles are fixed per index.
 */
package app.orders.tabs;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class OrdersPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public OrdersPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(list, "fragments");
        // The cast leaves the caller's list shared with this adapter, not copied.
        this.fragments = (List<Fragment>) list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Indexes 0 to 3 map to Pending, Complete, Trades and GTT. Any other index, for example 4,
        // gets an empty title.
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? "" : "GTT" : "Trades" : "Complete" : "Pending";
    }

    @Override
    public Fragment getItem(int i) {
        // No bounds check is made here; the pager only asks for indexes below getCount().
        return this.fragments.get(i);
    }
}
