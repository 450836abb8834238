/*
 * Receives Play Core's app update info and, when an update is available, starts a flexible or an
 * immediate update flow chosen by requestCode. The UpdateInstallListener supplies the
 * AppUpdateManager and the Activity, and is itself registered to receive install progress. Both of
 * its fields must be assigned before onSuccess runs, or Kotlin's uninitialized-property exception
 * is thrown. If the chosen update type is not allowed, nothing is registered or started.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts only when updateAvailability() returns UPDATE_AVAILABLE, and only for request codes 2541
 * and 2542. Any other code is ignored.
 */
public final class UpdateCompleteListener<ResultT> implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Also passed to registerListener, so this same object later receives the install state
     * changes.
     */
    public final UpdateInstallListener listener;
    public final int requestCode;

    public UpdateCompleteListener(UpdateInstallListener listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        UpdateInstallListener listener = this.listener;
        Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
        // A null listener fails here, before updateAvailability is checked.
        Objects.requireNonNull(listener);
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
            switch (requestCode) {
                case 2541: {
                    final UpdateInstallListener installListener = listener;
                    AppUpdateManager manager = installListener.appUpdateManager;
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached. The same pattern guards activity.
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    // Each branch passes the same update type, FLEXIBLE here and IMMEDIATE below, to
                    // isUpdateTypeAllowed and to startUpdateFlowForResult, together with its own
                    // request code.
                    boolean isAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
                    if (isAllowed) {
                        // registerListener is called before startUpdateFlowForResult in both branches.
                        manager.registerListener(installListener);
                        Activity activity = installListener.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        try {
                            // This request code is what the Activity receives back in
                            // onActivityResult, and it matches the branch that started the flow.
                            manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, 2541);
                        } catch (IntentSender.SendIntentException e) {
                            // On failure the stack trace is printed and the listener, already
                            // registered, stays registered.
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 2542: {
                    final UpdateInstallListener installListener = listener;
                    AppUpdateManager manager = installListener.appUpdateManager;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    boolean isAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                    if (isAllowed) {
                        manager.registerListener(installListener);
                        Activity activity = installListener.activity;
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        try {
                            manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 2542);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
    }
}
