/*
 * Backs a two-tab pager for top gainers and top losers. Both lists are kept from construction.
 * Each tab's page is a new GainerLoserFragment whose arguments bundle carries the matching list
 * under the key "screeners".
 */
package app.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.bririlix.android.model.ScreenerItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenerPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<ScreenerItem> gainers;

    public final ArrayList<ScreenerItem> losers;

    public ScreenerPagerAdapter(FragmentManager fragmentManager, ArrayList<ScreenerItem> gainers, ArrayList<ScreenerItem> losers) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(gainers, "gainers");
        Intrinsics.checkNotNullParameter(losers, "losers");
        this.gainers = gainers;
        this.losers = losers;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so the pager asks only for positions 0 and 1, and the title
        // and page methods are written for that range.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Top Gainers";
        }
        // Any position other than 0 or 1 gets a null title.
        if (position != 1) {
            return null;
        }
        return "Top Losers";
    }

    // The first tab lists the gainers, the other one the losers
    @Override
    public Fragment getItem(int position) {
        ArrayList<ScreenerItem> screeners;
        // Any position other than 0, including an out-of-range one, gets the losers list.
        if (position == 0) {
            screeners = this.gainers;
        } else {
            screeners = this.losers;
        }
        Intrinsics.checkNotNullParameter(screeners, "screeners");
        GainerLoserFragment gainerLoserFragment = new GainerLoserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("screeners", screeners);
        gainerLoserFragment.setArguments(bundle);
        return gainerLoserFragment;
    }
}
