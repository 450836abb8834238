/*
 * Shows a message on the shared SnackbarStyler snackbar, with an Ok action and the styler's look.
 * It is a Kotlin suspend lambda written out by hand. run and invokeSuspend do the work in one
 * pass, and invoke repeats the same steps on this task instead of building a copy. create copies
 * the activity and message onto a new task bound to a continuation.
 */
package app.customview;

import android.app.Activity;


import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Perform Snackbar.make operation in a coroutine
 */
@DebugMetadata(c = "in.bririlix.android.customview.CustomSnackbar$make$1", f = "CustomSnackbar.kt", l = {}, m = "invokeSuspend")
public final class SnackbarMakeTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Activity activity;
    public final String message;

    public SnackbarMakeTask(Activity activity, String message, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.message = message;
    }

    // A null continuation suits only run(), which never touches it.
    public SnackbarMakeTask(Activity activity, String message) {
        this(activity, message, null);
    }

    /** Shows the snackbar at once; call it on the main thread. */
    public final void run() {
        // Unit is passed as a normal previous result for the failure check.
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Unit unit = Unit.INSTANCE;
        // Uses the argument, not this task's completion; a null argument fails at getContext
        // below, whose result is unused.
        Continuation completion = (Continuation) obj2;
        Activity activity = this.activity;
        String message = this.message;
        completion.getContext();
        CoroutineUtils.throwOnFailure(unit);

        SnackbarStyler styler = SnackbarStyler.INSTANCE;
        // currentSnackbar is shared with UpdateSnackbarTask. Any previous snackbar is dismissed and
        // a new one is built for this activity and message.
        SnackbarStyler.replaceSnackbar(activity, message);
        // The Ok action is attached on every run.
        SnackbarStyler.currentSnackbar.setAction(
            "Ok",
            SnackbarDismissListener.INSTANCE
        );
        SnackbarStyler.styleSnackbar(
            styler,
            activity,
            SnackbarStyler.currentSnackbar
        );
        // Shown only after the action and styling are set, so it appears complete.
        SnackbarStyler.currentSnackbar.show();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Same steps as invoke, for callers that resume this task directly.
        CoroutineUtils.throwOnFailure(obj);

        SnackbarStyler styler = SnackbarStyler.INSTANCE;
        SnackbarStyler.replaceSnackbar(activity, message);
        // The Ok action dismisses whichever snackbar is current when it is clicked, through
        // SnackbarDismissListener.
        SnackbarStyler.currentSnackbar.setAction(
            "Ok",
            SnackbarDismissListener.INSTANCE
        );
        SnackbarStyler.styleSnackbar(
            styler,
            activity,
            SnackbarStyler.currentSnackbar
        );
        SnackbarStyler.currentSnackbar.show();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // The first argument is ignored; activity and message carry over.
        return (Continuation<Unit>) (Continuation) new SnackbarMakeTask(activity, message, completion);
    }

}
