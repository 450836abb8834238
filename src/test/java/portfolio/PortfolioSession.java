package portfolio;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.holding.details.HoldingDetailsDialog;
import app.holdings.ui.HoldingsFragment;
import app.main.portfolio.PortfolioFragment;
import in.bririlix.android.ui.activity.main.MainActivity;

import java.util.Map;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import screensb.MarketSession;
import tradingserver.Market;

/** DEMO01 on the stand-in server, opening the Portfolio tab from the main screen's bottom bar. */
public abstract class PortfolioSession extends MarketSession {

    /** FileProvider keeps each authority's roots for the process; every test's app has its own cache directories. */
    @Before
    public void newFileRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** A market order the server fills at once, as the order window would send it. */
    protected void trade(String side, String token, int quantity, String product) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("exchange", "NSE");
        o.addProperty("instrument_token", token);
        o.addProperty("order_side", side);
        o.addProperty("quantity", quantity);
        o.addProperty("order_type", "MARKET");
        o.addProperty("product", product);
        o.addProperty("validity", "DAY");
        synchronized (server.state) {
            JsonObject placed = Market.place(server.state, server.state.users.get("DEMO01"), o, "REGULAR");
            if (!"COMPLETE".equalsIgnoreCase(placed.get("order_status").getAsString())) throw new AssertionError(placed);
        }
    }

    protected MainActivity openPortfolio() {
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_portfolio);
        return main;
    }

    /** The holdings page of the Portfolio tab once it lists DEMO01's two holdings. */
    protected View holdingsPage(MainActivity main) {
        PortfolioFragment p = shown(main, PortfolioFragment.class);
        ((ViewPager) p.requireView().findViewById(R.id.viewPager)).setCurrentItem(1);
        View page = shown(main, HoldingsFragment.class).requireView();
        RecyclerView list = page.findViewById(R.id.holdingsList);
        until("the holdings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return page;
    }

    /** The details of holding row i, opened by tapping it. */
    protected View details(MainActivity main, int row) {
        RecyclerView list = laidOut(holdingsPage(main).findViewById(R.id.holdingsList));
        click(list.findViewHolderForAdapterPosition(row).itemView);
        return shown(main, HoldingDetailsDialog.class).requireView();
    }

    /** The pledged quantity of DEMO01's first holding on the server. */
    protected int pledged() {
        synchronized (server.state) {
            return server.state.users.get("DEMO01").holdings.get(0).get("pledge_quantity").getAsInt();
        }
    }

    /** The pledge or unpledge choice of a holding's details. */
    protected static RadioGroup pledgingType(View details) {
        return (RadioGroup) ((RadioGroup) details.findViewById(R.id.pledging_type)).getChildAt(0);
    }

    /** The details of the first holding, this quantity pledged on the server before the app starts, the unpledge form chosen. */
    protected View unpledgeForm(int pledgedQuantity) {
        synchronized (server.state) {
            server.state.users.get("DEMO01").holdings.get(0).addProperty("pledge_quantity", pledgedQuantity);
        }
        View d = details(openPortfolio(), 0);
        pledgingType(d).check(pledgingType(d).getChildAt(1).getId());
        return d;
    }
}
