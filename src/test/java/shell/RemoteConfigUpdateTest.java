/*
 * Tests the in-app update and the remote config switches that the app reads at start. The
 * Robolectric shadow FakeUpdates replaces AppUpdateManagerFactory.create, so the app receives the
 * FakeAppUpdateManager held in a static field, which each test fills before openMain. The tests
 * then drive the fake's update steps and read the app's toasts, snackbar and AppState.
 * instrumentedPackages lets Robolectric shadow a class from Play Core's appupdate package, which
 * it does not instrument by default.
 */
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
import in.bririlix.android.model.AdminMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import screensb.MarketSession;

/**
 * Remote config's admin message and force-update flag, and the in-app update through Play Core: the
 * app's update manager is Play Core's fake one, which plays the Play Store's part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteConfigUpdateTest.FakeUpdates.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class RemoteConfigUpdateTest extends MarketSession {

    /** AppUpdateManagerFactory handing out the fake manager. */
    @Implements(AppUpdateManagerFactory.class)
    public static class FakeUpdates {
        /**
         * Static because the shadowed create is static; it keeps the previous test's manager, so
         * each test sets a new one before the app asks for it.
         */
        static FakeAppUpdateManager manager;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return manager;
        }
    }

    @Test
    public void availableUpdateIsDownloadedAndInstalledFromTheSnackbar() {
        FakeUpdates.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Offers version code 2 as an available update.
        FakeUpdates.manager.setUpdateAvailable(2);
        openMain();
        // The confirmation dialog means the app chose the flexible flow; the fake then plays the
        // user accepting and the download running to its end.
        until("the update's confirmation", FakeUpdates.manager::isConfirmationDialogVisible);
        FakeUpdates.manager.userAcceptsUpdate();
        FakeUpdates.manager.downloadStarts();
        FakeUpdates.manager.downloadCompletes();
        waitToast("Update downloaded");
        until("the restart snackbar", () -> SnackbarStyler.currentSnackbar != null && SnackbarStyler.currentSnackbar.isShownOrQueued());
        // The snackbar's action completes the update, which the fake shows as its install splash
        // screen.
        click(SnackbarStyler.currentSnackbar.getView().findViewById(R.id.snackbar_action));
        assertTrue(FakeUpdates.manager.isInstallSplashScreenVisible());
        FakeUpdates.manager.installCompletes();
        waitToast("Update installed");
    }

    /** The console's values go back to the defaults', for the next test's app. */
    @After
    public void unpublish() {
        FirebaseRemoteConfig.publish("isForceUpdateEnable", "false");
        FirebaseRemoteConfig.publish("isAdminMessageEnable", "false");
        FirebaseRemoteConfig.publish("adminMessage", "");
    }

    @Test
    public void remoteConfigPublishesTheAdminMessageAndForcesTheUpdate() {
        FakeUpdates.manager = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        FakeUpdates.manager.setUpdateAvailable(2);
        // The broker turns the message and the forced update on in the console; the app fetches them as it starts.
        FirebaseRemoteConfig.publish("isForceUpdateEnable", "true");
        FirebaseRemoteConfig.publish("isAdminMessageEnable", "true");
        FirebaseRemoteConfig.publish("adminMessage", "Markets close early today, see https://trading.platform.example/holidays");
        openMain();
        // With the force flag on, the same available update opens the immediate flow instead of
        // the confirmation dialog.
        until("the immediate update", FakeUpdates.manager::isImmediateFlowVisible);
        AdminMessage message = AppState.adminMessage.getValue();
        assertTrue(message.isMessageEnable());
        assertEquals("Markets close early today, see https://trading.platform.example/holidays", message.getMessage());
    }
}
