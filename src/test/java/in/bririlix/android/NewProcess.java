package in.bririlix.android;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Android starts the app in a new process, where no Koin application exists yet; Robolectric runs every test's
 * application in one JVM. So before each test's application is created, the previous test's Koin is stopped.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.stop();
    }
}
