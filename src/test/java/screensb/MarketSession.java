package screensb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import app.config.AppState;
import app.config.Prefs;
import app.hydra.socket.HydraSocketHelper;
import app.marketwatch.ui.MarketWatchFragment;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.activity.splash.LaunchApp;
import in.bririlix.android.ui.activity.splash.SplashActivity;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tradingserver.TradingServer;
import tradingserver.User;

/**
 * A signed-in user of the stand-in server (started in this JVM) opening the app from the launcher: the splash loads
 * the config and opens the main screen.
 */
public abstract class MarketSession {
    protected TradingServer server;
    protected User user;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startServer() throws Exception {
        server = TradingServer.start();
        // A new process has no pinned instruments yet: the previous test's list is not handed to this test's app.
        ReflectionHelpers.setField(AppState.pinnedInstruments, "mData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
        ReflectionHelpers.setField(AppState.pinnedInstruments, "mVersion", -1);
        AppState.slowInternet.setValue(false);
    }

    @After
    public void endApp() throws Exception {
        if (mainController != null) mainController.pause().stop().destroy();
        // Lets results still on their way reach the main thread: a LiveData whose posted value is dropped with the
        // looper at the test's end takes no later posts.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (HydraSocketHelper.isRunning) HydraSocketHelper.INSTANCE.onClose();
        EventBus.getDefault().removeAllStickyEvents();
        GlobalContext.stop();
        server.shutdown();
    }

    /** Signs DEMO01 in on the server, keeps the session as the login screen does, and starts the app. */
    protected MainActivity openMain() {
        mainController = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        return mainController.get();
    }

    /** The intent the splash opens the main screen with, for DEMO01 signed in. */
    protected Intent mainIntent() {
        user = server.state.users.get("DEMO01");
        Prefs.putString("user_auth_token", server.state.login(user));
        Prefs.putString("login_id", user.login_id);
        Prefs.putBoolean("isLoggedIn", true);
        SplashActivity splash = LaunchApp.launch(RuntimeEnvironment.getApplication()).get();
        Intent[] next = new Intent[1];
        until("the main screen", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the details of watchlist row i (0 is NSE RELIANCE-EQ, 1 TCS-EQ). */
    protected InstrumentDetailFragment instrumentDetails(MainActivity main, int row) {
        MarketWatchFragment mw = shown(main, MarketWatchFragment.class);
        until("the watchlist rows", () -> {
            RecyclerView list = mw.requireView().findViewById(R.id.marketWatches);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 6;
        });
        click(laidOut(mw.requireView().findViewById(R.id.marketWatches)).findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.background));
        return shown(main, InstrumentDetailFragment.class);
    }

    /** Runs the main looper until the condition holds; requests and the feed run on their own threads. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitToast(String text) {
        until("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The fragment of this type, searched through every fragment manager below the activity. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        until(type.getSimpleName(), () -> {
            T f = find(activity, type);
            found[0] = f;
            return f != null && f.getView() != null;
        });
        @SuppressWarnings("unchecked") T f = (T) found[0];
        return f;
    }

    /** Text of the view with this id in row i of the list. */
    public static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Lays the list out so its holders exist. */
    public static RecyclerView laidOut(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Activity activityOf(View v) {
        return (Activity) ((ViewGroup) v.getRootView()).getContext();
    }
}
