package app.main.dashboard;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.common.CoroutineUtils;

import p.job.z_2;

import y.k;
import y.m.j.a.h;
import y.o.b.p_2;

/**
 * Each launch optionally sets up periodic reporting, then starts one download test.
 */
@y.m.j.a.e(c = "in.bririlix.android.ui.activity.main.MainViewModel$speedCheck$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class SpeedCheckCoroutine extends h implements p_2<z_2, y.m.d<? super k>, Object> {
    public final MainViewModel viewModel;

    public SpeedCheckCoroutine(MainViewModel viewModel, y.m.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    // Runs a fresh copy of this coroutine body
    @Override
    public final Object d(Object scope, Object completion) {
        return ((SpeedCheckCoroutine) e(scope, (y.m.d<?>) completion)).g(k.a);
    }

    @Override
    public final Object g(Object result) {
        // Rethrows a failed resume result before the tester is touched.
        CoroutineUtils.throwOnFailure(result);
        w.a.b.e speedTester = viewModel.speedTester;
        // Schedule periodic reports when an interval is set, then start the speed test
        if (speedTester.i != -1) {
            w.a.b.f fVar = speedTester.h;
            // This flag is set after scheduling, so a later launch does not add a second repeating
            // task.
            if (!fVar.t_3) {
                ScheduledExecutorService scheduledExecutorService = fVar.w_3;
                // A shut-down executor rejects new tasks, so a fresh single-thread pool replaces
                // it.
                if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
                    fVar.w_3 = Executors.newScheduledThreadPool(1);
                }
                // The first report fires after one interval, then every interval in milliseconds.
                // For example, i = 1000 gives reports at 1 s, 2 s, 3 s.
                speedTester.h.w_3.scheduleAtFixedRate(new w.a.b.d(speedTester), speedTester.i, speedTester.i, TimeUnit.MILLISECONDS);
                speedTester.h.t_3 = true;
            }
        }
        // Runs on every launch, whether or not periodic reporting was set up.
        speedTester.h.C("http://ipv4.ikoula.testdebit.info/1M.iso");
        return k.a;
    }

    @Override
    public final y.m.d<k> e(Object o, y.m.d<?> completion) {
        // Each call makes a new instance bound to the same view model.
        return (y.m.d<k>) (y.m.d) new SpeedCheckCoroutine(viewModel, completion);
    }
}
