package in.bririlix.android.ui.activity.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.hydra.socket.HydraSocketHelper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import tradingserver.TradingServer;

/**
 * Starts the app the way Android does: the stand-in server, then the launcher intent, then each screen the app
 * opens, for as long as it opens new ones. Run with mvn -B test -Dtest=LaunchApp (-Dlaunch.seconds=N waits N
 * seconds for each next screen, 15 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        TradingServer server = TradingServer.start();
        try {
            Activity shown = launch(RuntimeEnvironment.getApplication()).get();
            System.out.println("Shown: " + shown.getClass().getName());
            while (true) {
                Intent next;
                try {
                    next = nextStarted(shown);
                } catch (AssertionError e) {
                    break;
                }
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                System.out.println("Shown: " + shown.getClass().getName());
            }
        } finally {
            end();
            server.shutdown();
        }
    }

    /**
     * Starts the process-wide parts Android starts before the first activity, then the launcher activity. The
     * device's networks get the type names a phone gives them (Robolectric leaves them null), so the app sees the
     * connected one.
     */
    public static ActivityController<SplashActivity> launch(Context app) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.rudra.mudra.androidx-startup");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        until("an activity started from " + from, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds; the app's requests run on their own threads. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 15);
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends what outlives the application object: the feed. */
    static void end() {
        if (HydraSocketHelper.isRunning) HydraSocketHelper.INSTANCE.onClose();
    }
}
