package app.util;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.play.core.install.InstallState;

import app.common.CoroutineUtils;
import app.customview.UpdateSnackbarTask;

import p.a.a.k;
import p.job.t0;

public final class UpdateInstallListener implements t.e.a.c.a.d.b {
    public t.e.a.c.a.a.b appUpdateManager;
    public Activity activity;
    public int requestCode;

    @Override
    public void a(Object o) {
        InstallState state = (InstallState) o;
        y.o.c.h.e(state, "state");
        // In state 11 the toast always shows. The snackbar task is launched only when requestCode
        // is 2541.
        if (state.c() == 11) {
            if (requestCode == 2541) {
                Activity activity = this.activity;
                if (activity == null) {
                    y.o.c.h.j("activity");
                    throw null;
                }
                t.e.a.c.a.a.b manager = this.appUpdateManager;
                if (manager == null) {
                    y.o.c.h.j("appUpdateManager");
                    throw null;
                }
                y.o.c.h.e(activity, "activity");
                y.o.c.h.e(manager, "appUpdateManager");
                CoroutineUtils.launch(t0.e, k.b, null, new UpdateSnackbarTask(activity, manager, null), 2, null);
            }
            Activity activity = this.activity;
            if (activity == null) {
                y.o.c.h.j("activity");
                throw null;
            }
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, "Update downloaded", 1).show();
        } else if (state.c() == 4) {
            Activity activity = this.activity;
            if (activity == null) {
                y.o.c.h.j("activity");
                throw null;
            }
            Toast.makeText(activity, "Update installed", 1).show();
            t.e.a.c.a.a.b manager = this.appUpdateManager;
            if (manager == null) {
                y.o.c.h.j("appUpdateManager");
                throw null;
            }
            // e(this) is called only in state 4, after the toast.
            manager.e(this);
        }
    }
}
