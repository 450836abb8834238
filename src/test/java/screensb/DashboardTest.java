/*
 * Drives the dashboard, the screener it opens and the funds tab against the trading server set up
 * by MarketSession, with DEMO01 signed in. Each test opens the main screen through openMain and
 * finds the fragment on screen with shown. Quotes and requests arrive on other threads and only
 * reach views when the main looper idles, so every check of loaded data polls with until. Server
 * state is read or changed only inside synchronized (server.state) blocks, because the server's
 * threads write the same objects. Row views are read only after laidOut forces a layout, so their
 * view holders exist.
 */
package screensb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.dashboard.DashboardFragment;
import app.fund.details.FundDetailsFragment;
import app.screener.adapter.ScreenerFragment;
import app.ui.edis.dialog.DeleteConfirmDialog;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard, funds and screener screens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends MarketSession {

    /**
     * Casts to TextView, so passing the id of any other kind of view throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the user's name, "Demo" for DEMO01, to appear, so callers start from a dashboard
     * that has loaded its profile.
     */
    private DashboardFragment dashboard(MainActivity main) {
        DashboardFragment d = shown(main, DashboardFragment.class);
        until("the user's name", () -> "Demo".equals(text(d.requireView(), R.id.username)));
        return d;
    }

    @Test
    public void dashboardShowsNameBalanceAndTheConfiguredSections() {
        DashboardFragment d = dashboard(openMain());
        View v = d.requireView();
        // The balance must match exactly, including the rupee sign, the thousands separator and
        // two decimals, so a change of format fails here.
        until("the balance", () -> text(v, R.id.amount).equals("₹500,000.00"));
        until("the gainers", () -> v.findViewById(R.id.todayGainersLabel).getVisibility() == View.VISIBLE);
        // The gainers pager is read as soon as its label shows and is expected to hold two pages.
        assertEquals(2, ((ViewPager) v.findViewById(R.id.todayGainers)).getAdapter().getCount());
        // The adapter is null until the pinned indices load, so the wait checks for it before its
        // count is read.
        until("the pinned indices", () -> ((RecyclerView) v.findViewById(R.id.marketWatches)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.marketWatches)).getAdapter().getItemCount());
        until("the portfolio cards", () -> ((RecyclerView) v.findViewById(R.id.portfolio)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.portfolio)).getAdapter().getItemCount());
        // DEMO01 has no alerts unless a test adds one, so the alerts section stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.alertsLabel).getVisibility());
    }

    @Test
    public void alertCardTogglesItsStatusAndIsDeletedAfterConfirming() {
        // The user is looked up before the app starts, so the alert is already on the server when
        // the dashboard first loads; openMain later assigns the same user again.
        user = server.state.users.get("DEMO01");
        JsonObject alert = new JsonObject();
        // The server's threads read and write this state, so the alert is built and added under
        // its lock.
        synchronized (server.state) {
            alert.addProperty("id", String.valueOf(server.state.nextId()));
            alert.addProperty("status", "running");
            alert.addProperty("exchange", "NSE");
            alert.addProperty("token", "3045");
            alert.addProperty("trading_symbol", "SBIN-EQ");
            alert.addProperty("condition_type", "LTP_ABOVE");
            JsonArray values = new JsonArray();
            values.add(900.0);
            alert.add("user_set_values", values);
            // Expiry is in epoch seconds, one day (86400 s) after now, so the alert stays live for
            // the whole test.
            alert.addProperty("expiry", System.currentTimeMillis() / 1000 + 86400);
            alert.addProperty("new_value", 800.0);
            user.alerts.add(alert);
        }
        DashboardFragment d = dashboard(openMain());
        View v = d.requireView();
        until("the alerts", () -> v.findViewById(R.id.alertsLabel).getVisibility() == View.VISIBLE);
        // Without laidOut, findViewHolderForAdapterPosition(0) would return null because no holder
        // has been bound yet.
        RecyclerView alerts = laidOut(v.findViewById(R.id.alertRecyclerview));
        assertEquals("Running", text(alerts.findViewHolderForAdapterPosition(0).itemView, R.id.status));
        // The tap goes to the status label, not the whole card, to toggle the alert.
        click(alerts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status));
        until("the paused alert", () -> {
            synchronized (server.state) {
                // The check reads the JsonObject added above, so it passes only when the server
                // updates that same object's status in place.
                return "paused".equals(alert.get("status").getAsString());
            }
        });
        // The list is laid out again on each poll because the rebind after the toggle can replace
        // the row's holder.
        until("the paused card", () -> "Paused".equals(text(laidOut(alerts).findViewHolderForAdapterPosition(0).itemView, R.id.status)));

        click(laidOut(alerts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        // Nothing is deleted until the confirmation dialog's positive button is clicked.
        DeleteConfirmDialog confirm = shown(d.requireActivity(), DeleteConfirmDialog.class);
        click(confirm.requireView().findViewById(R.id.positive));
        until("the deleted alert", () -> {
            synchronized (server.state) {
                return user.alerts.isEmpty();
            }
        });
        // Once the last alert is gone, the whole section is hidden again, as in the first test.
        until("the alerts section hidden", () -> v.findViewById(R.id.alertsLabel).getVisibility() == View.GONE);
    }

    @Test
    public void gainersArrowOpensTheScreenerWhoseRowOpensDetails() {
        server.movePrice("NSE", "3045", 950.0); // SBIN near its 52-week high, 1040 (1.3 × the close)
        DashboardFragment d = dashboard(openMain());
        View v = d.requireView();
        // The arrow gets its click listener only after the gainers load, so an earlier click would
        // do nothing.
        until("the gainers", () -> v.findViewById(R.id.todayGainersView).hasOnClickListeners());
        click(v.findViewById(R.id.todayGainersView));
        ScreenerFragment screener = shown(d.requireActivity(), ScreenerFragment.class);
        until("the gainers list", () -> {
            RecyclerView list = screener.requireView().findViewById(R.id.screenerList);
            // Waits for at least one row in the default screener list before the type is switched.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = screener.requireView().findViewById(R.id.screenerList);
        ((Spinner) screener.requireView().findViewById(R.id.screenerType)).setSelection(9); // Near 52W high
        // Only SBIN should qualify after the move: with a high of 1040 and a price of 950, (1040 −
        // 950) / 950 = 9.47%, the figure the row must show.
        until("SBIN 9.47% below its 52-week high", () -> list.getAdapter().getItemCount() == 1
                && text(laidOut(list).findViewHolderForAdapterPosition(0).itemView, R.id.variablePercent).equals("9.47"));
        // Clicking the row itself opens the instrument's details sheet, which shown then waits
        // for.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        shown(d.requireActivity(), InstrumentDetailFragment.class);
    }

    @Test
    public void fundsTabShowsTheColumnsTheBalanceAndPaysIn() {
        MainActivity main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_funds);
        FundDetailsFragment funds = shown(main, FundDetailsFragment.class);
        View v = funds.requireView();
        // The fund columns are built at run time, so the wait is for the group to gain children.
        until("the fund columns", () -> ((RadioGroup) v.findViewById(R.id.fundTypes)).getChildCount() > 0);
        // The outer group holds one inner RadioGroup whose buttons are the columns, and a single
        // "Amount" column is expected.
        RadioGroup columns = (RadioGroup) ((RadioGroup) v.findViewById(R.id.fundTypes)).getChildAt(0);
        assertEquals(1, columns.getChildCount());
        assertEquals("Amount", ((TextView) columns.getChildAt(0)).getText().toString());
        until("the balance", () -> text(v, R.id.availableBal).equals("₹500,000.00"));
        // The fund details list must hold six rows for DEMO01.
        assertEquals(6, ((RecyclerView) v.findViewById(R.id.fundDetails)).getAdapter().getItemCount());

        click(v.findViewById(R.id.payIn));
        // getNextStartedActivity returns and consumes the next started intent, so the second call
        // reads the pay-out intent.
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The URL is passed as the assertion message so that a failure shows it; only the path and
        // the client id are checked, not the host.
        assertTrue(tab.getDataString(), tab.getDataString().contains("/payment/payin?clientId=DEMO01"));
        click(v.findViewById(R.id.payOut));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertTrue(out.getDataString(), out.getDataString().contains("/payment/payout?clientId=DEMO01"));
    }
}
