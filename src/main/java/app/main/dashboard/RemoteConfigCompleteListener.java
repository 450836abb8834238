package app.main.dashboard;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.config.AppState;

import in.bririlix.android.model.AdminMessage;

import t.e.b.t.q.l;

public final class RemoteConfigCompleteListener<TResult> implements OnCompleteListener<Boolean> {
    public final t.e.b.t.g remoteConfig;
    public final MainViewModel viewModel;

    public RemoteConfigCompleteListener(MainViewModel viewModel, t.e.b.t.g remoteConfig) {
        this.viewModel = viewModel;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Runs whatever the fetch outcome, because the task result is never read. The values come from
     * what remote config currently holds.
     */
    @Override
    public final void onComplete(Task<Boolean> it) {
        final boolean forceEnabled = remoteConfig.a("isForceUpdateEnable");
        final boolean adminEnabled = remoteConfig.a("isAdminMessageEnable");
        // Read the active value first, then the default, else fall back to an empty string
        l handler = remoteConfig.h;
        String adminMessage = l.a(handler.a, "adminMessage");
        if (adminMessage == null) {
            adminMessage = l.a(handler.b, "adminMessage");
            if (adminMessage == null) {
                l.b("adminMessage", "String");
                adminMessage = "";
            }
        }
        // The admin message is published before the force-update flag. Each goes to its own
        // observable.
        AppState.adminMessage.h(new AdminMessage(adminEnabled, adminMessage));
        // This holds the force-update flag, not a speed measurement.
        viewModel.speedResult.h(Boolean.valueOf(forceEnabled));
    }
}
