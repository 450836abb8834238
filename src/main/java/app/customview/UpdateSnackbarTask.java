package app.customview;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.common.CoroutineUtils;

import p.job.CoroutineScope;

import y.Unit;
import y.m.Continuation;
import y.m.j.a.DebugMetadata;
import y.m.j.a.SuspendLambda;
import y.o.b.Function2;

@DebugMetadata(c = "in.bririlix.android.customview.CustomSnackbar$makeUpdateSnackbar$1", f = "CustomSnackbar.kt", l = {}, m = "invokeSuspend")
public final class UpdateSnackbarTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Activity activity;
    public final t.e.a.c.a.a.b updateManager;

    public UpdateSnackbarTask(Activity activity, t.e.a.c.a.a.b updateManager, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        // Unlike SnackbarMakeTask, a fresh instance bound to the completion runs the body.
        UpdateSnackbarTask updateSnackbarTask = new UpdateSnackbarTask(activity, updateManager, completion);
        Unit unit = Unit.a;
        updateSnackbarTask.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        CoroutineUtils.throwOnFailure(obj);

        SnackbarStyler styler = SnackbarStyler.INSTANCE;
        // Any existing shared snackbar is reused with its old text; the update message is used
        // only when none exists.
        if (SnackbarStyler.currentSnackbar == null) {
            SnackbarStyler.currentSnackbar = Snackbar.j(
                activity.findViewById(android.R.id.content),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            );
        }
        // The RESTART action is attached even to a reused snackbar, such as one built by
        // SnackbarMakeTask.
        SnackbarStyler.currentSnackbar.k("RESTART",
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener captures this task, so updateManager is reached after the task
                    // has finished.
                    UpdateSnackbarTask.this.updateManager.a();
                }
            }
        );
        SnackbarStyler.styleSnackbar(styler, activity, SnackbarStyler.currentSnackbar);
        SnackbarStyler.currentSnackbar.l();
        return Unit.a;
    }

    @Override
    public final Continuation<Unit> e(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateSnackbarTask(activity, updateManager, completion);
    }
}
