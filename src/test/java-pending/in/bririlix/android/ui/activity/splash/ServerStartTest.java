package in.bririlix.android.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.config.AppState;
import app.config.Prefs;
import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.AppConfigResponse;
import in.bririlix.android.ui.activity.login.LoginActivity;
import in.bririlix.android.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tradingserver.TradingServer;

/** The start of a logged-in user reaches the trading server: config and user settings, or a 401 for a stale token. */
@RunWith(RobolectricTestRunner.class)
public class ServerStartTest {
    private TradingServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = TradingServer.start();
        app = RuntimeEnvironment.getApplication();
        AppState.userSettings = null;
        Prefs.putString("login_id", "DEMO01");
        Prefs.putBoolean("isLoggedIn", true);
        Prefs.putString("selected_theme", "theme_dark");
    }

    @After
    public void stop() throws Exception {
        LaunchApp.end();
        server.shutdown();
    }

    @Test
    public void startLoadsConfigAndUserSettingsFromTheServer() {
        synchronized (server.state) {
            Prefs.putString("user_auth_token", server.state.login(server.state.users.get("DEMO01")));
        }
        SplashActivity splash = LaunchApp.launch(app).get();

        Intent next = LaunchApp.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppConfigResponse config = AppDataBase.getInstance(app).getLocalDao().getConfig();
        assertEquals(server.state.config.get("support_url").getAsString(), config.getSupport_url());
        assertEquals(server.state.config.get("isOptionChainEnable").getAsBoolean(), config.isOptionChainEnable());
        assertEquals("DEMO01", AppState.userSettings.getClient_id());
        assertEquals(server.state.users.get("DEMO01").settings.get("subscription_type").getAsString(),
                AppState.userSettings.getSubscription_type());
    }

    @Test
    public void staleTokenIsAnswered401AndLogsTheUserOut() {
        Prefs.putString("user_auth_token", "stale-token");
        SplashActivity splash = LaunchApp.launch(app).get();

        Intent first = LaunchApp.nextStarted(splash);
        Intent second = LaunchApp.nextStarted(splash);
        Intent logout = (first.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? first : second;
        assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue((logout.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(LoginActivity.class.getName(), (logout == first ? second : first).getComponent().getClassName());
        assertNull(AppState.userSettings);
        assertFalse(Prefs.getBoolean("isLoggedIn"));
        assertEquals("", Prefs.getString("user_auth_token"));
        assertEquals("DEMO01", Prefs.getString("login_id"));
        assertEquals("theme_dark", Prefs.getString("selected_theme"));
    }
}
