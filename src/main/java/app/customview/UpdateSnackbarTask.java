/*
 * Offers to finish an app update that has been downloaded by showing the shared SnackbarStyler
 * snackbar with a RESTART action that calls AppUpdateManager.completeUpdate. It is a Kotlin
 * suspend lambda written out by hand. invoke runs a new task bound to the given continuation,
 * create copies the activity and update manager, and invokeSuspend does the work in one pass.
 */
package app.customview;

import android.app.Activity;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "in.bririlix.android.customview.CustomSnackbar$makeUpdateSnackbar$1", f = "CustomSnackbar.kt", l = {}, m = "invokeSuspend")
public final class UpdateSnackbarTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Activity activity;
    public final AppUpdateManager updateManager;

    public UpdateSnackbarTask(Activity activity, AppUpdateManager updateManager, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation completion = (Continuation) obj2;
        // The new task does the work; this task only supplies its fields, and Unit is returned.
        UpdateSnackbarTask updateSnackbarTask = new UpdateSnackbarTask(activity, updateManager, completion);
        Unit unit = Unit.INSTANCE;
        updateSnackbarTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked before the snackbar is touched.
        CoroutineUtils.throwOnFailure(obj);

        SnackbarStyler styler = SnackbarStyler.INSTANCE;
        // Any previous shared snackbar is dismissed and a new one is built for this activity with
        // the update message, as SnackbarMakeTask does.
        SnackbarStyler.replaceSnackbar(activity, "An update has just been downloaded.");
        SnackbarStyler.currentSnackbar.setAction("RESTART",
            new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // completeUpdate asks Play Core to install the downloaded update, which
                    // restarts the app.
                    UpdateSnackbarTask.this.updateManager.completeUpdate();
                }
            }
        );
        // Styled before show, so it first appears with the styler's look.
        SnackbarStyler.styleSnackbar(styler, activity, SnackbarStyler.currentSnackbar);
        SnackbarStyler.currentSnackbar.show();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Only the continuation changes; the first argument is ignored.
        return (Continuation<Unit>) (Continuation) new UpdateSnackbarTask(activity, updateManager, completion);
    }
}
