package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rudra.mudra.R;

import app.about.AboutAppFragment;
import app.config.AppState;
import app.config.Prefs;
import app.hydra.socket.HydraSocketHelper;
import app.marketwatch.ui.MarketWatchFragment;
import app.orders.tabs.OrdersFragment;
import app.profile.ProfileFragment;
import in.bririlix.android.ui.activity.login.LoginActivity;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.activity.main.fragment.drawer.DrawerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screensb.MarketSession;

/** The main screen's shell: tabs, drawer, profile, about, logout and notification deep links (issue 11). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends MarketSession {

    @Test
    public void bottomTabsSwitchThePagerAndTheTitle() {
        MainActivity main = openMain();
        shown(main, MarketWatchFragment.class);
        ViewPager pager = main.findViewById(R.id.mainPager);
        assertEquals(1, pager.getCurrentItem());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_orders);
        until("the orders page", () -> pager.getCurrentItem() == 2);
        assertEquals("ORDERS", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
    }

    private RecyclerView drawer(MainActivity main) {
        DrawerFragment drawer = shown(main, DrawerFragment.class);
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
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://trading.platform.example/support?login_id=DEMO01", link.getDataString());

        click(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleView));
        shown(main, ProfileFragment.class);
        assertEquals("XXXXX1234F", AppState.profile.getValue().getPan_number());
        assertEquals("XXXXXXXX6789", AppState.profile.getValue().getBank_account_number());

        click(items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.titleView));
        shown(main, AboutAppFragment.class);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        MainActivity main = openMain();
        drawer(main);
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
    }
}
