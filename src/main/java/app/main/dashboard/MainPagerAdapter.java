/*
 * Supplies the five pages of the main pager, in the order Dashboard, Marketwatch, Orders,
 * Portfolio, Funds. The position picks both the tab title and the fragment class.
 */
package app.main.dashboard;

import androidx.fragment.app.Fragment;

import app.dashboard.DashboardFragment;
import app.marketwatch.ui.MarketWatchFragment;
import app.orders.tabs.OrdersFragment;
import app.main.portfolio.PortfolioFragment;
import app.fund.details.FundDetailsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // This count must match the positions handled below; the last branch of each method
        // catches position 4.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return "Dashboard";
        if (position == 1) return "Marketwatch";
        if (position == 2) return "Orders";
        if (position == 3) return "Portfolio";
        // Any position other than 0 to 3 falls through to this title, so position 4 is Funds.
        return "Funds";
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it has no fragment yet for the position, so
        // each call builds a new instance.
        if (position == 0) return new DashboardFragment();
        if (position == 1) return new MarketWatchFragment();
        if (position == 2) return new OrdersFragment();
        if (position == 3) return new PortfolioFragment();
        return new FundDetailsFragment();
    }
}
