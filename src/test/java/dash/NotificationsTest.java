/*
 * Exercises the notifications screen and the admin-message list against the session's trading
 * server. The first test makes the server fire an alert, then follows it through to the app. It
 * checks that opening notifications marks it seen on the server, that the alerts tab lists it,
 * that its buy button opens the order window, and that clearing empties the server and AppState.
 * The second waits for the live feed before placing an order, so the update arrives over it. The
 * third seeds an older admin message and checks the list ordering and timestamps.
 */
package dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.admin.AdminMessageFragment;
import app.config.AppState;
import app.hydra.socket.HydraSocketHelper;
import app.notification.alerts.NotificationAlertFragment;
import app.notification.orders.NotificationOrdersFragment;
import app.notifications.viewmodel.NotificationFragment;
import in.bririlix.android.model.ModifyOrderParams;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screensb.MarketSession;
import tradingserver.Market;

/** The notifications screen (alert and order notifications, seen, cleared) and the admin messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends MarketSession {

    @Test
    public void aFiredAlertIsListedMarkedSeenAndCleared() {
        // The flag is reset so the test can wait for the app's first alert load before opening
        // notifications.
        AppState.alertsLoaded.setValue(false); // not loaded yet in this app
        user = server.state.users.get("DEMO01");
        AlertsTest.alert(user, server.state, 800.0);
        // The server watches its alerts from its start: no alert request has reached it before this price move.
        synchronized (server.state) {
            // Moving the price to 815, above the 800 threshold, makes the server fire the alert
            // and record a notification for the user.
            Market.setPrice(server.state, server.state.instrument("NSE", "3045"), 815.0);
        }
        // This is the server-side notification object itself, so its seen flag can be checked
        // after the app opens the screen.
        JsonObject fired = user.notifications.get(0);
        MainActivity main = openMain();
        until("the dashboard's alerts", () -> Boolean.TRUE.equals(AppState.alertsLoaded.getValue()));
        shadowOf(main).clickMenuItem(R.id.menu_notification);
        NotificationFragment screen = shown(main, NotificationFragment.class);
        // Opening the notifications screen must mark the fired notification as seen on the server.
        until("seen on the server", () -> {
            synchronized (server.state) {
                return fired.get("seen").getAsBoolean();
            }
        });
        ((ViewPager) screen.requireView().findViewById(R.id.viewPager)).setCurrentItem(1);
        NotificationAlertFragment alerts = shown(main, NotificationAlertFragment.class);
        until("the alert notification", () -> {
            RecyclerView list = alerts.requireView().findViewById(R.id.alertNotifications);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = laidOut(alerts.requireView().findViewById(R.id.alertNotifications));
        assertEquals("SBIN-EQ", text(list, 0, R.id.tradingSymbol));
        // The buy button must open the order window as a buy for the alert's instrument.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buy));
        OrderWindowFragment window = shown(main, OrderWindowFragment.class);
        assertEquals("windowBuy", window.requireArguments().getString("type"));
        assertEquals("SBIN-EQ", ((ModifyOrderParams) window.requireArguments().getParcelable("modifyOrder")).getTrade_symbol());
        window.dismiss();

        // Clearing must empty both the server's list and the app's AppState.notifications.
        shadowOf(main).clickMenuItem(R.id.menu_clear_notification);
        until("the cleared notifications", () -> {
            synchronized (server.state) {
                return user.notifications.isEmpty();
            }
        });
        until("the emptied list", () -> AppState.notifications.getValue().isEmpty());
    }

    @Test
    public void anOrderUpdateFromTheFeedIsListedInTheOrdersTab() throws Exception {
        MainActivity main = openMain();
        // The feed must be running with exactly one connection for the demo user before the order
        // is placed, so its update is pushed over a live socket.
        until("the feed", () -> HydraSocketHelper.isRunning && server.feed.connections("DEMO01") == 1);
        JsonObject order = new JsonObject();
        order.addProperty("exchange", "NSE");
        order.addProperty("order_type", "MARKET");
        order.addProperty("instrument_token", "2885");
        order.addProperty("quantity", 2);
        order.addProperty("price", 0.0);
        order.addProperty("trigger_price", 0.0);
        order.addProperty("order_side", "BUY");
        order.addProperty("validity", "DAY");
        order.addProperty("product", "MIS");
        synchronized (server.state) {
            Market.place(server.state, user, order, "REGULAR");
        }
        // The orders tab is expected without turning the pager, and it must list at least one
        // notification.
        shadowOf(main).clickMenuItem(R.id.menu_notification);
        NotificationOrdersFragment orders = shown(main, NotificationOrdersFragment.class);
        until("the order notification", () -> {
            RecyclerView list = orders.requireView().findViewById(R.id.orderNotifications);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void anAdminMessageTapShowsTheMessagesNewestFirst() {
        user = server.state.users.get("DEMO01");
        synchronized (server.state) {
            // An older admin message is seeded with a fixed generated_at, so a newer one will be
            // listed ahead of it.
            JsonObject old = new JsonObject();
            old.addProperty("id", server.state.nextId());
            old.addProperty("type", "admin");
            old.addProperty("generated_at", 1700000000L);
            JsonObject data = new JsonObject();
            data.addProperty("title", "Holiday");
            data.addProperty("message", "Markets closed on Friday");
            old.add("data", data);
            user.adminMessages.add(old);
        }
        MainActivity main = openMain();
        mainController.newIntent(new Intent().putExtra("todo", AppState.TODO_ADMIN_MESSAGE));
        AdminMessageFragment messages = shown(main, AdminMessageFragment.class);
        until("the messages", () -> {
            RecyclerView list = messages.requireView().findViewById(R.id.messageRecyclerView);
            // Two rows are expected: the seeded message and one whose text contains Welcome.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = laidOut(messages.requireView().findViewById(R.id.messageRecyclerView));
        // Newest first puts the seeded message at row 1; its timestamp is checked against a fixed
        // rendering of its generated_at.
        assertEquals("15-11-2023 03:43:20", text(list, 1, R.id.timestamp));
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Welcome"));
        assertTrue(texts(list.findViewHolderForAdapterPosition(1).itemView).contains("Markets closed on Friday"));
    }

    /**
     * Concatenates the text of every TextView under v, each followed by a newline, in child order,
     * so a row with a title and a message yields "title\nmessage\n". Leaves that are neither
     * TextViews nor groups add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}
