/*
 * Feeds a two-page portfolio pager from a list of fragments supplied by the caller. The page count
 * follows the list size. Titles and items are chosen only by whether the index is zero: index 0 is
 * "Position" backed by the first fragment, and every other index is "Holdings" backed by the
 * second.
 */
package app.main.portfolio;

import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public PortfolioPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> list) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(list, "fragments");
        // The cast only retypes the reference, so this adapter shares the caller's list rather
        // than holding a copy.
        this.fragments = (List<Fragment>) list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return i != 0 ? "Holdings" : "Position";
    }

    @Override
    public Fragment getItem(int i) {
        // With a one-element list, getCount returns 1, so index 1 is never requested. With more
        // than two elements, extra pages repeat the second fragment.
        return i != 0 ? this.fragments.get(1) : this.fragments.get(0);
    }
}
