/*
 * Runs when a Remote Config task finishes, reading the force-update flag, the admin message flag
 * and the admin message text. It posts the message to shared app state and the force-update flag
 * to the view model.
 */
package app.main.dashboard;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.config.AppState;

import in.bririlix.android.model.AdminMessage;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigCompleteListener<TResult> implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final MainViewModel viewModel;

    public RemoteConfigCompleteListener(MainViewModel viewModel, FirebaseRemoteConfig remoteConfig) {
        this.viewModel = viewModel;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> it) {
        // The values are read whatever the task's outcome, so a failed task still posts the active
        // or default values.
        final boolean forceEnabled = remoteConfig.getBoolean("isForceUpdateEnable");
        final boolean adminEnabled = remoteConfig.getBoolean("isAdminMessageEnable");
        // The active value, else the default, else an empty string
        String adminMessage = remoteConfig.getString("adminMessage");
        // postValue may be called off the main thread; observers get the value on the main thread.
        AppState.adminMessage.postValue(new AdminMessage(adminEnabled, adminMessage));
        viewModel.updateRequired.postValue(Boolean.valueOf(forceEnabled));
    }
}
