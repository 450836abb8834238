/*
 * Resumes a continuation with a result, either by handing it off or by running it in place. For an
 * f0, the result is first turned into a state. If its k answers l0 for the context, or the
 * thread's loop from q1.a() answers q0, the state is stored in h_2 with g set to 1 and the
 * continuation is passed to d0 or o0 respectively. Otherwise it runs inline inside a
 * p0(true)/m0(true) bracket and then drains the loop. Any other continuation simply gets
 * resumeWith.
 */
package p.a;

import app.common.CoroutineUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import p.a.a.a;

public final class g0 {
    public static final p.a.a.o b = new p.a.a.o("REUSABLE_CLAIMED");
    public static final p.a.a.o a_4 = new p.a.a.o("UNDEFINED");

    public static final <T> void a(Continuation<? super T> continuation, Object result) {
        boolean cancelled;
        if (continuation instanceof f0) {
            f0 dispatchedContinuation = (f0) continuation;
            Object state = CoroutineUtils.toState(result);
            if (dispatchedContinuation.k.l0(dispatchedContinuation.getContext())) {
                dispatchedContinuation.h_2 = state;
                dispatchedContinuation.g = 1;
                dispatchedContinuation.k.d0(dispatchedContinuation.getContext(), dispatchedContinuation);
                return;
            }
            q1 threadLocalEventLoop = q1.b;
            n0 eventLoop = q1.a();
            if (eventLoop.q0()) {
                dispatchedContinuation.h_2 = state;
                dispatchedContinuation.g = 1;
                eventLoop.o0(dispatchedContinuation);
                return;
            }
            eventLoop.p0(true);
            try {
                a1 job = dispatchedContinuation.getContext().get(a1.d);
                // A present a1 answering b() false turns the resume into a failure carrying its
                // G(), and the given result is dropped.
                if (job == null || job.b()) {
                    cancelled = false;
                } else {
                    dispatchedContinuation.resumeWith(CoroutineUtils.createFailure(job.G()));
                    cancelled = true;
                }
                if (!cancelled) {
                    CoroutineContext context = dispatchedContinuation.getContext();
                    // The context value tied to j is installed around resuming l with the raw
                    // result, and it is restored in finally even if that resume throws.
                    Object oldValue = a.c(context, dispatchedContinuation.j);
                    try {
                        dispatchedContinuation.l.resumeWith(result);
                    } finally {
                        a.a(context, oldValue);
                    }
                }
                // Runs queued work until r0 returns false.
                do {
                } while (eventLoop.r0());
            } catch (Throwable th) {
                // A throwable from the inline run goes to f with null as the second argument, and
                // m0(true) then closes the bracket opened by p0(true).
                dispatchedContinuation.f(th, null);
            } finally {
                eventLoop.m0(true);
            }
        } else {
            continuation.resumeWith(result);
        }
    }
}
