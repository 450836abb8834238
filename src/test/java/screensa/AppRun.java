package screensa;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import app.config.Prefs;
import app.hydra.socket.HydraSocketHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.bririlix.android.ui.activity.splash.LaunchApp;

import tradingserver.TradingServer;

/**
 * Runs the app against the stand-in server started in this JVM: each test starts a fresh server (which points
 * trading.server and speedtest.url at itself) and ends the app's process-wide state (Koin, sticky events, feed).
 */
public abstract class AppRun {
    protected TradingServer server;

    @Before
    public void startServer() throws Exception {
        server = TradingServer.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.rudra.mudra.androidx-startup");
    }

    @After
    public void stopApp() throws Exception {
        for (ActivityController<?> c : LAUNCHED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        LAUNCHED.clear();
        if (HydraSocketHelper.isRunning) HydraSocketHelper.INSTANCE.onClose();
        EventBus.getDefault().removeAllStickyEvents();
        GlobalContext.stop();
        server.shutdown();
    }

    /** Runs the main looper until the condition holds; the app's requests finish on their own threads. */
    public static void until(String what, BooleanSupplier condition) {
        LaunchApp.until(what, condition);
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        until("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity to finish and returns the last activity it started. */
    public static Intent routed(Activity from) {
        until(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        assertNotNull(last);
        return last;
    }

    /** Starts the activity the intent names, through its whole start-up; earlier start requests are dropped. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /** The activities this test started: they are stopped at its end, which ends their event subscriptions. */
    static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    public static void waitToast(String text) {
        until("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void login(String loginId) {
        Prefs.putBoolean("isLoggedIn", true);
        Prefs.putString("login_id", loginId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    public static <T extends View> T view(View root, int id) {
        T v = root.findViewById(id);
        assertNotNull(v);
        return v;
    }
}
