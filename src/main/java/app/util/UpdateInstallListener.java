/*
 * Follows the install progress of an in-app update and tells the user. On DOWNLOADED it may launch
 * UpdateSnackbarTask on the main dispatcher in GlobalScope and then shows a toast. On INSTALLED it
 * shows a toast and unregisters itself from appUpdateManager. Every other status is ignored.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.common.CoroutineUtils;
import app.customview.UpdateSnackbarTask;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class UpdateInstallListener implements InstallStateUpdatedListener {
    /**
     * activity and appUpdateManager are assigned from outside, and reading either while it is null
     * throws Kotlin's uninitialized-property exception. requestCode defaults to 0, so the snackbar
     * task is not launched unless it is set to 2541.
     */
    public AppUpdateManager appUpdateManager;
    public Activity activity;
    public int requestCode;

    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // In state DOWNLOADED the toast always shows. The snackbar task is launched only when
        // requestCode is 2541.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            if (requestCode == 2541) {
                Activity activity = this.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                AppUpdateManager manager = this.appUpdateManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(manager, "appUpdateManager");
                // The job is started in GlobalScope rather than in a lifecycle scope, and the
                // activity and manager are handed to the task.
                CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new UpdateSnackbarTask(activity, manager, null), 2, null);
            }
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Toast.makeText(activity, "Update downloaded", Toast.LENGTH_LONG).show();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Toast.makeText(activity, "Update installed", Toast.LENGTH_LONG).show();
            // Until this point the listener stays registered through every earlier status,
            // including downloads that never reach INSTALLED.
            AppUpdateManager manager = this.appUpdateManager;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            // unregisterListener(this) is called only in state INSTALLED, after the toast.
            manager.unregisterListener(this);
        }
    }
}
