package app.dashboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import in.bririlix.android.model.ScreenerItem;

import java.util.ArrayList;

public final class ScreenerPagerAdapter extends r.n.c.x_2 {
    public final ArrayList<ScreenerItem> gainers;

    public final ArrayList<ScreenerItem> losers;

    public ScreenerPagerAdapter(r.n.c.q_2 fragmentManager, ArrayList<ScreenerItem> gainers, ArrayList<ScreenerItem> losers) {
        super(fragmentManager);
        y.o.c.h.e(fragmentManager, "fm");
        y.o.c.h.e(gainers, "gainers");
        y.o.c.h.e(losers, "losers");
        this.gainers = gainers;
        this.losers = losers;
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        if (position == 0) {
            return "Top Gainers";
        }
        if (position != 1) {
            return null;
        }
        return "Top Losers";
    }

    // The first tab lists the gainers, the other one the losers
    @Override
    public Fragment k(int position) {
        ArrayList<ScreenerItem> screeners;
        if (position == 0) {
            screeners = this.gainers;
        } else {
            screeners = this.losers;
        }
        y.o.c.h.e(screeners, "screeners");
        GainerLoserFragment gainerLoserFragment = new GainerLoserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("screeners", screeners);
        gainerLoserFragment.setArguments(bundle);
        return gainerLoserFragment;
    }
}
