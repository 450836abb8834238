package app.util;

import android.app.Activity;

import java.util.Objects;

/**
 * Acts only when o() returns 2, and only for request codes 2541 and 2542. Any other code is
 * ignored.
 */
public final class UpdateCompleteListener<ResultT> implements t.e.a.c.a.h.b {
    public final UpdateInstallListener listener;
    public final int requestCode;

    public UpdateCompleteListener(UpdateInstallListener listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Object o) {
        t.e.a.c.a.a.a appUpdateInfo = (t.e.a.c.a.a.a) o;
        UpdateInstallListener listener = this.listener;
        y.o.c.h.d(appUpdateInfo, "appUpdateInfo");
        // appUpdateManager and activity on the listener must be assigned before this runs.
        // Otherwise the checks below throw a NullPointerException via throw null.
        Objects.requireNonNull(listener);
        if (appUpdateInfo.o() == 2)
            switch (requestCode) {
                case 2541: {
                    final UpdateInstallListener installListener = listener;
                    t.e.a.c.a.a.b manager = installListener.appUpdateManager;
                    if (manager == null) {
                        y.o.c.h.j("appUpdateManager");
                        throw null;
                    }
                    // Each branch passes the same integer, 0 here and 1 below, to c.c and to d,
                    // together with its own request code.
                    boolean isAllowed = appUpdateInfo.j(t.e.a.c.a.a.c.c(0)) == null ? false : true;
                    if (isAllowed) {
                        // c is called before d in both branches.
                        manager.c(installListener);
                        Activity activity = installListener.activity;
                        if (activity == null) {
                            y.o.c.h.j("activity");
                            throw null;
                        }
                        manager.d(appUpdateInfo, 0, activity, 2541);
                    }
                    break;
                }
                case 2542: {
                    final UpdateInstallListener installListener = listener;
                    t.e.a.c.a.a.b manager = installListener.appUpdateManager;
                    if (manager == null) {
                        y.o.c.h.j("appUpdateManager");
                        throw null;
                    }
                    boolean isAllowed = appUpdateInfo.j(t.e.a.c.a.a.c.c(1)) != null;
                    if (isAllowed) {
                        manager.c(installListener);
                        Activity activity = installListener.activity;
                        if (activity == null) {
                            y.o.c.h.j("activity");
                            throw null;
                        }
                        manager.d(appUpdateInfo, 1, activity, 2542);
                    }
                    break;
                }
            }
    }
}
