/*
 * Performs the UI step that AnimationEndCallback schedules. As a two-argument suspend lambda, it
 * reaches the fragment through the stored callback, shows resetTwoFa and hides progressBar. create
 * binds a fresh copy to a new completion. invokeSuspend does the work when the coroutine runs, and
 * invoke does the same steps at once without suspending.
 */
package app.zenbera;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "in.bririlix.android.ui.activity.login.zenbeRa.ZenbeRaFragment$onClick$1$onAnimationEnd$1",
        f = "ZenbeRaFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnAnimationEndContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Carried over to every copy that create makes, so each run changes the views of the same
    // fragment.
    public final AnimationEndCallback callback;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The incoming value is dropped; only the callback and the new completion reach the copy.
        return (Continuation<Unit>) (Continuation) new OnAnimationEndContinuation(this.callback, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        AnimationEndCallback endCallback = this.callback;
        completion.getContext();
        CoroutineUtils.throwOnFailure(unit);
        // Null comes back once the fragment has no view, and the check on the next line then
        // throws, so this must run while the view exists.
        RelativeLayout resetButton = (RelativeLayout) endCallback.fragment._$_findCachedViewById(R.id.resetTwoFa);
        Intrinsics.checkNotNullExpressionValue(resetButton, "resetTwoFa");
        resetButton.setVisibility(0);
        ProgressBar progressBar = (ProgressBar) endCallback.fragment._$_findCachedViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(8);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        CoroutineUtils.throwOnFailure(result);
        RelativeLayout resetButton = (RelativeLayout) this.callback.fragment._$_findCachedViewById(R.id.resetTwoFa);
        Intrinsics.checkNotNullExpressionValue(resetButton, "resetTwoFa");
        resetButton.setVisibility(0);
        ProgressBar progressBar = (ProgressBar) this.callback.fragment._$_findCachedViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(8);
        return Unit.INSTANCE;
    }

    public OnAnimationEndContinuation(AnimationEndCallback callback, Continuation completion) {
        // Arity 2 matches the two parameters of invoke; AnimationEndCallback passes a null
        // completion when it first builds the lambda for launch.
        super(2, completion);
        this.callback = callback;
    }
}
