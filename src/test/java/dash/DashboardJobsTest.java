/*
 * Checks three dashboard jobs against the session's trading server. First, pull to refresh must
 * fetch an alert added after the first load. Second, orders placed straight on the server state
 * must fill the pending, complete and trade sections, and the trades section must lead to the
 * orders tab. Third, an admin message posted to AppState must show as a banner whose one link
 * opens a view intent. Orders are placed under the state's lock before the app opens, so the first
 * dashboard load already includes them.
 */
package dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.config.AppState;
import app.dashboard.DashboardFragment;
import in.bririlix.android.model.AdminMessage;
import in.bririlix.android.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screensb.MarketSession;
import tradingserver.Market;

/** The dashboard's order sections, pull to refresh and message banner. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends MarketSession {

    @Test
    public void pullToRefreshShowsAnAlertSetElsewhere() {
        // Setting the flag to false gives the test a clear moment to wait for: it turns true when
        // the dashboard's first alert load completes.
        AppState.alertsLoaded.setValue(false); // not loaded yet in this app
        MainActivity main = openMain();
        DashboardFragment d = shown(main, DashboardFragment.class);
        View v = d.requireView();
        until("the dashboard's alerts", () -> Boolean.TRUE.equals(AppState.alertsLoaded.getValue()));
        // With no alerts on the server yet, the label stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.alertsLabel).getVisibility());
        // The alert is added on the server only after the first load, so just the refresh can
        // bring it into the dashboard.
        AlertsTest.alert(user, server.state, 900.0);
        d.onRefresh();
        until("the alerts", () -> v.findViewById(R.id.alertsLabel).getVisibility() == View.VISIBLE);
    }

    /**
     * Places a 2-quantity DAY CNC buy for the demo user through the server's own Market.place,
     * bypassing the app.
     */
    private void place(String token, String type, double price) throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("exchange", "NSE");
        order.addProperty("order_type", type);
        order.addProperty("instrument_token", token);
        order.addProperty("quantity", 2);
        order.addProperty("price", price);
        order.addProperty("trigger_price", 0.0);
        order.addProperty("order_side", "BUY");
        order.addProperty("validity", "DAY");
        order.addProperty("product", "CNC");
        synchronized (server.state) {
            // The lock is held because the app's requests read the same state.
            Market.place(server.state, server.state.users.get("DEMO01"), order, "REGULAR");
        }
    }

    /**
     * Returns -1 when the list is hidden or has no adapter, so a section that is gone never
     * matches a count; for example, a gone list with 3 items still yields -1.
     */
    private static int rows(View v, int list) {
        RecyclerView rv = v.findViewById(list);
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getAdapter().getItemCount() : -1;
    }

    @Test
    public void ordersTradesAndMostActiveSectionsLeadToTheirScreens() throws Exception {
        // The limit order is expected to stay pending and the market order to complete with one
        // trade, giving one row in each of the three sections.
        place("3045", "LIMIT", 700.0);
        place("2885", "MARKET", 0.0);
        MainActivity main = openMain();
        DashboardFragment d = shown(main, DashboardFragment.class);
        View v = d.requireView();
        until("the pending order", () -> rows(v, R.id.pendingOrders) == 1);
        until("the complete order", () -> rows(v, R.id.completeOrders) == 1);
        until("the trade", () -> rows(v, R.id.trades) == 1);
        until("the most active stocks", () -> rows(v, R.id.mostActiveStocks) > 0);
        click(v.findViewById(R.id.tradesView));
        // Tapping the trades section must select the orders tab in the bottom navigation.
        assertEquals(R.id.menu_orders, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void theAdminMessageBannerLinksToItsPage() {
        MainActivity main = openMain();
        DashboardFragment d = shown(main, DashboardFragment.class);
        View v = d.requireView();
        // What the remote config listener publishes when the broker turns the message on.
        AppState.adminMessage.postValue(new AdminMessage(true, "Markets close early today, see https://example.org/notice for details"));
        until("the banner", () -> v.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        TextView message = v.findViewById(R.id.exchangeMessage);
        // The message must hold exactly one ClickableSpan, covering the URL alone and none of the
        // surrounding words.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.org/notice",
                message.getText().subSequence(((Spanned) message.getText()).getSpanStart(links[0]),
                        ((Spanned) message.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        // Clicking the link must start an activity whose intent data string is the URL.
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(tab), tab != null && "https://example.org/notice".equals(tab.getDataString()));
    }
}
