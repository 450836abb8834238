/*
 * Coroutine body that, when it runs, shows the message "Please select instrument" and then calls
 * the callback's onConfirm. create copies the view model and the callback into a fresh instance
 * for each run, and invoke builds one and runs it at once with Unit.
 */
package app.edis.adapter;

import android.content.Context;

import app.config.ShowMessageCoroutine;
import app.common.ConfirmListener;
import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "in.bririlix.android.ui.bottomSheet.eDIS.EDisViewModel$ePledge$2",
        f = "EDisViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EPledgeSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConfirmListener callback;
    public final EDisViewModel viewModel;

    public EPledgeSuspend(EDisViewModel viewModel, ConfirmListener callback, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each invocation gets its own instance, bound to the completion it was given.
        return (Continuation<Unit>) (Continuation) new EPledgeSuspend(this.viewModel, this.callback, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((EPledgeSuspend) (Continuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as result is thrown here, before anything is shown.
        CoroutineUtils.throwOnFailure(result);
        Context context = this.viewModel.context;
        // The message is launched on the main dispatcher in GlobalScope and is not awaited.
        // onConfirm below can therefore run before the message appears, on whatever thread runs
        // this body.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null,
                new ShowMessageCoroutine(context, "Please select instrument", null), 2, null);
        this.callback.onConfirm();
        return Unit.INSTANCE;
    }
}
