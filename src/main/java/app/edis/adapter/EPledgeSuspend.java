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
 * Coroutine body for the ePledge step. It starts the "Please select instrument" message and then
 * calls onConfirm on the callback.
 */
@y.m.j.a.e(
        c = "in.bririlix.android.ui.bottomSheet.eDIS.EDisViewModel$ePledge$2",
        f = "EDisViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EPledgeSuspend extends y.m.j.a.h implements p_2<CoroutineScope, y.m.d<? super y.k>, Object> {
    public final ConfirmCallback callback;
    public final EDisViewModel viewModel;

    public EPledgeSuspend(EDisViewModel viewModel, ConfirmCallback callback, y.m.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final y.m.d<y.k> e(Object value, y.m.d<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a new instance that carries the same viewModel and callback.
        return (y.m.d<y.k>) (y.m.d) new EPledgeSuspend(this.viewModel, this.callback, completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((EPledgeSuspend) this.e(scope, (y.m.d) completion)).g(y.k.a);
    }

    @Override
    public final Object g(Object result) {
        // Rethrows any failure handed in on resume before any work is done.
        CoroutineUtils.throwOnFailure(result);
        Context context = this.viewModel.context;
        CoroutineUtils.launch(t0.e, p.a.a.k.b, null,
                new ShowMessageCoroutine(context, "Please select instrument", null), 2, null);
        // Called right after the message job is launched, without waiting for it.
        this.callback.onConfirm();
        return y.k.a;
    }
}
