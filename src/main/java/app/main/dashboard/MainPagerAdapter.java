package app.main.dashboard;

import androidx.fragment.app.Fragment;

import app.dashboard.DashboardFragment;
import app.marketwatch.ui.MarketWatchFragment;
import app.orders.tabs.OrdersFragment;
import app.main.portfolio.PortfolioFragment;
import app.fund.details.FundDetailsFragment;

import r.n.c.q_2;
import r.n.c.x_2;

/**
 * Five fixed tabs. The titles and the fragments must keep the same position order.
 */
public final class MainPagerAdapter extends x_2 {
    public MainPagerAdapter(q_2 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int c() {
        // Must match the number of positions handled by the title and fragment methods.
        return 5;
    }

    @Override
    public CharSequence d(int position) {
        if (position == 0) return "Dashboard";
        if (position == 1) return "Marketwatch";
        if (position == 2) return "Orders";
        if (position == 3) return "Portfolio";
        // Any position other than 0 to 3 falls through to Funds.
        return "Funds";
    }

    @Override
    public Fragment k(int position) {
        if (position == 0) return new DashboardFragment();
        if (position == 1) return new MarketWatchFragment();
        if (position == 2) return new OrdersFragment();
        if (position == 3) return new PortfolioFragment();
        // Returns a new fragment on each call. Unmatched positions also get Funds.
        return new FundDetailsFragment();
    }
}
