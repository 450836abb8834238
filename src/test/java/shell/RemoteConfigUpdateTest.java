package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rudra.mudra.R;

import app.config.AppState;
import app.customview.SnackbarStyler;
import app.main.dashboard.RemoteConfigCompleteListener;
import in.bririlix.android.model.AdminMessage;
import in.bririlix.android.ui.activity.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import screensb.MarketSession;

/**
 * Remote config's admin message and force-update flag, and the in-app update through Play Core (issue 11): the
 * app's update manager is Play Core's fake one, which plays the Play Store's part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteConfigUpdateTest.FakeUpdates.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class RemoteConfigUpdateTest extends MarketSession {

    /** AppUpdateManagerFactory handing out the fake manager. */
    @Implements(AppUpdateManagerFactory.class)
    public static class FakeUpdates {
        static FakeAppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return manager;
        }
    }

    @Test
    public void availableUpdateIsDownloadedAndInstalledFromTheSnackbar() {
        FakeUpdates.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        FakeUpdates.manager.setUpdateAvailable(2);
        openMain();
        until("the update's confirmation", FakeUpdates.manager::isConfirmationDialogVisible);
        FakeUpdates.manager.userAcceptsUpdate();
        FakeUpdates.manager.downloadStarts();
        FakeUpdates.manager.downloadCompletes();
        waitToast("Update downloaded");
        until("the restart snackbar", () -> SnackbarStyler.currentSnackbar != null && SnackbarStyler.currentSnackbar.isShownOrQueued());
        click(SnackbarStyler.currentSnackbar.getView().findViewById(R.id.snackbar_action));
        assertTrue(FakeUpdates.manager.isInstallSplashScreenVisible());
        FakeUpdates.manager.installCompletes();
        waitToast("Update installed");
    }

    @Test
    public void remoteConfigPublishesTheAdminMessageAndForcesTheUpdate() {
        FakeUpdates.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        FakeUpdates.manager.setUpdateAvailable(2);
        MainActivity main = openMain();
        // The defaults offer the flexible update; the user declines it.
        until("the update's confirmation", FakeUpdates.manager::isConfirmationDialogVisible);
        FakeUpdates.manager.userRejectsUpdate();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, String> values = ReflectionHelpers.getField(config, "defaults");
        synchronized (values) {
            values.put("isForceUpdateEnable", "true");
            values.put("isAdminMessageEnable", "true");
            values.put("adminMessage", "Markets close early today, see https://trading.platform.example/holidays");
        }
        config.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener<Boolean>(main.getMainViewModel(), config));
        until("the immediate update", FakeUpdates.manager::isImmediateFlowVisible);
        AdminMessage message = AppState.adminMessage.getValue();
        assertTrue(message.isMessageEnable());
        assertEquals("Markets close early today, see https://trading.platform.example/holidays", message.getMessage());
    }
}
