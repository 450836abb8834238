/*
 * Coroutine body with the same behaviour as the pledge one: it sends the message "Please select
 * instrument" to the main thread and then calls the callback's onConfirm. create builds a new
 * instance with the same view model and callback, and invoke builds one and runs invokeSuspend
 * with Unit straight away.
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
        c = "in.bririlix.android.ui.bottomSheet.eDIS.EDisViewModel$getTPinRequestData$2",
        f = "EDisViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TPinRequestSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConfirmListener callback;
    public final EDisViewModel viewModel;

    public TPinRequestSuspend(EDisViewModel viewModel, ConfirmListener callback, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A new instance per call keeps each run tied to its own completion.
        return (Continuation<Unit>) (Continuation) new TPinRequestSuspend(this.viewModel, this.callback, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((TPinRequestSuspend) (Continuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result, so nothing is shown in that case.
        CoroutineUtils.throwOnFailure(result);
        Context context = this.viewModel.context;
        // The launch on GlobalScope returns without waiting. onConfirm is called right after,
        // possibly before the message is on screen.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null,
                new ShowMessageCoroutine(context, "Please select instrument", null), 2, null);
        this.callback.onConfirm();
        return Unit.INSTANCE;
    }
}
