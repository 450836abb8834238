package app.main.dashboard;

import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Each launch starts one download test; the tester sets up its periodic reporting itself.
 */
@DebugMetadata(c = "in.bririlix.android.ui.activity.main.MainViewModel$speedCheck$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class SpeedCheckCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainViewModel viewModel;

    public SpeedCheckCoroutine(MainViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    // Runs a fresh copy of this coroutine body
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SpeedCheckCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the tester is touched.
        CoroutineUtils.throwOnFailure(result);
        // The download URL comes from the setting speedtest.url, with the test file as default.
        viewModel.speedTester.startDownload(System.getProperty("speedtest.url", "http://ipv4.ikoula.testdebit.info/1M.iso"));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> completion) {
        // Each call makes a new instance bound to the same view model.
        return (Continuation<Unit>) (Continuation) new SpeedCheckCoroutine(viewModel, completion);
    }
}
