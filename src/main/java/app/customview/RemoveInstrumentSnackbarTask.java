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

@DebugMetadata(c = "in.bririlix.android.customview.CustomSnackbar$removeInstrumentSnackbar$1", f = "CustomSnackbar.kt", l = {}, m = "invokeSuspend")
public final class RemoveInstrumentSnackbarTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Activity activity;
    public final View.OnClickListener undoListener;

    public RemoveInstrumentSnackbarTask(Activity activity, View.OnClickListener undoListener, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.undoListener = undoListener;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        // A fresh instance bound to the completion runs the body, as in UpdateSnackbarTask.
        RemoveInstrumentSnackbarTask removeInstrumentSnackbarTask = new RemoveInstrumentSnackbarTask(activity, undoListener, completion);
        Unit unit = Unit.a;
        removeInstrumentSnackbarTask.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        CoroutineUtils.throwOnFailure(obj);

        // A local snackbar is built on each run and currentSnackbar is left untouched, so repeated
        // removals give separate snackbars. 3000 is a custom duration in milliseconds.
        Snackbar snackbar =
            Snackbar.j(
                activity.findViewById(android.R.id.content),
                "1 instrument removed.",
                3000
            );
        snackbar.k("UNDO",
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The clicked action view is passed straight through to undoListener.
                    RemoveInstrumentSnackbarTask.this.undoListener.onClick(view);
                }
            }
        );
        SnackbarStyler.styleSnackbar(SnackbarStyler.INSTANCE, activity, snackbar);
        snackbar.l();
        return Unit.a;
    }

    @Override
    public final Continuation<Unit> e(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RemoveInstrumentSnackbarTask(activity, undoListener, completion);
    }

}
