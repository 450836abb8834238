package in.bririlix.android;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import app.customview.SnackbarStyler;
import app.holdings.ui.HoldingsFragment;
import app.hydra.socket.HydraSocketHelper;
import app.hydra.socket.MarketFeedSocket;
import app.portfolio.position.PositionFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android starts the app in a new process, where no Koin application exists yet and the process lifecycle has seen
 * no activity; Robolectric runs every test's application in one JVM. So before each test's application is created,
 * the previous test's Koin and event bus are dropped and the process lifecycle and app start-up begin anew.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.stop();
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        ReflectionHelpers.setField(owner, "registry", new LifecycleRegistry(owner));
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The previous test's feed socket went with its process: it must not reconnect into this one.
        MarketFeedSocket socket = HydraSocketHelper.socket;
        if (socket != null) {
            socket.reconnectEnabled = false;
            socket.cancelReconnect();
        }
        ReflectionHelpers.<AtomicBoolean>getStaticField(LifecycleDispatcher.class, "initialized").set(false);
        // Its feed subscriptions, snackbar, position selection and holdings' MTM/P&L choice went with it too.
        HydraSocketHelper.subscribedInstruments.clear();
        HydraSocketHelper.subscribedQuotes.clear();
        SnackbarStyler.currentSnackbar = null;
        PositionFragment.selectionMode = false;
        HoldingsFragment.Companion.setValueMode(HoldingsFragment.ValueMode.MTM);
    }
}
