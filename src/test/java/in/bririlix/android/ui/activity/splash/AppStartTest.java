package in.bririlix.android.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;

import com.rudra.mudra.R;

import app.config.Prefs;
import app.hydra.socket.HydraSocketHelper;
import app.splash.viewmodel.SplashViewModel;
import in.bririlix.android.MyApplication;
import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.ui.activity.login.LoginActivity;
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

/** Process start and the launcher intent, as Android starts the app, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private TradingServer server;

    @Before
    public void startServer() throws Exception {
        server = TradingServer.start();
    }

    @After
    public void stop() throws Exception {
        LaunchApp.end();
        server.shutdown();
    }

    @Test
    public void launcherIntentShowsSplashLoadsConfigAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertTrue(MyApplication.koinStarted);
        Prefs.putString("login_id", "DEMO01");
        assertEquals("DEMO01", app.getSharedPreferences("com.example.app_preferences", 0).getString("login_id", ""));

        SplashActivity splash = LaunchApp.launch(app).get();
        assertNotNull(splash.findViewById(R.id.splash));
        TypedValue background = new TypedValue();
        splash.getTheme().resolveAttribute(R.attr.dashboardItemBackground, background, true);
        assertEquals(0xFFFFFFFF, background.data);
        assertTrue(splash.presenterLazy.getValue() instanceof SplashViewModel);

        Intent next = LaunchApp.nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("https://trading.platform.example/support", AppDataBase.getInstance(app).getLocalDao().getConfig().getSupport_url());
        assertFalse(HydraSocketHelper.isRunning);
    }

    @Test
    public void feedRunsWhileTheLoggedInAppIsInTheForeground() throws Exception {
        String token;
        synchronized (server.state) {
            token = server.state.login(server.state.users.get("DEMO01"));
        }
        Prefs.putBoolean("isLoggedIn", true);
        Prefs.putString("login_id", "DEMO01");
        Prefs.putString("user_auth_token", token);

        ActivityController<SplashActivity> splash = LaunchApp.launch(RuntimeEnvironment.getApplication());
        assertTrue(HydraSocketHelper.isRunning);
        Intent next = LaunchApp.nextStarted(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        LaunchApp.until("the feed connection", () -> server.feed.connections("DEMO01") == 1);

        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(HydraSocketHelper.isRunning);
        LaunchApp.until("the feed to close", () -> server.feed.connections("DEMO01") == 0);
    }
}
