/*
 * Tests the basket screen against the server. basket() seeds baskets straight into DEMO01's server
 * state, baskets() reaches the screen from the watchlist's basket button, and each test taps
 * through the UI and then reads the server state under its lock. waitFor moves the main looper's
 * clock while it polls, so requests the screen delays still go out. The cases are creating a hedge
 * basket from the empty state, adding from search and swiping away, replacing a tapped order, and
 * the summary dialog's margin, rename, place-all and delete. One more case closes the summary
 * while a rename is still pending.
 */
package ord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.basket.createdialog.AddBasketDialog;
import app.basket.summarydialog.OrderSummaryDialog;
import app.marketwatch.search.SearchInstrumentFragment;
import app.marketwatch.ui.MarketWatchFragment;
import app.ui.edis.dialog.DeleteConfirmDialog;
import in.bririlix.android.ui.activity.basket.BasketActivity;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;
import ui.basket.order.BasketOrderFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import tradingserver.ApiError;
import tradingserver.Market;
import tradingserver.User;

/** Baskets. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest extends OrdSession {

    /** A basket of DEMO01 on the server, holding a limit buy of each token given. */
    private JsonObject basket(String name, String... tokens) {
        // Each basket built here belongs to DEMO01 and gets id 77, so a second basket needs its id
        // changed after it is made.
        User u = server.state.users.get("DEMO01");
        JsonObject b = new JsonObject();
        b.addProperty("basket_id", "77");
        b.addProperty("basket_type", "NORMAL");
        b.addProperty("login_id", "DEMO01");
        b.addProperty("name", name);
        b.addProperty("order_type", "ALL");
        b.addProperty("product_type", "ALL");
        JsonArray orders = new JsonArray();
        for (String token : tokens) {
            JsonObject body = new JsonObject();
            body.addProperty("exchange", "NSE");
            body.addProperty("instrument_token", token);
            body.addProperty("order_side", "BUY");
            body.addProperty("quantity", 1);
            body.addProperty("price", 3000.0);
            body.addProperty("order_type", "LIMIT");
            body.addProperty("product", "MIS");
            JsonObject entry = new JsonObject();
            // Order ids follow position: the first order is "80" and the second "81".
            entry.addProperty("order_id", "8" + orders.size());
            try {
                // Market.newOrder builds the order info from the body the way the server does for
                // a REGULAR order. An ApiError becomes an AssertionError, so a bad seed fails the
                // test at once.
                JsonObject info = Market.newOrder(server.state, u, body, "REGULAR");
                info.addProperty("order_status", "");
                entry.add("order_info", info);
            } catch (ApiError e) {
                throw new AssertionError(e);
            }
            orders.add(entry);
        }
        b.add("orders", orders);
        // Locked because the server's threads read the baskets list.
        synchronized (server.state) {
            u.baskets.add(b);
        }
        return b;
    }

    /** The basket screen from the watchlist's basket button. */
    private BasketActivity baskets() {
        main = openMain();
        MarketWatchFragment mw = shown(main, MarketWatchFragment.class);
        click(mw.requireView().findViewById(R.id.basket));
        // The button starts an activity rather than showing a fragment. So the intent is taken
        // from the shadow, and start() builds the activity and records it so its event bus
        // registration is undone after the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BasketActivity.class.getName(), next.getComponent().getClassName());
        return start(BasketActivity.class, next);
    }

    /** The empty state's action button under this view. */
    private static View action(View v) {
        // Depth-first search that checks the view itself before its children and returns the first
        // view with a click listener. It returns null when the subtree has none.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = action(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The basket's page once its list holds this many orders (the pages are rebuilt on every change). */
    private static BasketOrderFragment page(BasketActivity activity, int orders) {
        // A one-slot array lets the lambda hand the found fragment back out.
        BasketOrderFragment[] page = new BasketOrderFragment[1];
        waitFor(orders + " basket orders", () -> {
            page[0] = find(activity, BasketOrderFragment.class);
            // Between rebuilds the page fragment may be missing or have no view yet, so polling
            // goes on.
            if (page[0] == null || page[0].getView() == null) return false;
            RecyclerView list = page[0].getView().findViewById(R.id.basketOrdersList);
            // When 0 orders are asked for, any page with a view passes, whatever its adapter
            // holds.
            return orders == 0 || list.getAdapter() != null && list.getAdapter().getItemCount() == orders;
        });
        // Laying the list out makes findViewHolderForAdapterPosition return rows that callers can
        // click or swipe.
        laidOut(page[0].requireView().findViewById(R.id.basketOrdersList));
        return page[0];
    }

    @Test
    public void hedgeBasketIsCreatedFromTheEmptyState() {
        BasketActivity a = baskets();
        // With no baskets on the server, the noItem view is shown, and its button opens the create
        // dialog.
        waitFor("the empty state", () -> a.findViewById(R.id.noItem).getVisibility() == View.VISIBLE);
        click(action(a.findViewById(R.id.noItem)));
        AddBasketDialog add = shown(a, AddBasketDialog.class);
        View v = add.requireView();
        // basketType holds an inner RadioGroup as its first child. Option 1 there is the type the
        // server then records as HEDGE.
        RadioGroup types = (RadioGroup) ((RadioGroup) v.findViewById(R.id.basketType)).getChildAt(0);
        click(types.getChildAt(1));
        // Choosing that type brings up the product row.
        assertEquals(View.VISIBLE, v.findViewById(R.id.product).getVisibility());
        click(v.findViewById(R.id.createBasket));
        // Create with an empty name puts an error on the name field.
        assertEquals("Enter name", ((EditText) v.findViewById(R.id.basketName)).getError().toString());
        type(v, R.id.basketName, "Hedge one");
        click(v.findViewById(R.id.createBasket));
        // The pager shows one tab per basket, so a count of 1 means the new basket came back.
        waitFor("the basket's tab", () -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount() == 1);
        synchronized (server.state) {
            JsonObject b = user.baskets.get(0);
            assertEquals("Hedge one", b.get("name").getAsString());
            assertEquals("HEDGE", b.get("basket_type").getAsString());
            // The product is never picked in the dialog, yet the server records NRML.
            assertEquals("NRML", b.get("product_type").getAsString());
        }
        // The new basket's page comes up with no orders.
        page(a, 0);
    }

    @Test
    public void orderFromSearchIsAddedAndSwipedAway() {
        JsonObject b = basket("Week");
        // Both baskets would carry id 77, so the second is given 78 to tell them apart.
        basket("Month").addProperty("basket_id", "78");
        BasketActivity a = baskets();
        // The first tab's page, empty, so its noItem button leads to instrument search.
        BasketOrderFragment page = page(a, 0);
        click(action(page.requireView().findViewById(R.id.noItem)));
        SearchInstrumentFragment search = shown(a, SearchInstrumentFragment.class);
        ((EditText) search.requireView().findViewById(R.id.search_txt)).setText("SBIN");
        // Searching SBIN must give exactly one row, which is then tapped to open the order window.
        RecyclerView results = rows(search, R.id.marketWatches, 1);
        click(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container));
        OrderWindowFragment w = shown(a, OrderWindowFragment.class);
        View v = w.requireView();
        scripInfo(w);
        // A limit price is typed, and submit here adds to the basket instead of placing an order.
        type(v, R.id.price, "800.00");
        click(v.findViewById(R.id.submitBtn));
        // The test polls the orders array of the basket object it seeded.
        waitFor("the order in the basket", () -> {
            synchronized (server.state) {
                return b.getAsJsonArray("orders").size() == 1;
            }
        });
        RecyclerView list = page(a, 1).requireView().findViewById(R.id.basketOrdersList);
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The current adapter is kept so that a rebuild after the delete shows up as a different
        // object.
        PagerAdapter tabs = pager.getAdapter();
        SwipeLayout swipe = (SwipeLayout) list.findViewHolderForAdapterPosition(0).itemView;
        // Opens the row's swipe at once, without animation and with listeners told, which is what
        // sends the removal.
        swipe.open(false, true);
        waitFor("the order removed", () -> {
            synchronized (server.state) {
                return b.getAsJsonArray("orders").size() == 0;
            }
        });
        waitFor("the baskets as answered", () -> pager.getAdapter() != tabs);
        // Week, now empty, and Month both keep their tabs.
        assertEquals("the other basket's tab stays", 2, pager.getAdapter().getCount());
    }

    @Test
    public void tappedBasketOrderIsReplacedAndWrongEntriesAreNamed() {
        // One limit buy of 2885, quantity 1 at 3000.
        JsonObject b = basket("Week", "2885");
        BasketActivity a = baskets();
        RecyclerView list = page(a, 1).requireView().findViewById(R.id.basketOrdersList);
        // Tapping the row's background opens the order window filled from that basket order.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.background));
        OrderWindowFragment w = shown(a, OrderWindowFragment.class);
        View v = w.requireView();
        // The price starts with 3000, coming from the seeded order, which shows the window was
        // filled before any edit.
        waitFor("the order's price", () -> edit(v, R.id.price).getText().toString().startsWith("3000"));
        scripInfo(w);
        // Quantity 0 is refused with a toast before anything is sent.
        type(v, R.id.qty, "0");
        click(v.findViewById(R.id.submitBtn));
        waitToast("Please enter quantity");
        type(v, R.id.qty, "4");
        click(v.findViewById(R.id.submitBtn));
        // Still one order in the basket, now with quantity 4, so the edit replaced the order
        // rather than adding one.
        waitFor("the replaced order", () -> {
            synchronized (server.state) {
                JsonArray orders = b.getAsJsonArray("orders");
                return orders.size() == 1 && orders.get(0).getAsJsonObject().getAsJsonObject("order_info").get("quantity").getAsInt() == 4;
            }
        });
    }

    private OrderSummaryDialog summary(BasketActivity a) {
        // Waiting for the page first makes sure the basket is loaded before the info menu opens
        // its summary.
        page(a, 1);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_info));
        return shown(a, OrderSummaryDialog.class);
    }

    @Test
    public void summaryShowsMarginRenamesAndPlacesAll() {
        JsonObject b = basket("Week", "2885");
        BasketActivity a = baskets();
        OrderSummaryDialog s = summary(a);
        View v = s.requireView();
        // The margin must be a rupee amount starting with a nonzero digit, such as "₹1,234.50";
        // "₹0" or an empty label keeps the wait going.
        waitFor("the margin", () -> text(v, R.id.approxPrice).matches("₹[1-9][0-9,.]*"));
        type(v, R.id.basketName, "Month");
        // The rename is only sent once the main clock has moved on a second after typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor("the new name", () -> {
            synchronized (server.state) {
                return b.get("name").getAsString().equals("Month");
            }
        });
        click(v.findViewById(R.id.placeOrder));
        // Place-all turns the basket's one order into one real order for token 2885.
        waitToast("Order placed");
        synchronized (server.state) {
            assertEquals(1, user.orders.size());
            assertEquals("2885", user.orders.get(0).get("instrument_token").getAsString());
        }
        waitFor("the summary closed", () -> !s.isAdded());
        OrderSummaryDialog again = summary(a);
        settle();
        // After the summary closes, a second summary opens and stays shown once the pagers settle.
        assertTrue(again.isAdded());
    }

    @Test
    public void summaryClosedWithinASecondOfANameEditDoesNotCrash() {
        basket("Week", "2885");
        BasketActivity a = baskets();
        OrderSummaryDialog s = summary(a);
        type(s.requireView(), R.id.basketName, "Month");
        // Dismissed before the clock moves on, so the rename runs with the dialog already gone;
        // the test passes if nothing throws.
        s.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor("the summary closed", () -> !s.isAdded());
    }

    @Test
    public void basketIsDeletedAfterConfirmation() {
        basket("Week", "2885");
        BasketActivity a = baskets();
        OrderSummaryDialog s = summary(a);
        click(s.requireView().findViewById(R.id.deleteBasket));
        // Delete asks first, and only the confirm dialog's positive button removes the basket.
        click(shown(a, DeleteConfirmDialog.class).requireView().findViewById(R.id.positive));
        waitFor("the basket deleted", () -> {
            synchronized (server.state) {
                return user.baskets.isEmpty();
            }
        });
        // With the server's list empty, the pager ends with no tabs and the summary closes.
        waitFor("no tabs", () -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount() == 0);
        waitFor("the summary closed", () -> !s.isAdded());
    }

    private static String text(View root, int id) {
        // Reads a label's current text for matching.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
