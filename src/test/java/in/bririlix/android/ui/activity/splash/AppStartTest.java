/*
 * Drives a full start of the app for a user who is already logged in and checks that the market
 * feed lives only while the app is in front. The test logs DEMO01 in on the server and stores the
 * token and login flags in Prefs. It then launches through LaunchApp and checks that the feed
 * helper runs and that the splash hands over to MainActivity. Once the server counts one feed
 * connection, the splash is paused and stopped, and the server must count none.
 */
package in.bririlix.android.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.config.Prefs;
import app.hydra.socket.HydraSocketHelper;
import in.bririlix.android.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tradingserver.TradingServer;

/** The feed follows the logged-in app in and out of the foreground, from the launcher intent, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private TradingServer server;

    @Before
    public void startServer() throws Exception {
        server = TradingServer.start();
    }

    @After
    public void stop() throws Exception {
        // Closes the feed if a failed test left it open, before the server it talks to shuts down.
        LaunchApp.end();
        server.shutdown();
    }

    @Test
    public void feedRunsWhileTheLoggedInAppIsInTheForeground() throws Exception {
        String token;
        // The server's threads share server.state, so login runs under its lock; the token it
        // returns is what the app must present.
        synchronized (server.state) {
            token = server.state.login(server.state.users.get("DEMO01"));
        }
        // Together these three prefs make the splash take the logged-in path instead of the login
        // screen.
        Prefs.putBoolean("isLoggedIn", true);
        Prefs.putString("login_id", "DEMO01");
        Prefs.putString("user_auth_token", token);

        ActivityController<SplashActivity> splash = LaunchApp.launch(RuntimeEnvironment.getApplication());
        // This is checked before any looper run, so the feed must already be started by the
        // splash's setup.
        assertTrue(HydraSocketHelper.isRunning);
        Intent next = LaunchApp.nextStarted(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server counts connections on its own threads; until keeps running the main looper
        // while it polls that count.
        LaunchApp.until("the feed connection", () -> server.feed.connections("DEMO01") == 1);

        splash.pause().stop();
        // Moving the main clock on a second lets work posted with a delay after the stop run
        // before isRunning is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(HydraSocketHelper.isRunning);
        LaunchApp.until("the feed to close", () -> server.feed.connections("DEMO01") == 0);
    }
}
