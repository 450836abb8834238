package ord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import app.hydra.socket.HydraSocketHelper;
import app.orders.tabs.OrdersFragment;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import screensb.MarketSession;
import tradingserver.ApiError;
import tradingserver.Market;
import tradingserver.User;

/** The signed-in user's main screen, and the ways to reach the order window and the orders tabs from it. */
public abstract class OrdSession extends MarketSession {
    protected MainActivity main;
    /** Activities this test started: they leave the event bus at the end (it outlives the test). */
    protected final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopActivities() {
        if (mainController != null) started.add(mainController);
        for (ActivityController<?> c : started) {
            if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
        }
    }

    /** The feed's close runs on its own thread; it must not reach the next test's socket. */
    @Override
    @After
    public void endApp() throws Exception {
        if (HydraSocketHelper.socket != null) HydraSocketHelper.socket.reconnectEnabled = false;
        super.endApp();
        long end = System.currentTimeMillis() + 3000;
        while (HydraSocketHelper.socket != null && HydraSocketHelper.socket.socket != null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
    }

    /** Waits as a user does: the main thread's clock moves on with the wait (the order window debounces its requests). */
    protected static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Details of watchlist row i (0 is NSE RELIANCE-EQ, 1 TCS-EQ). */
    protected InstrumentDetailFragment details(int row) {
        if (main == null) main = openMain();
        return instrumentDetails(main, row);
    }

    /** The order window from the details' Buy (or Sell) button, once the scrip info has filled the quantity. */
    protected OrderWindowFragment window(int row, boolean buy) {
        InstrumentDetailFragment d = details(row);
        click(d.requireView().findViewById(buy ? R.id.buy : R.id.sell));
        OrderWindowFragment w = shown(main, OrderWindowFragment.class);
        until("the board lot", () -> edit(w.requireView(), R.id.qty).getText().length() > 0);
        scripInfo(w);
        return w;
    }

    /** Waits for the window's scrip info: until it comes, submit has no listener. */
    protected static void scripInfo(OrderWindowFragment w) {
        until("the scrip info", () -> ReflectionHelpers.getField(w, "eltaLin") != null);
    }

    /** An order placed on the server for DEMO01 before the app starts (a buy below the last price stays open). */
    protected JsonObject placed(String token, String side, int quantity, double price) {
        User u = server.state.users.get("DEMO01");
        JsonObject body = new JsonObject();
        body.addProperty("exchange", "NSE");
        body.addProperty("instrument_token", token);
        body.addProperty("order_side", side);
        body.addProperty("quantity", quantity);
        body.addProperty("price", price);
        body.addProperty("order_type", "LIMIT");
        body.addProperty("product", "MIS");
        body.addProperty("validity", "DAY");
        try {
            synchronized (server.state) {
                return Market.place(server.state, u, body, "REGULAR");
            }
        } catch (ApiError e) {
            throw new AssertionError(e);
        }
    }

    /** The orders tab of the bottom navigation, then its page (0 pending, 1 complete, 2 trades, 3 GTT when the config enables it). */
    protected <T extends Fragment> T ordersPage(int page, Class<T> type) {
        if (main == null) main = openMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_orders);
        settle();
        OrdersFragment orders = shown(main, OrdersFragment.class);
        ViewPager pager = orders.requireView().findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        settle();
        return shown(main, type);
    }

    /** The list once it holds n rows, laid out. */
    protected static RecyclerView rows(Fragment f, int listId, int n) {
        until(n + " rows", () -> {
            RecyclerView list = f.requireView().findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
        return laidOut(f.requireView().findViewById(listId));
    }

    /** Lets the pagers' smooth scrolls finish (the main looper's clock only moves when asked). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static EditText edit(View root, int id) {
        return root.findViewById(id);
    }

    protected static void type(View root, int id, String text) {
        edit(root, id).setText(text);
    }
}
