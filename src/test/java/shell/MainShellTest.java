/*
 * Tests the main screen's frame around its pages, built on MarketSession's helpers: the bottom
 * tabs and pager, the drawer's entries and logout, intents that notifications deliver to the
 * splash or the main activity, and the network watch that shows snackbars and loads the tabs.
 * Network state is set through Robolectric's ConnectivityManager shadow. In the slow-network case
 * a MockWebServer with a throttled body serves the speed test. Activity switches are checked from
 * the intents Robolectric records as started, and an activity is launched by hand where a test
 * carries on in it.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rudra.mudra.R;

import app.about.AboutAppFragment;
import app.config.AppState;
import app.config.Prefs;
import app.customview.SnackbarStyler;
import app.hydra.socket.HydraSocketHelper;
import app.marketwatch.ui.MarketWatchFragment;
import app.notifications.viewmodel.NotificationFragment;
import app.orders.tabs.OrdersFragment;
import app.profile.ProfileFragment;
import in.bririlix.android.ui.activity.authValidation.AuthValidationActivity;
import in.bririlix.android.ui.activity.login.LoginActivity;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.model.ModifyOrderParams;
import in.bririlix.android.ui.activity.main.fragment.drawer.DrawerFragment;
import in.bririlix.android.ui.activity.splash.SplashActivity;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import screensa.LoginJobsTest;
import screensb.MarketSession;

/** The main screen's shell: tabs, drawer, profile, about, logout and notification deep links. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends MarketSession {

    @Test
    public void bottomTabsSwitchThePagerAndTheTitle() {
        MainActivity main = openMain();
        shown(main, MarketWatchFragment.class);
        ViewPager pager = main.findViewById(R.id.mainPager);
        // The pager opens on page 1, the watchlist; selecting the orders tab moves it to page 2
        // and sets the toolbar title in capitals.
        assertEquals(1, pager.getCurrentItem());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_orders);
        until("the orders page", () -> pager.getCurrentItem() == 2);
        assertEquals("ORDERS", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
    }

    private RecyclerView drawer(MainActivity main) {
        DrawerFragment drawer = shown(main, DrawerFragment.class);
        // The drawer is used once the profile's name and client id fill its header; laidOut makes
        // its rows available by adapter position.
        until("the profile in the drawer", () -> "Demo Trader".equals(((TextView) drawer.requireView().findViewById(R.id.username)).getText().toString()));
        assertEquals("DEMO01", ((TextView) drawer.requireView().findViewById(R.id.clientId)).getText().toString());
        return laidOut(drawer.requireView().findViewById(R.id.drawerItems));
    }

    @Test
    public void drawerEntriesOpenTheirLinkProfileAndAbout() {
        MainActivity main = openMain();
        RecyclerView items = drawer(main);
        assertEquals(3, items.getAdapter().getItemCount());
        click(items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleView));
        // getNextStartedActivity takes the next intent Robolectric recorded as started; the first
        // entry opens a support page as an ACTION_VIEW intent, with the user's login id in the
        // query.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://trading.platform.example/support?login_id=DEMO01", link.getDataString());

        click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleView));
        shown(main, ProfileFragment.class);
        // The profile's PAN and bank account number arrive masked, with only their last characters
        // shown.
        assertEquals("XXXXX1234F", AppState.profile.getValue().getPan_number());
        assertEquals("XXXXXXXX6789", AppState.profile.getValue().getBank_account_number());

        click(items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.titleView));
        shown(main, AboutAppFragment.class);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        MainActivity main = openMain();
        drawer(main);
        // The token is read before logout, which clears it from Prefs; it is then used to check
        // that the server no longer knows the session.
        String token = Prefs.getString("user_auth_token");
        click(find(main, DrawerFragment.class).requireView().findViewById(R.id.logout));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(HydraSocketHelper.isRunning);
        // The stored data is cleared but the login id is written back.
        until("the session to end", () -> Prefs.getString("user_auth_token").isEmpty() && "DEMO01".equals(Prefs.getString("login_id")));
        synchronized (server.state) {
            assertTrue(server.state.userByToken(token) == null);
        }
    }

    @Test
    public void orderUpdateNotificationOpensTheOrders() {
        MainActivity main = openMain();
        shown(main, MarketWatchFragment.class);
        mainController.newIntent(new Intent(main, MainActivity.class).putExtra("todo", AppState.TODO_ORDER_UPDATE));
        shown(main, OrdersFragment.class);
        assertEquals("Orders", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
        // back restores the title of the tab below
        main.onBackPressed();
        assertEquals("WATCHLIST", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void notificationTapsOpenThePriceAlertsTheOrderWindowAndALink() {
        shown(openMain(), MarketWatchFragment.class);
        // The first main activity is taken down so that the notification path below starts again
        // from the splash.
        mainController.pause().stop().destroy();
        // The user now has an mPin and taps a price alert: the splash asks for it, then the main screen opens.
        Prefs.putString("authValidationType", "authMPin");
        // The stored mPin has the form of a list of digits; entering 123456 on the unlock screen
        // matches it.
        Prefs.putString("user_mpin", "[1, 2, 3, 4, 5, 6]");
        SplashActivity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("title", "Price Alert").putExtra("body", "INFY crossed 1520"));
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the intent
        // out; getNextStartedActivity removes the intent from Robolectric's record, so it is kept
        // from the first non-null read.
        until("the mPin screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        AuthValidationActivity unlock = launch(AuthValidationActivity.class, next[0]);
        LoginJobsTest.enterPin(unlock, "123456");
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(unlock).getNextStartedActivity()).setup();
        MainActivity main = mainController.get();
        // A Price Alert title with no order extra opens notifications on page 1, under its own
        // toolbar title.
        assertEquals(1, shown(main, NotificationFragment.class).requireArguments().getInt("currentPage"));
        assertEquals("Notifications", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
        ModifyOrderParams sell = new ModifyOrderParams(1, 812.45, "CNC", "NSE", "3045", "SBIN-EQ", 812.45, "LIMIT", false, "SELL");
        // Adding an order_param extra turns the same Price Alert into an order window, and the
        // SELL side gives the window type windowSell.
        mainController.newIntent(new Intent(main, MainActivity.class).putExtra("title", "Price Alert")
                .putExtra("body", "SBIN above 800").putExtra("order_param", sell));
        OrderWindowFragment window = shown(main, OrderWindowFragment.class);
        assertEquals("windowSell", window.requireArguments().getString("type"));
        window.dismiss();
        mainController.newIntent(new Intent(main, MainActivity.class).putExtra("title", "News")
                .putExtra("body", "Read https://trading.platform.example/news today"));
        // A body holding a link opens only the link itself, without the words around it.
        assertEquals("https://trading.platform.example/news", shadowOf(main).getNextStartedActivity().getDataString());
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The device's networks connect, and Android tells the registered callbacks. */
    private static void networkComesBack() {
        // Both are set: each network is marked connected for code that reads NetworkInfo, and each
        // registered callback is told that a network is available, for code that listens.
        for (NetworkInfo n : connectivity().getAllNetworkInfo()) shadowOf(n).setConnectionStatus(NetworkInfo.State.CONNECTED);
        for (ConnectivityManager.NetworkCallback c : shadowOf(connectivity()).getNetworkCallbacks()) c.onAvailable(ShadowNetwork.newInstance(1));
    }

    @Test
    public void offlineStartLoadsTheTabsWhenTheNetworkComesBack() {
        Intent intent = mainIntent();
        // The networks are disconnected before the activity is built, so its startup already finds
        // the device offline.
        for (NetworkInfo n : connectivity().getAllNetworkInfo()) shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainController.get();
        until("the offline snackbar", () -> SnackbarStyler.currentSnackbar != null && SnackbarStyler.currentSnackbar.isShownOrQueued());
        assertEquals("Network unavailable", ((TextView) SnackbarStyler.currentSnackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        // A null pager adapter shows that the tabs have not loaded while offline.
        assertNull(((ViewPager) main.findViewById(R.id.mainPager)).getAdapter());
        networkComesBack();
        shown(main, MarketWatchFragment.class);
        until("the snackbar gone", () -> !SnackbarStyler.currentSnackbar.isShownOrQueued());
        // The speed test downloads the stand-in's file and reports its figure.
        until("the measured speed", () -> !ShadowLog.getLogsForTag("Internet_upload_speed").isEmpty());
    }

    /** The text view under this view that shows this text. */
    private static TextView showing(View v, String text) {
        // Searches the view tree depth first and returns the first TextView whose text equals text
        // exactly, or null if no view shows it; the loop condition also skips views that are not
        // ViewGroups.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void slowDownloadShowsTheSlowInternetSnackbar() throws Exception {
        MockWebServer slow = new MockWebServer();
        // The 16384-byte body is sent in 4096-byte pieces with 250 ms between them, so 4 pieces
        // take about a second, roughly 16 KB/s.
        slow.enqueue(new MockResponse().setBody(new Buffer().write(new byte[16384])).throttleBody(4096, 250, TimeUnit.MILLISECONDS));
        slow.start();
        try {
            MainActivity main = openMain();
            // Set after openMain and before the network comes back, so the download that
            // networkComesBack sets off goes to the slow server.
            System.setProperty("speedtest.url", slow.url("/1M.iso").toString());
            networkComesBack();
            String warning = "You may get some delay due to slow internet. Kindly switch to good network.";
            // The warning is found as text anywhere in the window's views, not through
            // SnackbarStyler.currentSnackbar.
            until("the slow-internet snackbar", () -> showing(main.getWindow().getDecorView(), warning) != null);
        } finally {
            slow.shutdown();
        }
    }
}
