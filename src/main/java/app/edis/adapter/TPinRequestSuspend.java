package app.edis.adapter;

import android.content.Context;

import app.config.ShowMessageCoroutine;
import app.common.ConfirmCallback;
import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;
import p.job.t0;

import y.o.b.p_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body for the TPIN request step. It starts the "Please select instrument" message and
 * then calls onConfirm on the callback.
 */
@y.m.j.a.e(
        c = "in.bririlix.android.ui.bottomSheet.eDIS.EDisViewModel$getTPinRequestData$2",
        f = "EDisViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TPinRequestSuspend extends y.m.j.a.h implements p_2<CoroutineScope, y.m.d<? super y.k>, Object> {
    public final ConfirmCallback callback;
    public final EDisViewModel viewModel;

    public TPinRequestSuspend(EDisViewModel viewModel, ConfirmCallback callback, y.m.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final y.m.d<y.k> e(Object value, y.m.d<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A new instance is created for every start, carrying this viewModel and callback.
        return (y.m.d<y.k>) (y.m.d) new TPinRequestSuspend(this.viewModel, this.callback, completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((TPinRequestSuspend) this.e(scope, (y.m.d) completion)).g(y.k.a);
    }

    @Override
    public final Object g(Object result) {
        // Any failure passed in on resume is rethrown here, before the message is shown.
        CoroutineUtils.throwOnFailure(result);
        Context context = this.viewModel.context;
        CoroutineUtils.launch(t0.e, p.a.a.k.b, null,
                new ShowMessageCoroutine(context, "Please select instrument", null), 2, null);
        // Runs as soon as the message job is launched; it does not wait for the message.
        this.callback.onConfirm();
        return y.k.a;
    }
}
