/*
 * Shows a three-second snackbar saying one instrument was removed, with an UNDO action that passes
 * the click to the caller's listener. It is a Kotlin suspend lambda written out by hand: invoke
 * and create each build a new task bound to the given continuation. invokeSuspend does all the
 * work in one pass with no suspension.
 */
package app.customview;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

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
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation completion = (Continuation) obj2;
        // The work runs on a new task bound to the given continuation; this task only supplies its
        // fields.
        RemoveInstrumentSnackbarTask removeInstrumentSnackbarTask = new RemoveInstrumentSnackbarTask(activity, undoListener, completion);
        Unit unit = Unit.INSTANCE;
        removeInstrumentSnackbarTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes through throwOnFailure before any view work.
        CoroutineUtils.throwOnFailure(obj);

        // Anchored on the activity's content root; a positive duration such as 3000 is in
        // milliseconds, so 3 seconds.
        Snackbar snackbar =
            Snackbar.make(
                activity.findViewById(android.R.id.content),
                "1 instrument removed.",
                3000
            );
        // Snackbar dismisses itself after the action runs, so undo needs no dismiss call.
        snackbar.setAction("UNDO",
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RemoveInstrumentSnackbarTask.this.undoListener.onClick(view);
                }
            }
        );
        SnackbarStyler.styleSnackbar(SnackbarStyler.INSTANCE, activity, snackbar);
        snackbar.show();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The first argument is ignored; only the continuation differs from this task.
        return (Continuation<Unit>) (Continuation) new RemoveInstrumentSnackbarTask(activity, undoListener, completion);
    }

}
