/*
 * Robolectric tests of the orders page, whose pager holds pending orders at 0, complete orders at
 * 1, trades at 2 and GTT orders (DradaLinFragment) at 3. Orders are seeded on the server with
 * placed(...) before the page is opened. Each test then acts through the UI (the details sheet,
 * the delete confirmation, the order window, filter events) and polls both the views and
 * server.state until they agree. Server objects are read under the server.state lock. Sorting is
 * applied by posting an OrdersFilterEvent on the default EventBus. A list refresh can come in
 * after the post and undo the order, so the filter is posted again on every poll.
 */
package ord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.databinding.SeldaTraItemBinding;
import app.databinding.TradeItemBindingBase;
import app.dradalin.DradaLinFragment;
import app.orderdetails.OrderDetailsDialog;
import app.orders.complete.CompleteOrdersFragment;
import app.orders.pending.PendingOrdersFragment;
import app.orders.trades.TradesFragment;
import app.seldatra.dialog.SeldaTraDialog;
import app.ui.edis.dialog.DeleteConfirmDialog;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import app.config.AppState;
import app.hydra.socket.HydraSocketHelper;
import in.bririlix.android.model.OrdersFilterEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tradingserver.Market;

/** The orders tabs and the order details sheet. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends OrdSession {

    /** The first pending order's details; an order with no spread looks up no spread legs (nothing thrown and printed). */
    private OrderDetailsDialog detailsOfFirst(PendingOrdersFragment p) {
        // Anything printed to stderr while the sheet opens is captured. A lookup of spread legs
        // that throws and logs would then show up in the output.
        PrintStream stderr = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        OrderDetailsDialog d;
        try {
            // rows(p, R.id.pendingOrders, 1) supplies the list once it holds the one seeded order,
            // and its first row is tapped.
            click(rows(p, R.id.pendingOrders, 1).findViewHolderForAdapterPosition(0).itemView);
            d = shown(main, OrderDetailsDialog.class);
        } finally {
            // Restoring stderr in finally keeps a failing click or lookup from leaving System.err
            // redirected for later tests.
            System.setErr(stderr);
        }
        // The captured output is the assertion message, so a failure shows what was printed.
        assertFalse(printed.toString(), printed.toString().contains("NoSuchElementException"));
        return d;
    }

    @Test
    public void pendingOrderIsCancelledFromItsDetails() {
        // placed returns the server's own order object. Reading its order_status later shows the
        // cancellation without fetching again.
        JsonObject o = placed("2885", "BUY", 3, 2800.0);
        PendingOrdersFragment p = ordersPage(0, PendingOrdersFragment.class);
        OrderDetailsDialog d = detailsOfFirst(p);
        click(d.requireView().findViewById(R.id.delete));
        DeleteConfirmDialog confirm = shown(main, DeleteConfirmDialog.class);
        // The positive button of DeleteConfirmDialog is what sends the cancel request. Tapping
        // delete only asks for confirmation.
        click(confirm.requireView().findViewById(R.id.positive));
        waitFor("the order cancelled", () -> {
            synchronized (server.state) {
                return o.get("order_status").getAsString().equals(Market.CANCELLED);
            }
        });
        waitFor("the sheet closed", () -> !d.isAdded());
        // The pending tab shows its noItem view once its only order is gone.
        waitFor("the pending tab emptied", () -> p.requireView().findViewById(R.id.noItem).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pendingOrderIsModifiedFromItsDetails() {
        JsonObject o = placed("2885", "BUY", 3, 2800.0);
        PendingOrdersFragment p = ordersPage(0, PendingOrdersFragment.class);
        OrderDetailsDialog d = detailsOfFirst(p);
        click(d.requireView().findViewById(R.id.modify));
        OrderWindowFragment w = shown(main, OrderWindowFragment.class);
        View v = w.requireView();
        // The window fills its fields from the order asynchronously. The price starting with 2800
        // marks that the fill is done, and only then is the quantity read.
        waitFor("the order's price", () -> edit(v, R.id.price).getText().toString().startsWith("2800"));
        scripInfo(w);
        assertEquals("3", edit(v, R.id.qty).getText().toString());
        type(v, R.id.price, "2810.00");
        click(v.findViewById(R.id.submitBtn));
        // Success is judged from the server's order object, whose price must become exactly
        // 2810.0.
        waitFor("the new price on the server", () -> {
            synchronized (server.state) {
                return o.get("price").getAsDouble() == 2810.0;
            }
        });
        waitFor("the window closed", () -> !w.isAdded());
        // The pending row shows the price with digit grouping, so 2810 appears as "2,810".
        waitFor("the new price in the pending tab", () -> text(laidOut(p.requireView().findViewById(R.id.pendingOrders)), 0, R.id.price).contains("2,810"));
    }

    /** Taps the "Place order" of this tab's empty state: the watchlist shows. */
    private void placeOrderFromEmptyState(Fragment tab) {
        // The button is reached through the empty-state layout: the fourth child of its first
        // child. It exists only while noItem is visible, so the test waits for that first.
        waitFor("the empty state", () -> tab.requireView().findViewById(R.id.noItem).getVisibility() == View.VISIBLE);
        click(((ViewGroup) ((ViewGroup) tab.requireView().findViewById(R.id.noItem)).getChildAt(0)).getChildAt(3));
        waitFor("the watchlist", () -> ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId() == R.id.menu_marketwatch);
    }

    @Test
    public void liveFillMovesTheOrderToCompleteAndTrades() {
        // The 2900 buy isn't filled yet, which is why both the trades tab and the complete tab
        // show their empty states below.
        placed("2885", "BUY", 1, 2900.0);
        placeOrderFromEmptyState(ordersPage(2, TradesFragment.class));
        placeOrderFromEmptyState(ordersPage(1, CompleteOrdersFragment.class));
        CompleteOrdersFragment c = ordersPage(1, CompleteOrdersFragment.class);
        // The price move must reach the app live. The test therefore waits until the socket helper
        // runs and DEMO01 holds exactly one feed connection.
        waitFor("the feed", () -> HydraSocketHelper.isRunning && server.feed.connections("DEMO01") == 1);
        // Moving token 2885 to 2895 is what fills the waiting buy. The fill must then show as one
        // row in the complete tab and one in the trades tab.
        server.movePrice("NSE", "2885", 2895.0);
        rows(c, R.id.completeOrders, 1);
        rows(ordersPage(2, TradesFragment.class), R.id.tradeList, 1);
    }

    /** Sorts by the filter (again, if a refresh of the list came in between) until the symbol leads. */
    private static void sortsFirst(String filter, String symbol) {
        // The filter is posted again on each poll, because a refresh of the list between posts can
        // bring back the default order.
        waitFor(filter, () -> {
            EventBus.getDefault().post(new OrdersFilterEvent(filter));
            // The inner waitFor, whose condition is always true, gives the posted event a pass
            // before the list is read.
            waitFor("the sorted list", () -> true);
            return firstSymbol().equals(symbol);
        });
    }

    private static String firstSymbol() {
        // The order is read from AppState.completedOrders rather than from the views. The check
        // therefore doesn't depend on the RecyclerView being laid out.
        return AppState.completedOrders.getValue().get(0).getTrading_symbol();
    }

    @Test
    public void completeOrdersSortByTheChosenFilter() {
        // An exchange_time of 1000 makes the TCS order the oldest. Sorting by name then puts
        // RELIANCE-EQ first.
        placed("11536", "BUY", 1, 4600.0).addProperty("exchange_time", 1000L);
        placed("2885", "BUY", 1, 3000.0);
        CompleteOrdersFragment c = ordersPage(1, CompleteOrdersFragment.class);
        rows(c, R.id.completeOrders, 2);
        sortsFirst("Oldest first", "TCS-EQ");
        sortsFirst("Name", "RELIANCE-EQ");
    }

    /** The symbol row i of the trades list shows (the row binding puts it in its timeText). */
    private static String tradeSymbol(RecyclerView list, int row) {
        // The row must be laid out, because its binding is read from the item view of the held
        // view holder.
        TradeItemBindingBase b = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(row).itemView);
        return b.timeText.getText().toString();
    }

    @Test
    public void tradesShowInTheOrderOfTheChosenFilter() {
        placed("11536", "BUY", 1, 4600.0);
        placed("2885", "BUY", 1, 3000.0);
        synchronized (server.state) {
            // trades.get(0) is the TCS trade because it was placed first. The default newest-first
            // order therefore shows RELIANCE-EQ at row 0.
            server.state.users.get("DEMO01").trades.get(0).addProperty("trade_time", 1000L); // TCS traded first
        }
        TradesFragment t = ordersPage(2, TradesFragment.class);
        RecyclerView list = rows(t, R.id.tradeList, 2);
        waitFor("newest first", () -> tradeSymbol(laidOut(list), 0).equals("RELIANCE-EQ"));
        // Chosen again if a refresh of the list came in between.
        waitFor("oldest first", () -> {
            EventBus.getDefault().post(new OrdersFilterEvent("Oldest first"));
            // The rows are fetched again on each poll, since a refresh may have replaced the ones
            // laid out earlier.
            RecyclerView shown = rows(t, R.id.tradeList, 2);
            return tradeSymbol(shown, 0).equals("TCS-EQ") && tradeSymbol(shown, 1).equals("RELIANCE-EQ");
        });
    }

    @Test
    public void buyMoreFromACompleteOrderPlacesAnotherOne() {
        placed("11536", "BUY", 1, 4600.0);
        CompleteOrdersFragment c = ordersPage(1, CompleteOrdersFragment.class);
        click(rows(c, R.id.completeOrders, 1).findViewHolderForAdapterPosition(0).itemView);
        OrderDetailsDialog d = shown(main, OrderDetailsDialog.class);
        // orderMore on a complete order's details opens a new order window with that order's
        // quantity filled in.
        click(d.requireView().findViewById(R.id.orderMore));
        OrderWindowFragment w = shown(main, OrderWindowFragment.class);
        View v = w.requireView();
        waitFor("the quantity", () -> edit(v, R.id.qty).getText().toString().equals("1"));
        scripInfo(w);
        type(v, R.id.price, "4600.00");
        click(v.findViewById(R.id.submitBtn));
        waitFor("the second order", () -> {
            synchronized (server.state) {
                // Two orders on the server means the window placed a new order and didn't change
                // the first.
                return user.orders.size() == 2;
            }
        });
        synchronized (server.state) {
            // Index 1 is the new order. It must keep the same instrument and side as the one it
            // came from.
            assertEquals("11536", user.orders.get(1).get("instrument_token").getAsString());
            assertEquals("BUY", user.orders.get(1).get("order_side").getAsString());
        }
    }

    /**
     * Reads the text of row 0's binding in the view chosen by the function, for example b ->
     * b.statusView.
     */
    private static String gttText(RecyclerView list, java.util.function.Function<SeldaTraItemBinding, TextView> view) {
        SeldaTraItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        return view.apply(row).getText().toString();
    }

    @Test
    public void gttOrderPlacedFromDetailsIsListedTriggeredAndDeleted() {
        synchronized (server.state) {
            // isGTTEnable is set in the server config before any page opens.
            server.state.config.addProperty("isGTTEnable", true);
        }
        DradaLinFragment tab = ordersPage(3, DradaLinFragment.class);
        waitFor("the empty state", () -> tab.requireView().findViewById(R.id.noItem).getVisibility() == View.VISIBLE);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_marketwatch);
        settle();
        InstrumentDetailFragment d = details(1);
        click(d.requireView().findViewById(R.id.gtt));
        SeldaTraDialog gtt = shown(main, SeldaTraDialog.class);
        // The trigger is 3800 and the limit price is 3790. The form sends both when submitted.
        type(gtt.requireView(), R.id.triggerPrice, "3800");
        type(gtt.requireView(), R.id.price, "3790");
        click(gtt.requireView().findViewById(R.id.submit));
        // The GTT tab fetched before, now in the background, must still list the new GTT as one
        // row.
        RecyclerView list = rows(tab, R.id.gttOrders, 1);
        assertEquals("TCS-EQ", gttText(list, b -> b.symbolView));
        assertEquals("active", gttText(list, b -> b.statusView));
        click(d.requireView().findViewById(R.id.closeDialog));

        // A move of token 11536 to 3795 lets the server mark the GTT triggered. The status reaches
        // the list after the tab is shown again.
        server.movePrice("NSE", "11536", 3795.0);
        ordersPage(3, DradaLinFragment.class);
        waitFor("the triggered status", () -> gttText(laidOut(list), b -> b.statusView).equals("triggered"));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        DeleteConfirmDialog confirm = shown(main, DeleteConfirmDialog.class);
        click(confirm.requireView().findViewById(R.id.positive));
        waitFor("the empty state again", () -> tab.requireView().findViewById(R.id.noItem).getVisibility() == View.VISIBLE);
        // When empty, the list itself is hidden (GONE) and not just left with no rows.
        assertEquals(View.GONE, list.getVisibility());
        synchronized (server.state) {
            // The delete must also remove the GTT from the user's list on the server.
            assertTrue(user.gtts.isEmpty());
        }
    }
}
