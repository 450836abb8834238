/*
 * Robolectric tests that fill in the order window's fields, switch its tabs, tap its steppers and
 * submit, then check the order the server recorded for the user. Placement finishes
 * asynchronously, so each test uses waitFor on a visible result, such as the order placed panel or
 * a toast, before it asserts anything. The recorded orders are read while holding the monitor of
 * server.state, so a read never overlaps a change the server makes under that same lock. When the
 * app refuses an entry it shows a toast, which ShadowToast captures. ShadowToast is reset before
 * such a submit so that an older toast cannot satisfy the wait.
 */
package ord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.orders.tabs.OrdersFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Placing orders from the order window. */
@RunWith(RobolectricTestRunner.class)
public class OrderWindowTest extends OrdSession {

    @Test
    public void buyLimitOrderIsPlaced() {
        // window(0, true) gives the order window fragment. Every field is then looked up by
        // resource id in its root view.
        OrderWindowFragment w = window(0, true);
        View v = w.requireView();
        type(v, R.id.qty, "2");
        type(v, R.id.price, "2900.00");
        click(v.findViewById(R.id.submitBtn));
        // Without this wait, the assertions below would race the asynchronous placement and could
        // find no order yet.
        waitFor("the order placed panel", () -> v.findViewById(R.id.completeOrderLayout).getVisibility() == View.VISIBLE);
        assertEquals("Order placed", ((TextView) v.findViewById(R.id.orderPlacedMsg)).getText().toString());
        // Reads user.orders under the server's lock so it sees a complete list, not one the server
        // is still changing.
        synchronized (server.state) {
            assertEquals(1, user.orders.size());
            JsonObject o = user.orders.get(0);
            assertEquals("BUY", o.get("order_side").getAsString());
            assertEquals(2, o.get("quantity").getAsInt());
            assertEquals(2900.0, o.get("price").getAsDouble(), 0.001);
            // The token here shows which instrument window(0, true) opens. The order must carry it
            // unchanged.
            assertEquals("2885", o.get("instrument_token").getAsString());
        }
    }

    /**
     * The group found by groupId holds an inner RadioGroup as its first child, and index picks a
     * button inside that inner group. For example, tab(v, R.id.orders, 3) clicks the fourth
     * button.
     */
    private static void tab(View v, int groupId, int index) {
        click(((RadioGroup) ((RadioGroup) v.findViewById(groupId)).getChildAt(0)).getChildAt(index));
    }

    @Test
    public void sellAfterMarketOrderWithMarginShown() {
        OrderWindowFragment w = window(0, true);
        View v = w.requireView();
        // orderSwitch flips the window from buy to sell. The submit label is upper-cased before
        // comparing, so its display case doesn't matter.
        click(v.findViewById(R.id.orderSwitch));
        assertEquals("SELL", ((TextView) v.findViewById(R.id.submitBtn)).getText().toString().toUpperCase());
        // These two tab choices are the ones the asserts below tie to execution_type AMO and
        // product CNC.
        tab(v, R.id.orders, 3);
        tab(v, R.id.product, 1);
        type(v, R.id.qty, "1");
        type(v, R.id.price, "2950.00");
        // Both margin labels are filled asynchronously once quantity and price are set. The test
        // waits for the required margin first, so the available margin can be checked at once.
        waitFor("the margin", () -> ((TextView) v.findViewById(R.id.reqMargin)).getText().toString().startsWith("Req. Margin : ₹"));
        assertTrue(((TextView) v.findViewById(R.id.availMargin)).getText().toString().startsWith("Avail. Margin : ₹"));
        click(v.findViewById(R.id.submitBtn));
        waitFor("the order placed panel", () -> v.findViewById(R.id.completeOrderLayout).getVisibility() == View.VISIBLE);
        synchronized (server.state) {
            JsonObject o = user.orders.get(0);
            assertEquals("SELL", o.get("order_side").getAsString());
            assertEquals("AMO", o.get("execution_type").getAsString());
            assertEquals("CNC", o.get("product").getAsString());
        }
        // openOrderBook on the placed panel must select the orders item of the bottom bar, move
        // the orders pager to page 1, and remove the window.
        click(v.findViewById(R.id.openOrderBook));
        waitFor("the orders page", () -> ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId() == R.id.menu_orders);
        OrdersFragment orders = shown(main, OrdersFragment.class);
        waitFor("the complete tab", () -> ((ViewPager) orders.requireView().findViewById(R.id.viewPager)).getCurrentItem() == 1);
        waitFor("the window closed", () -> !w.isAdded());
    }

    @Test
    public void bracketOrderCarriesItsStoplossAndTarget() {
        View v = window(0, true).requireView();
        // The third orders tab is the one the server records as execution_type BO. Only that order
        // type sends the stop-loss and target fields checked below.
        tab(v, R.id.orders, 2);
        type(v, R.id.qty, "1");
        type(v, R.id.price, "2900.00");
        type(v, R.id.stoploss, "20.00");
        type(v, R.id.target, "40.00");
        click(v.findViewById(R.id.submitBtn));
        waitFor("the order placed panel", () -> v.findViewById(R.id.completeOrderLayout).getVisibility() == View.VISIBLE);
        synchronized (server.state) {
            JsonObject o = user.orders.get(0);
            assertEquals("BO", o.get("execution_type").getAsString());
            // The stop loss typed as 20.00 arrives as stop_loss_value, and the target 40.00
            // arrives as square_off_value.
            assertEquals(20.0, o.get("stop_loss_value").getAsDouble(), 0.001);
            assertEquals(40.0, o.get("square_off_value").getAsDouble(), 0.001);
        }
    }

    @Test
    public void stopLossMarketOrderSendsTheShownTrigger() {
        View v = window(0, true).requireView();
        // The fourth ordersTypes tab fills the trigger field by itself. The assert checks that the
        // trigger sent is a positive number and not left empty.
        tab(v, R.id.ordersTypes, 3);
        type(v, R.id.qty, "1");
        assertTrue(Double.parseDouble(edit(v, R.id.triggerPrice).getText().toString()) > 0);
        // The reset keeps a toast from an earlier step from matching the server's message.
        ShadowToast.reset();
        click(v.findViewById(R.id.submitBtn));
        // The server, not the app, answers on the trigger: a buy trigger must lie above the last price.
        waitFor("the server's trigger message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Trigger price for a stop-loss buy order"));
    }

    @Test
    public void steppersFollowTickAndLot() {
        View v = window(0, true).requireView();
        type(v, R.id.price, "2900.00");
        // The price steps by the tick: 2900.00 + 0.05 = 2900.05. Two decrements then give 2900.05
        // - 0.10 = 2899.95.
        click(v.findViewById(R.id.priceInc));
        assertEquals("2900.05", edit(v, R.id.price).getText().toString());
        click(v.findViewById(R.id.priceDec));
        click(v.findViewById(R.id.priceDec));
        assertEquals("2899.95", edit(v, R.id.price).getText().toString());
        type(v, R.id.qty, "2");
        // The quantity steps by one at a time: 2 goes to 3, then back to 2.
        click(v.findViewById(R.id.qtyInc));
        assertEquals("3", edit(v, R.id.qty).getText().toString());
        click(v.findViewById(R.id.qtyDec));
        assertEquals("2", edit(v, R.id.qty).getText().toString());
    }

    /**
     * This helper clears old toasts, submits, and waits for the given message. It asserts nothing
     * about the server.
     */
    private static void submitShows(View v, String message) {
        ShadowToast.reset();
        click(v.findViewById(R.id.submitBtn));
        waitToast(message);
    }

    @Test
    public void wrongEntriesAreNamedAndNothingIsPlaced() {
        View v = window(0, true).requireView();
        type(v, R.id.price, "2900.00");
        // A quantity of 0 counts as no quantity at all.
        type(v, R.id.qty, "0");
        submitShows(v, "Please enter quantity");
        type(v, R.id.qty, "2");
        // A disclosed quantity of 5 against a quantity of 2 is refused, with the message worded as
        // shown.
        type(v, R.id.discloseQty, "5");
        submitShows(v, "Disc qty should be greater than qty");
        type(v, R.id.discloseQty, "0");
        // A price of 100.00 lies outside the allowed band. Only the start of the message is
        // matched, because the text goes on with the band's bounds.
        type(v, R.id.price, "100.00");
        ShadowToast.reset();
        click(v.findViewById(R.id.submitBtn));
        waitFor("the band message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Price should be between"));
        // None of the three refused attempts may reach the server.
        synchronized (server.state) {
            assertEquals(0, user.orders.size());
        }
    }
}
